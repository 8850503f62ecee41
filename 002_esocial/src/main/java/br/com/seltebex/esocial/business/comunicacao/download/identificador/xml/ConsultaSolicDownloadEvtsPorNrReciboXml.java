/*
 * Carries the receipt number for a download-by-receipt request; XStream writes it as the
 * solicDownloadEventosPorNrRecibo element with nrRec as its child.
 */
package br.com.seltebex.esocial.business.comunicacao.download.identificador.xml;

import com.thoughtworks.xstream.annotations.XStreamAlias;

@XStreamAlias("solicDownloadEventosPorNrRecibo")
public class ConsultaSolicDownloadEvtsPorNrReciboXml {

	private String nrRec;

	public ConsultaSolicDownloadEvtsPorNrReciboXml(String nrRec) {
		this.nrRec = nrRec;
	}

	public String getNrRec() {
		return nrRec;
	}

	public void setNrRec(final String nrRec) {
		this.nrRec = nrRec;
	}

}
