/*
 * Fixed strings from which the webservice classes build endpoint addresses, SOAP actions and XML
 * namespaces. Production and restricted-production bases each come in send, query and download
 * variants, and each implementation appends its own service file to one of them. The namespace and
 * SOAP action bases embed VERSAO, so changing that one value changes every derived namespace,
 * action and versioned XSD file name together.
 */
package br.com.seltebex.esocial.business.comunicacao.webservice;

/**
 * Constantes que compoem as regras do webservice
 */
public class WebServiceEsocialConstantes {

	/**
	 * Version suffix appended to namespaces and XSD names, for example giving the namespace tail
	 * "empregador/v1_0_0".
	 */
	public static final String  VERSAO = "v1_0_0";

	/**
	 * These bases end with a slash, so implementations append only a service file name such as
	 * "WsSolicitarDownloadEventos.svc".
	 */
	public static final String BASE_URL_PRODUCAO_ENVIO = "https://webservices.envio.esocial.gov.br/servicos/empregador/enviarloteeventos/";
	public static final String BASE_URL_PRODUCAO_CONSULTA = "https://webservices.consulta.esocial.gov.br/servicos/empregador/consultarloteeventos/";
	public static final String BASE_URL_PRODUCAO_DOWNLOAD = "https://webservices.download.esocial.gov.br/servicos/empregador/dwlcirurgico/";

	public static final String BASE_URL_RESTRITA_ENVIO = "https://webservices.producaorestrita.esocial.gov.br/servicos/empregador/enviarloteeventos/";
	public static final String BASE_URL_RESTRITA_CONSULTA = "https://webservices.producaorestrita.esocial.gov.br/servicos/empregador/consultarloteeventos/";
	public static final String BASE_URL_RESTRITA_DOWNLOAD = "https://webservices.producaorestrita.esocial.gov.br/servicos/empregador/dwlcirurgico/";

	public static final String XMLNS_EVENTO_CONSULTA_IDENTIFICADORES = "http://www.esocial.gov.br/servicos/empregador/consulta/identificadores-eventos/"+VERSAO;
	public static final String XMLNS_EVENTO_CONSULTA_DOWNLOAD = "http://www.esocial.gov.br/servicos/empregador/download/solicitacao/"+VERSAO;

	/**
	 * Ends with a slash because implementations append the method name to form the full SOAP
	 * action.
	 */
	public static final String BASE_ACAO_SOAP_CONSULTA_IDENTIFICADORES = "http://www.esocial.gov.br/servicos/empregador/consulta/identificadores-eventos/"+VERSAO+"/ServicoConsultarIdentificadoresEventos/";
	public static final String BASE_ACAO_SOAP_CONSULTA_DOWNLOAD = "http://www.esocial.gov.br/servicos/empregador/download/solicitacao/"+VERSAO+"/ServicoSolicitarDownloadEventos/";

	/**
	 * Carries no version; implementations append a subtype segment and then VERSAO.
	 */
	public static final String BASE_XMLNS_TAG_ESOCIAL_CONSULTA_IDENTIFICADORES = "http://www.esocial.gov.br/schema/consulta/identificadores-eventos/";
	public static final String BASE_XMLNS_TAG_ESOCIAL_CONSULTA_DOWNLOAD = "http://www.esocial.gov.br/schema/download/solicitacao/";

}
