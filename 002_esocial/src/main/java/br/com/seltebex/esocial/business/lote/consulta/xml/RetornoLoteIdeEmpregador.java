/*
 * XStream mapping of ideEmpregador, holding registration type and number as strings.
 */
package br.com.seltebex.esocial.business.lote.consulta.xml;

import com.thoughtworks.xstream.annotations.XStreamAlias;

import lombok.Getter;
import lombok.Setter;

@XStreamAlias("ideEmpregador")
@Getter
@Setter
public class RetornoLoteIdeEmpregador {
	
	private String tpInsc;
	
	private String nrInsc;
}
