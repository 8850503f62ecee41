/*
 * XStream mapping of the retornoConsultaIdentificadoresEvts element. It pairs the response status
 * (code and description) with the retornoIdentificadoresEvts block, which carries the event count,
 * the last event time and the identifiers; getters and setters only hold these two children.
 */
package br.com.seltebex.esocial.business.comunicacao.consulta.identificador.retorno;

import com.thoughtworks.xstream.annotations.XStreamAlias;

@XStreamAlias( "retornoConsultaIdentificadoresEvts" )
public class RetornoConsultaIdentificadoresEvtsXml {

	private RetornoConsultaStatusXml status;

	RetornoIdentificadoresEvtsXml retornoIdentificadoresEvts;

	public RetornoConsultaStatusXml getStatus() {
		return status;
	}

	public RetornoIdentificadoresEvtsXml getRetornoIdentificadoresEvts() {
		return retornoIdentificadoresEvts;
	}

	public void setStatus(final RetornoConsultaStatusXml status) {
		this.status = status;
	}

	public void setRetornoIdentificadoresEvts(final RetornoIdentificadoresEvtsXml retornoIdentificadoresEvts) {
		this.retornoIdentificadoresEvts = retornoIdentificadoresEvts;
	}

}
