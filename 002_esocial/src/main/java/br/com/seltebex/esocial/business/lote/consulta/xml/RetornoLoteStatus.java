/*
 * XStream mapping of the batch status: response code, description and estimated completion time.
 */
package br.com.seltebex.esocial.business.lote.consulta.xml;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamImplicit;

import java.util.Date;
import java.util.List;

import lombok.Getter;
import lombok.Setter;

@XStreamAlias("status")
@Getter
@Setter
public class RetornoLoteStatus  {

	private String cdResposta;

	private String dscResposta;
	
	private Date tempoEstimadoConclusao;
	
	/**
	 * Each ocorrencias element repeated directly under status becomes one list entry, with no
	 * wrapping element.
	 */
	@XStreamImplicit(itemFieldName="ocorrencias")
	private List<RetornoLoteOcorrencias> ocorrencias;
	
}
