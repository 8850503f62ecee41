/*
 * Contract that supplies the XML generator for a given ArquivoEsocial code.
 */
package br.com.seltebex.esocial.envio.configuracao;

import br.com.seltebex.esocial.model.lote.ArquivoEsocial;

public interface GeradorDeArquivoXmlFactory
{
    GeradorDeArquivoXml instanciarGerador(ArquivoEsocial arquivoEsocial);
}
