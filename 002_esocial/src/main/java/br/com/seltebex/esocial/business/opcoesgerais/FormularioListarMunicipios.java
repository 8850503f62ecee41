/*
 * Form data for a municipality select: a state code and city name as input, and the options to
 * show.
 */
package br.com.seltebex.esocial.business.opcoesgerais;

import br.com.seltebex.utils.front.OpcaoParaSelect;
import lombok.Data;

import java.util.List;

@Data
public class FormularioListarMunicipios {
	private String uf;
	private String nomeCidade; 
	private List<OpcaoParaSelect> opcoesMunicipios;
}
