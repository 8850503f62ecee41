/*
 * XStream mapping of ideTransmissor, holding registration type and number as strings.
 */
package br.com.seltebex.esocial.business.lote.consulta.xml;

import com.thoughtworks.xstream.annotations.XStreamAlias;

import lombok.Getter;
import lombok.Setter;

@XStreamAlias("ideTransmissor")
@Getter
@Setter
public class RetornoLoteIdeTransmissor {
	
	private String tpInsc;
	private String nrInsc;	
}
