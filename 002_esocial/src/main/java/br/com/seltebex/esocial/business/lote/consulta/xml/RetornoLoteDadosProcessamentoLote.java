/*
 * XStream mapping of the dadosProcessamentoLote element, holding only the processing application
 * version as text.
 */
package br.com.seltebex.esocial.business.lote.consulta.xml;

import com.thoughtworks.xstream.annotations.XStreamAlias;

import lombok.Getter;
import lombok.Setter;

@XStreamAlias("dadosProcessamentoLote")
@Getter
@Setter
public class RetornoLoteDadosProcessamentoLote {

	private String versaoAplicativoProcessamentoLote;
}
