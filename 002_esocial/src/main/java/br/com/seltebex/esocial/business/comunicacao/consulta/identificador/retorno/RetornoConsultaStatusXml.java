/*
 * XStream mapping of the status element, keeping the response code cdResposta and its description
 * descResposta as raw strings, uninterpreted.
 */
package br.com.seltebex.esocial.business.comunicacao.consulta.identificador.retorno;

import com.thoughtworks.xstream.annotations.XStreamAlias;

@XStreamAlias( "status" )
public class RetornoConsultaStatusXml {

	private String cdResposta;
	private String descResposta;

	public String getCdResposta() {
		return cdResposta;
	}

	public String getDescResposta() {
		return descResposta;
	}

	public void setCdResposta(final String cdResposta) {
		this.cdResposta = cdResposta;
	}

	public void setDescResposta(final String descResposta) {
		this.descResposta = descResposta;
	}



}
