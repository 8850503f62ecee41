/*
 * XStream root mapping for an eSocial document whose child, retornoConsultaIdentificadoresEvts,
 * carries the query status and the identifier block. This class only holds and exposes that child.
 */
package br.com.seltebex.esocial.business.comunicacao.consulta.identificador.retorno;

import com.thoughtworks.xstream.annotations.XStreamAlias;

@XStreamAlias( "eSocial" )
public class RetornoConsultaIdentificadoresEventosXml {

	private RetornoConsultaIdentificadoresEvtsXml retornoConsultaIdentificadoresEvts;

	public RetornoConsultaIdentificadoresEvtsXml getRetornoConsultaIdentificadoresEvts() {
		return retornoConsultaIdentificadoresEvts;
	}

	public void setRetornoConsultaIdentificadoresEvts(final RetornoConsultaIdentificadoresEvtsXml retornoConsultaIdentificadoresEvts) {
		this.retornoConsultaIdentificadoresEvts = retornoConsultaIdentificadoresEvts;
	}
}
