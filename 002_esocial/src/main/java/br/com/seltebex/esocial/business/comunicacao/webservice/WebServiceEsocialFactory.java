/*
 * Maps a send type to the class describing its webservice and creates a fresh instance through
 * reflection on each call. buscarWebServiceEsocial picks the class; instanciarWebService then
 * invokes its no-argument constructor, so every implementation must keep an accessible no-argument
 * constructor.
 */
package br.com.seltebex.esocial.business.comunicacao.webservice;

import br.com.seltebex.esocial.business.comunicacao.execucao.TipoEnvioEsocialType;
import br.com.seltebex.utils.ExcecaoDeNegocio;

/**
 * Factory de contrucao de web service do esocial a partir do tipo de envio
 */
public class WebServiceEsocialFactory {


	public IWebServiceEsocial instanciarWebService(TipoEnvioEsocialType tipoEnvio){
		Class<? extends IWebServiceEsocial> classe = buscarWebServiceEsocial(tipoEnvio);
		try {
			// Any reflective failure, such as a missing or inaccessible constructor, is rethrown
			// as a RuntimeException naming the class.
			return classe.getDeclaredConstructor().newInstance();
		} catch (Exception e) {
			throw new RuntimeException("Erro ao tentar acessar o construtor sem parametors na classe: " + classe.getName());
		}
	}

	private static Class<? extends IWebServiceEsocial> buscarWebServiceEsocial(TipoEnvioEsocialType tipoEnvio){
		// A null tipoEnvio throws NullPointerException at the switch; any type other than the five
		// listed reaches default and raises ExcecaoDeNegocio.
		switch (tipoEnvio) {
		case CONSULTAR_IDENTIFICADORES_EVENTOS_EMPREGADOR:
			return WebServiceEsocialConsultaIdentificadoresEmpragador.class;
		case CONSULTAR_IDENTIFICADORES_EVENTOS_TABELA:
			return WebServiceEsocialConsultaIdentificadoresTabela.class;
		case CONSULTAR_IDENTIFICADORES_EVENTOS_TRABALHADOR:
			return WebServiceEsocialConsultaIdentificadoresTrabalhador.class;
		case CONSULTAR_DOWNLOAD_POR_ID_EVENTO:
			return WebServiceEsocialDownloadPorId.class;
		case CONSULTAR_DOWNLOAD_POR_NUMERO_RECIBO:
			return WebServiceEsocialDownloadPorNumeroRecibo.class;

		default:
			throw new ExcecaoDeNegocio("Não existe web service implementado: " + tipoEnvio);
		}
	}

}
