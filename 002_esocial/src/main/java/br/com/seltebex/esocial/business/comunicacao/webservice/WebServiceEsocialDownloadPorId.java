/*
 * Describes the download-by-event-id service: both URLs point at WsSolicitarDownloadEventos.svc on
 * the download bases, and the request element solicitacao is shared with the receipt-number
 * download. The two download classes differ only in method name, namespace segment id/ versus
 * nrRecibo/, and XSD file.
 */
package br.com.seltebex.esocial.business.comunicacao.webservice;

import static br.com.seltebex.esocial.business.comunicacao.webservice.WebServiceEsocialConstantes.*;

import br.com.seltebex.esocial.envio.versaolayout.consulta.ControladorVersaoSchemaConsulta;

/**
 * Classe do webservice de download de eventos atraves do id do evento
 */
public class WebServiceEsocialDownloadPorId implements IWebServiceEsocial {

	@Override
	public String getUrlProducao() {
		return BASE_URL_PRODUCAO_DOWNLOAD + "WsSolicitarDownloadEventos.svc";
	}

	@Override
	public String getUrlRestrito() {
		return BASE_URL_RESTRITA_DOWNLOAD + "WsSolicitarDownloadEventos.svc";
	}

	@Override
	public String getMetodo() {
		return "SolicitarDownloadEventosPorId";
	}

	@Override
	public String getParametro() {
		return "solicitacao";
	}

	@Override
	public String getXmlnsEvento() {
		return XMLNS_EVENTO_CONSULTA_DOWNLOAD;
	}

	@Override
	public String getAcaoSoap() {
		// Derived from getMetodo, so the action ends in
		// ServicoSolicitarDownloadEventos/SolicitarDownloadEventosPorId.
		return BASE_ACAO_SOAP_CONSULTA_DOWNLOAD + getMetodo();
	}

	@Override
	public String getXmlnsTagEsocial() {
		return BASE_XMLNS_TAG_ESOCIAL_CONSULTA_DOWNLOAD + "id/" + VERSAO;
	}

	@Override
	public String getCaminhoXsd() {
		return ControladorVersaoSchemaConsulta.getCaminhoXsdAtual() + "SolicitacaoDownloadEventosPorId.xsd";
	}

}
