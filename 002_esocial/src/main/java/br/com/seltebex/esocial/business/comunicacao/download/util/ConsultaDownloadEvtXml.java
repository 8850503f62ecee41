/*
 * Builds the download element of an event download request: the employer identification from the
 * client configuration, plus one of two request kinds, by event id or by receipt number. Because
 * the constructor is protected, code outside the package and its subclasses gets a filled instance
 * only through the two static factories. Each factory sets the employer block and one request and
 * leaves the other null. XStream skips null fields, so only that one request element is written.
 */
package br.com.seltebex.esocial.business.comunicacao.download.util;

import br.com.seltebex.esocial.business.comunicacao.download.identificador.xml.ConsultaSolicDownloadEvtsPorIdXml;
import br.com.seltebex.esocial.business.comunicacao.download.identificador.xml.ConsultaSolicDownloadEvtsPorNrReciboXml;
import br.com.seltebex.esocial.envio.comum.IdentificacaoEmpregadorXml;
import br.com.seltebex.esocial.model.configuracao.ConfiguracaoModel;

import com.thoughtworks.xstream.annotations.XStreamAlias;

@XStreamAlias("download")
public class ConsultaDownloadEvtXml {

	/**
	 * Serialized as the ideEmpregador element and built from the same ConfiguracaoModel passed to
	 * either factory.
	 */
	private IdentificacaoEmpregadorXml ideEmpregador;
	private ConsultaSolicDownloadEvtsPorIdXml solicDownloadEvtsPorId;
	private ConsultaSolicDownloadEvtsPorNrReciboXml solicDownloadEventosPorNrRecibo;

	protected ConsultaDownloadEvtXml() {
	}

	public static ConsultaDownloadEvtXml instanciarXmlConsultaPorId(ConfiguracaoModel configuracao,String id) {
		ConsultaDownloadEvtXml evtXml = new ConsultaDownloadEvtXml();
		evtXml.setIdeEmpregador(new IdentificacaoEmpregadorXml(configuracao));
		evtXml.setSolicDownloadEvtsPorId(new ConsultaSolicDownloadEvtsPorIdXml(id));
		return evtXml;
	}

	public static ConsultaDownloadEvtXml instanciarXmlConsultaPorNrRecibo(ConfiguracaoModel configuracao,String nrRecibo) {
		ConsultaDownloadEvtXml evtXml = new ConsultaDownloadEvtXml();
		evtXml.setIdeEmpregador(new IdentificacaoEmpregadorXml(configuracao));
		evtXml.setSolicDownloadEventosPorNrRecibo(new ConsultaSolicDownloadEvtsPorNrReciboXml(nrRecibo));
		return evtXml;
	}

	public IdentificacaoEmpregadorXml getIdeEmpregador() {
		return ideEmpregador;
	}

	public ConsultaSolicDownloadEvtsPorIdXml getSolicDownloadEvtsPorId() {
		return solicDownloadEvtsPorId;
	}

	public ConsultaSolicDownloadEvtsPorNrReciboXml getSolicDownloadEventosPorNrRecibo() {
		return solicDownloadEventosPorNrRecibo;
	}

	public void setIdeEmpregador(final IdentificacaoEmpregadorXml ideEmpregador) {
		this.ideEmpregador = ideEmpregador;
	}

	public void setSolicDownloadEvtsPorId(final ConsultaSolicDownloadEvtsPorIdXml solicDownloadEvtsPorId) {
		this.solicDownloadEvtsPorId = solicDownloadEvtsPorId;
	}

	public void setSolicDownloadEventosPorNrRecibo(
			final ConsultaSolicDownloadEvtsPorNrReciboXml solicDownloadEventosPorNrRecibo) {
		this.solicDownloadEventosPorNrRecibo = solicDownloadEventosPorNrRecibo;
	}

}
