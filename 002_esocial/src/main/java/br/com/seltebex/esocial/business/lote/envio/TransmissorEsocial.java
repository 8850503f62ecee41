/*
 * Sends an eSocial event batch to the production or restricted-production web service, as the
 * configuration selects. It then turns the raw reply text into a RetornoEnvio.
 * transmitirLoteEsocial picks the URL and passes the certificate, batch XML, URL and fixed SOAP
 * action to ComunicadorComSsl. The reply string goes to processandoRetornoEsocial, which reads the
 * response code, protocol and description through extrairEntreTags.
 */
package br.com.seltebex.esocial.business.lote.envio;

import br.com.seltebex.esocial.business.lote.certificado.Certificado;
import br.com.seltebex.esocial.business.lote.comunicacao.ComunicadorComSsl;
import br.com.seltebex.esocial.model.configuracao.ConfiguracaoModel;

public class TransmissorEsocial {

    private static final String URI_PRODUCAO
            = "https://webservices.envio.esocial.gov.br/servicos/empregador/enviarloteeventos/WsEnviarLoteEventos.svc";

    private static final String URI_PRODUCAO_RESTRITA
            = "https://webservices.producaorestrita.esocial.gov.br/servicos/empregador/enviarloteeventos/WsEnviarLoteEventos.svc";

    private static final String ACAO_SOAP
            = "http://www.esocial.gov.br/servicos/empregador/lote/eventos/envio/v1_1_0/ServicoEnviarLoteEventos/EnviarLoteEventos";

    private static final String ABERTURA_DESCRICAO_RESPOSTA = "<descResposta>";
    private static final String FECHAMENTO_DESCRICAO_RESPOSTA = "</descResposta>";
    private static final String ABERTURA_PROTOCOLO = "<protocoloEnvio>";
    private static final String FECHAMENTO_PROTOCOLO = "</protocoloEnvio>";
    private static final String FECHAMENTO_CODIGO_RESPOSTA = "</cdResposta>";
    private static final String ABERTURA_CODIGO_RESPOSTA = "<cdResposta>";

    /**
     * Codes 201, 202 and 203 all count as accepted, so the protocol is read for each of them. Only
     * 201 leaves avisoErro empty; 202 and 203 also record the code and description.
     */
    private static final String SUCESSO = "201";
    private static final String ADVERTÊNCIAS = "202";
    private static final String FILA_DE_PROCESSAMENTO = "203";

    public RetornoEnvio transmitirLoteEsocial(ConfiguracaoModel configuracao, Certificado certificado, String loteXml) {
        // The URL stays null when the configuration is neither production nor restricted
        // production, and it is still passed to the communicator.
        String url = null;
        String retorno = "";
        // Production is checked first, so it wins if the configuration reports both modes.
        if (configuracao.ehProducao()) {
            url = URI_PRODUCAO;
        } else if (configuracao.ehProducaoRestrita()) {
            url = URI_PRODUCAO_RESTRITA;
        }
        retorno = new ComunicadorComSsl()
                .comunicandoWebService(certificado, loteXml, url, ACAO_SOAP);
        return processandoRetornoEsocial(retorno);
    }

    /**
     * Reads the reply by plain text search between tags, not with an XML parser. A null or blank
     * reply, or one without a response code, gives a RetornoEnvio with neither field set.
     */
    private RetornoEnvio processandoRetornoEsocial(String xmlRetorno) {
        String protocolo = null;
        String avisoErro = null;
        if (xmlRetorno != null && !xmlRetorno.isBlank()) {
            String codigoRetorno = extrairEntreTags(xmlRetorno, ABERTURA_CODIGO_RESPOSTA, FECHAMENTO_CODIGO_RESPOSTA);

            if (codigoRetorno == null) {
                // No response code: neither field is filled.
            } else if (codigoRetorno.equals(SUCESSO) || codigoRetorno.equals(ADVERTÊNCIAS) || codigoRetorno.equals(FILA_DE_PROCESSAMENTO)) {
                // The protocol may still be null here if the reply has no protocoloEnvio tags.
                protocolo = extrairEntreTags(xmlRetorno, ABERTURA_PROTOCOLO, FECHAMENTO_PROTOCOLO);
                if (!codigoRetorno.equals(SUCESSO)) {
                    String descricao = extrairEntreTags(xmlRetorno, ABERTURA_DESCRICAO_RESPOSTA, FECHAMENTO_DESCRICAO_RESPOSTA);
                    // For example, a reply with cdResposta 202 and descResposta "X" gives
                    // avisoErro "202-X" and keeps the protocol. A missing description gives
                    // "202-".
                    avisoErro = codigoRetorno + "-" + (descricao == null ? "" : descricao);
                }
            } else {
                // Any other code is a rejection: no protocol is read, and avisoErro holds the code
                // and description, such as "401-" when the description is absent.
                String descricao = extrairEntreTags(xmlRetorno, ABERTURA_DESCRICAO_RESPOSTA, FECHAMENTO_DESCRICAO_RESPOSTA);
                avisoErro = codigoRetorno + "-" + (descricao == null ? "" : descricao);
            }
        }
        // Setters are called only for non-null values, so a field that was not found keeps
        // RetornoEnvio's own default.
        RetornoEnvio retorno = new RetornoEnvio();
        if (avisoErro != null) {
            retorno.setAvisoErro(avisoErro);
        }
        if (protocolo != null) {
            retorno.setProtocoloEnvio(protocolo);
        }

        return retorno;
    }

    /**
     * Returns the text between the first opening tag and the first closing tag, or null when
     * either tag is missing or they are out of order.
     */
    private static String extrairEntreTags(String xml, String abertura, String fechamento) {
        int inicio = xml.indexOf(abertura);
        // The closing tag is searched from the start of the text, not after the opening tag.
        int fim = xml.indexOf(fechamento);
        // The second test also rejects a closing tag found before the opening tag. For
        // "<cdResposta>201</cdResposta>", inicio is 0, the opening tag is 12 characters long and
        // fim is 15, so substring(12, 15) returns "201".
        if (inicio < 0 || fim < inicio + abertura.length()) {
            return null;
        }
        return xml.substring(inicio + abertura.length(), fim);
    }
}
