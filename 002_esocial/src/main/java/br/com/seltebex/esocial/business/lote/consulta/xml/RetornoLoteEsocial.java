/*
 * XStream root mapping for the esocial element, whose single child is the batch processing return.
 */
package br.com.seltebex.esocial.business.lote.consulta.xml;

import com.thoughtworks.xstream.annotations.XStreamAlias;

import lombok.Getter;
import lombok.Setter;

@XStreamAlias("esocial")
@Getter
@Setter
public class RetornoLoteEsocial {
	
	private RetornoLoteEsocialProcessamentoLoteEventos retornoProcessamentoLoteEventos;
}
