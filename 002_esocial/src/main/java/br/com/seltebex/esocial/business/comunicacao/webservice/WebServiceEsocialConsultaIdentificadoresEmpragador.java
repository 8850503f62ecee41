/*
 * Describes the employer event-identifier query service: production and restricted URLs on the
 * query bases, operation and parameter names, namespaces and the XSD path. Each value is rebuilt
 * from the shared constants on every call, and getAcaoSoap reuses getMetodo, so renaming the
 * operation changes the SOAP action as well.
 */
package br.com.seltebex.esocial.business.comunicacao.webservice;

import static br.com.seltebex.esocial.business.comunicacao.webservice.WebServiceEsocialConstantes.*;

import br.com.seltebex.esocial.envio.versaolayout.consulta.ControladorVersaoSchemaConsulta;

/**
 * Classe do webservice de consulta de identificadores de eventos do empregador
 */
public class WebServiceEsocialConsultaIdentificadoresEmpragador implements IWebServiceEsocial {

	@Override
	public String getUrlProducao() {
		return BASE_URL_PRODUCAO_CONSULTA + "WsConsultarIdentificadoresEventos.svc";
	}

	@Override
	public String getUrlRestrito() {
		return BASE_URL_RESTRITA_CONSULTA + "WsConsultarIdentificadoresEventos.svc";
	}

	@Override
	public String getMetodo() {
		return "ConsultarIdentificadoresEventosEmpregador";
	}

	@Override
	public String getParametro() {
		return "consultaEventosEmpregador";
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
		return BASE_XMLNS_TAG_ESOCIAL_CONSULTA_IDENTIFICADORES + "empregador/" + VERSAO;
	}

	@Override
	public String getCaminhoXsd() {
		// Unlike the table and worker queries, this file name carries VERSAO, giving
		// ConsultaIdentificadoresEventosEmpregador-v1_0_0.xsd under the current schema directory.
		return ControladorVersaoSchemaConsulta.getCaminhoXsdAtual() + "ConsultaIdentificadoresEventosEmpregador-" + WebServiceEsocialConstantes.VERSAO + ".xsd";
	}

}
