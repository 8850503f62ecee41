/*
 * XStream mapping for a retornoConsultaIdentificadorEvt element that holds one event's id and
 * nrRec strings, filled by field name from child elements.
 */
package br.com.seltebex.esocial.business.comunicacao.consulta.identificador.retorno;

import com.thoughtworks.xstream.annotations.XStreamAlias;

@XStreamAlias( "retornoConsultaIdentificadorEvt" )
public class RetornoConsultaIdentificadorEvtXml {

	private String id;
	
	private String nrRec;

	public String getId() {
		return id;
	}

	public String getNrRec() {
		return nrRec;
	}

	public void setId(final String id) {
		this.id = id;
	}

	public void setNrRec(final String nrRec) {
		this.nrRec = nrRec;
	}

}
