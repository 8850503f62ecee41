/*
 * Holds one event's id and receipt number, given either directly or read from a DOM node.
 */
package br.com.seltebex.esocial.business.comunicacao.consulta.identificador.retorno;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class IdentificadorEvt {
	
	private String id;
	private String nrRec;
	

	public IdentificadorEvt(String id, String nrRec) {
		this.id = id;
		this.nrRec = nrRec;
	}

	/**
	 * A null or non-element node leaves both fields null; otherwise the text of the first id and
	 * nrRec elements found at any depth below the node is taken.
	 */
	public IdentificadorEvt(Node node) {
		if( node == null ) return;
		if( node.getNodeType() != Node.ELEMENT_NODE ) return;
		
		Element elemento = (Element) node;
		this.id = elemento.getElementsByTagName( "id" ).item( 0 ).getTextContent( );
		this.nrRec = elemento.getElementsByTagName( "nrRec" ).item( 0 ).getTextContent( );
	}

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

	public IdentificadorEvt() {}

}
