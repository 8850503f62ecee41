/*
 * XStream mapping of a tot totalizer: its tipo and the inner any element as a string.
 */
package br.com.seltebex.esocial.business.lote.consulta.xml;

import com.thoughtworks.xstream.annotations.XStreamAlias;

import lombok.Getter;
import lombok.Setter;

@XStreamAlias("tot")
@Getter
@Setter
public class RetornoLoteTot {

	private String tipo;
	
	@XStreamAlias("any")
	private String xmlTotalizador;
}
