/*
 * Describes the download-by-receipt-number service, sharing host, service file, request element
 * and namespace base with the download-by-id class. Only the method name, the nrRecibo/ namespace
 * segment and the XSD file distinguish the two.
 */
package br.com.seltebex.esocial.business.comunicacao.webservice;

import static br.com.seltebex.esocial.business.comunicacao.webservice.WebServiceEsocialConstantes.*;

import br.com.seltebex.esocial.envio.versaolayout.consulta.ControladorVersaoSchemaConsulta;

/**
 * Classe do webservice de download de eventos atraves do numero do recibo
 */
public class WebServiceEsocialDownloadPorNumeroRecibo implements IWebServiceEsocial {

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
		return "SolicitarDownloadEventosPorNrRecibo";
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
		// Repeats the literal from getMetodo instead of calling it, so renaming the operation
		// requires changing both places to keep the SOAP action in step.
		return BASE_ACAO_SOAP_CONSULTA_DOWNLOAD + "SolicitarDownloadEventosPorNrRecibo";
	}

	@Override
	public String getXmlnsTagEsocial() {
		return BASE_XMLNS_TAG_ESOCIAL_CONSULTA_DOWNLOAD + "nrRecibo/" + WebServiceEsocialConstantes.VERSAO;
	}

	@Override
	public String getCaminhoXsd() {
		return ControladorVersaoSchemaConsulta.getCaminhoXsdAtual() + "SolicitacaoDownloadEventosPorNrRecibo.xsd";
	}

}
