package br.com.seltebex.esocial.business.comunicacao.download.identificador.xml;

import com.thoughtworks.xstream.annotations.XStreamAlias;

/**
 * XStream writes this as the element solicDownloadEvtsPorId, with the event id in id.
 */
@XStreamAlias("solicDownloadEvtsPorId")
public class ConsultaSolicDownloadEvtsPorIdXml {

	private String id;

	public ConsultaSolicDownloadEvtsPorIdXml(String id) {
		this.id = id;
	}

	public String getId() {
		return id;
	}

	public void setId(final String id) {
		this.id = id;
	}

}
