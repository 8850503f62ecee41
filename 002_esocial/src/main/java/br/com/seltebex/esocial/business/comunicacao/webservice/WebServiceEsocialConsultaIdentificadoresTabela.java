/*
 * Describes the table event-identifier query service: its URLs are built on the download bases,
 * while namespace and SOAP action come from the identifier-query constants. getAcaoSoap appends
 * getMetodo, so the action ends in
 * ServicoConsultarIdentificadoresEventos/ConsultarIdentificadoresEventosTabela.
 */
package br.com.seltebex.esocial.business.comunicacao.webservice;

import static br.com.seltebex.esocial.business.comunicacao.webservice.WebServiceEsocialConstantes.*;

import br.com.seltebex.esocial.envio.versaolayout.consulta.ControladorVersaoSchemaConsulta;

/**
 * Classe do webservice de consulta de identificadores de eventos de tabelas
 */
public class WebServiceEsocialConsultaIdentificadoresTabela implements IWebServiceEsocial {

	@Override
	public String getUrlProducao() {
		return BASE_URL_PRODUCAO_DOWNLOAD + "WsConsultarIdentificadoresEventos.svc";
	}

	@Override
	public String getUrlRestrito() {
		return BASE_URL_RESTRITA_DOWNLOAD + "WsConsultarIdentificadoresEventos.svc";
	}

	@Override
	public String getMetodo() {
		return "ConsultarIdentificadoresEventosTabela";
	}

	@Override
	public String getParametro() {
		return "consultaEventosTabela";
	}

	@Override
	public String getXmlnsEvento() {
		return XMLNS_EVENTO_CONSULTA_IDENTIFICADORES;
	}

	@Override
	public String getAcaoSoap() {
		return BASE_ACAO_SOAP_CONSULTA_IDENTIFICADORES + getMetodo();
	}

	@Override
	public String getXmlnsTagEsocial() {
		// Yields the identifier-query schema base followed by tabela/v1_0_0.
		return BASE_XMLNS_TAG_ESOCIAL_CONSULTA_IDENTIFICADORES + "tabela/" + VERSAO;
	}

	@Override
	public String getCaminhoXsd() {
		// The XSD name has no version suffix, so a VERSAO change leaves this path unchanged.
		return ControladorVersaoSchemaConsulta.getCaminhoXsdAtual() + "ConsultaIdentificadoresEventosTabela.xsd";
	}

}
