/*
 * XStream mapping of retornoEventos; the evento children sit directly under it and the
 * implicit-collection annotation gathers them into one list.
 */
package br.com.seltebex.esocial.business.lote.consulta.xml;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamImplicit;

import java.util.List;

import lombok.Getter;
import lombok.Setter;

@XStreamAlias("retornoEventos")
@Getter
@Setter
public class RetornoLoteRetornoEventos {
	
	@XStreamImplicit(itemFieldName="evento")
    private List<RetornoLoteEvento> eventos;
}
