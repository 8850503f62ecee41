/*
 * XStream mapping of one evento in the batch return, holding its Id, duplicate flag, event return
 * and totalizers.
 */
package br.com.seltebex.esocial.business.lote.consulta.xml;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamImplicit;

import java.util.List;

import lombok.Getter;
import lombok.Setter;

@XStreamAlias("evento")
@Getter
@Setter
public class RetornoLoteEvento {

	@XStreamAlias("Id")
	private  String id;
	
	private Boolean evtDupl;
	
	private RetornoLoteRetornoEvento retornoEvento;
	
	/**
	 * Implicit collection: tot elements sit directly under evento with no wrapping list element.
	 */
	@XStreamImplicit(itemFieldName="tot")
	private List<RetornoLoteTot> tots;
}
