package br.com.seltebex.esocial.business.comunicacao.webservice;

/**
 * Contempla os detalhes de URL e de metodos/invocacoes de WebServices implementados
 */
public interface IWebServiceEsocial {

	/**
	 * Implementations append the operation name to a versioned base URI.
	 */
	String getUrlProducao();

	String getUrlRestrito();

	String getMetodo();

	String getParametro();

	String getXmlnsEvento();

	String getAcaoSoap();

	String getXmlnsTagEsocial();

	String getCaminhoXsd();

}
