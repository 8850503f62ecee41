/*
 * XStream mapping of retornoProcessamentoLoteEventos; with no field aliases, each field binds the
 * child element of the same name, and a missing child leaves its field null.
 */
package br.com.seltebex.esocial.business.lote.consulta.xml;

import com.thoughtworks.xstream.annotations.XStreamAlias;

import lombok.Getter;
import lombok.Setter;

@XStreamAlias("retornoProcessamentoLoteEventos")
@Getter
@Setter
public class RetornoLoteEsocialProcessamentoLoteEventos {
	
	private RetornoLoteIdeEmpregador ideEmpregador;
	
	private RetornoLoteIdeTransmissor ideTransmissor;
	
	private RetornoLoteStatus status;
	
	private RetornoLoteDadosRecepcaoLote dadosRecepcaoLote;
	
	private RetornoLoteDadosProcessamentoLote dadosProcessamentoLote;
	
	private RetornoLoteRetornoEventos retornoEventos;
}
