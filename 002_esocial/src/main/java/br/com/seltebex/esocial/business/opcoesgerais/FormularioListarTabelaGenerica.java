/*
 * Form data for a select filled from a standardized table, optionally filtered by a group id.
 */
package br.com.seltebex.esocial.business.opcoesgerais;

import br.com.seltebex.esocial.model.tabelapadronizada.TabelaEsocial;
import br.com.seltebex.utils.front.OpcaoParaSelect;
import lombok.Data;

import java.util.List;

@Data
public class FormularioListarTabelaGenerica {
	private Integer idGrupo;
	private TabelaEsocial tabela;
	private List<OpcaoParaSelect> opcoesTabelaGenerica;
}
