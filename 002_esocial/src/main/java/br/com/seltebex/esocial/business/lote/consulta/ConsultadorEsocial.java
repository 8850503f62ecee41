/*
 * Queries the eSocial web service for the result of a sent lote and turns the SOAP reply into a
 * RetornoLoteEsocial. consultarLoteEsocial picks the endpoint from the configuration. It sends the
 * query XML through ComunicadorComSsl with the certificate and hands the reply text to
 * processarRetornoProcessamento. That method parses the reply with DOM and reads the lote status.
 * Only when the lote code is 201 or 202 does it turn each evento into a RetornoLoteItemEsocial,
 * reading either its receipt number or its ocorrencias. Parse failures are printed, and the lote
 * comes back with nothing set.
 */
package br.com.seltebex.esocial.business.lote.consulta;

import br.com.seltebex.esocial.business.lote.certificado.Certificado;
import br.com.seltebex.esocial.business.lote.comunicacao.ComunicadorComSsl;
import br.com.seltebex.esocial.model.configuracao.ConfiguracaoModel;

import java.io.IOException;
import java.io.StringReader;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

public class ConsultadorEsocial {

    /**
     * Tags are found with getElementsByTagName at any depth below the searched node. The match is
     * on the full tag name, because the factory below keeps its default non-namespace-aware mode,
     * so a prefixed tag in the reply would not match.
     */
    private static final String TAG_LOCALIZACAO = "localizacao";
    private static final String TAG_DESCRICAO = "descricao";
    private static final String TAG_CODIGO = "codigo";
    private static final String TAG_TIPO = "tipo";
    private static final String TAG_OCORRENCIA = "ocorrencia";
    private static final String TAG_LISTA_OCORRENCIA = "ocorrencias";
    private static final String TAG_PROCESSAMENTO = "processamento";
    private static final String ATRIBUTO_IDENTIFICADOR = "Id";
    private static final String TAG_EVENTO = "evento";
    private static final String TAG_DESCRICAO_RESPOSTA = "descResposta";
    private static final String TAG_CODIGO_RESPOSTA = "cdResposta";
    private static final String TAG_RETORNO_EVENTOS = "retornoEventos";
    /**
     * These two codes are the only ones treated as success, both for the lote status and for each
     * event's processamento. Any other event code takes the ocorrencias path.
     */
    private static final String PROCESSADO = "201";
    private static final String PROCESSADO_COM_ADVERTENCIA = "202";

    private static final String TAG_STATUS = "status";

    private static final String URI_PRODUCAO = "https://webservices.consulta.esocial.gov.br/servicos/empregador/consultarloteeventos/WsConsultarLoteEventos.svc";
    private static final String URI_PRODUCAO_RESTRITA = "https://webservices.producaorestrita.esocial.gov.br/servicos/empregador/consultarloteeventos/WsConsultarLoteEventos.svc";
    private static final String ACAO_SOAP = "http://www.esocial.gov.br/servicos/empregador/lote/eventos/envio/consulta/retornoProcessamento/v1_1_0/ServicoConsultarLoteEventos/ConsultarLoteEventos";

    public RetornoLoteEsocial consultarLoteEsocial(ConfiguracaoModel configuracao, Certificado certificado, String consultaXml) {

        // If the configuration is neither production nor restricted production, url stays null and
        // is passed on as it is.
        String url = null;
        String retorno = "";

        if (configuracao.ehProducao()) {
            url = URI_PRODUCAO;
        } else if (configuracao.ehProducaoRestrita()) {
            url = URI_PRODUCAO_RESTRITA;
        }

        retorno = new ComunicadorComSsl().comunicandoWebService(certificado, consultaXml,
                url, ACAO_SOAP);

        return processarRetornoProcessamento(retorno);
    }

    private RetornoLoteEsocial processarRetornoProcessamento(String xmlRetornoProcessamento) {

        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        DocumentBuilder builder;
        Document document;
        RetornoLoteEsocial lote = new RetornoLoteEsocial();

        try {
            // Resposta SOAP não contém DOCTYPE; bloqueia entidades externas
            factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
            builder = factory.newDocumentBuilder();

            document = builder.parse(new InputSource(new StringReader(xmlRetornoProcessamento)));

            // With no status element, the lote is returned with neither status nor items set.
            if (document.getElementsByTagName(TAG_STATUS).getLength() > 0) {
                NodeList statusProcessamento = document.getElementsByTagName(TAG_STATUS);

                Element statusElemento = (Element) statusProcessamento.item( 0 );

                StatusEsocial status = montarElementoStatus(statusElemento);

                lote.setStatus(status);

                // Events are read only for these two lote codes; for any other code, setLoteItens
                // is not called.
                if ( status.getCodigoResposta().equals( PROCESSADO ) ||
                status.getCodigoResposta().equals( PROCESSADO_COM_ADVERTENCIA )) {
                    List<RetornoLoteItemEsocial> retornoLote = processarRetornoEventos(
                            document.getElementsByTagName(TAG_RETORNO_EVENTOS));

                    lote.setLoteItens( retornoLote );
                }
            }
        } catch (ParserConfigurationException e) {
            e.printStackTrace();
        } catch (SAXException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return lote;
    }

    /**
     * Takes the first cdResposta and the first descResposta below the status element and reads the
     * text of each one's first child. Both must exist and have content; otherwise getFirstChild
     * returns null and the call on it throws.
     */
    private StatusEsocial montarElementoStatus(Element status) {
        StatusEsocial statusEsocial = new StatusEsocial();

        NodeList codigoResposta = status.getElementsByTagName(TAG_CODIGO_RESPOSTA);
        NodeList descricaoResposta = status.getElementsByTagName(TAG_DESCRICAO_RESPOSTA);

        statusEsocial.setCodigoResposta(codigoResposta.item(0).getFirstChild().getTextContent());
        statusEsocial.setDescricaoResposta(descricaoResposta.item(0).getFirstChild().getTextContent());

        return statusEsocial;
    }

    /**
     * Uses only the first retornoEventos element, which must exist when the lote code is 201 or
     * 202. Every evento below it, at any depth, becomes one item in document order, and none found
     * gives an empty list.
     */
    private List<RetornoLoteItemEsocial> processarRetornoEventos(NodeList retornoEventos) {
        Element retornoEventosElemento = (Element) retornoEventos.item(0);
        NodeList eventos = retornoEventosElemento.getElementsByTagName( TAG_EVENTO );
        List<RetornoLoteItemEsocial> retornoLote = new ArrayList<>();

        for (int i = 0; i < eventos.getLength(); i++ ) {
            Element eventoElemento = (Element) eventos.item( i );
            RetornoLoteItemEsocial retornoEvento = processarDadosEventoElemento(eventoElemento);
            retornoLote.add( retornoEvento );
        }

        return retornoLote;
    }

    /**
     * Fills one item from an evento: its Id attribute, the first processamento's code and
     * description, a zipped copy of the event XML, and then either the receipt number or the
     * ocorrencias, chosen by the event's own code.
     */
    private RetornoLoteItemEsocial processarDadosEventoElemento(Element eventoElemento) {
        RetornoLoteItemEsocial loteItem = new RetornoLoteItemEsocial();

        // Must run before setXmlRetornoStr below, which names the zip entry after this identifier;
        // in the other order the entry would be named "null.xml".
        loteItem.setIdentificadorEsocial(eventoElemento.getAttributes()
        .getNamedItem( ATRIBUTO_IDENTIFICADOR ).getNodeValue());

        NodeList processamentos = eventoElemento.getElementsByTagName( TAG_PROCESSAMENTO );
        Element processamentoElemento = (Element) processamentos.item( 0 );
        NodeList codigoResposta = processamentoElemento.getElementsByTagName( TAG_CODIGO_RESPOSTA );
        NodeList descricaoResposta = processamentoElemento.getElementsByTagName( TAG_DESCRICAO_RESPOSTA );
        String codigo = codigoResposta.item( 0 ).getFirstChild().getTextContent();
        String descricao = descricaoResposta.item( 0 ).getFirstChild().getTextContent();
        // For example, code 201 with description X gives "201 - X".
        loteItem.setStatusEnvio(codigo + " - " + descricao);

        loteItem.setXmlRetornoStr( prepararXmlRetorno( converterElementEmString( eventoElemento ) ) );

        // A successful event must carry a recibo element containing nrRecibo; the first of each is
        // read.
        if (codigo.equals(PROCESSADO) || codigo.equals(PROCESSADO_COM_ADVERTENCIA)) {
            NodeList recibo = eventoElemento.getElementsByTagName("recibo");
            Element reciboElemento = (Element) recibo.item(0);
            NodeList numeroReciboNode = reciboElemento.getElementsByTagName("nrRecibo");
            String numeroRecibo = numeroReciboNode.item(0).getFirstChild().getTextContent();
            loteItem.setNumeroRecibo(numeroRecibo);
        } else {
            // Occurrences are looked up only inside the processamento element, and a missing
            // ocorrencias element gives an empty list.
            NodeList ocorrencias = processamentoElemento.getElementsByTagName( TAG_LISTA_OCORRENCIA );
            List<OcorrenciaLoteItem> ocorrenciasLoteItem = processarOcorrenciasLoteItem(ocorrencias);
            loteItem.setOcorrencias(ocorrenciasLoteItem);
        }

        return loteItem;
    }

    /**
     * Splits on CRLF only, so text with bare LF line ends stays as one line. A line containing
     * seven tabs anywhere loses its first seven characters, which strips the indentation when the
     * tabs lead the line. For example, "\t\t\t\t\t\t\t<x/>" becomes "<x/>\r\n". Every kept line
     * gets CRLF appended, the last one included, while trailing empty lines are dropped by
     * String.split.
     */
    private String prepararXmlRetorno( String xml ) {
        String[] linhas = xml.split( "\\r\\n" );
        StringBuilder str = new StringBuilder();

        for ( String linha: linhas ) {
            if ( linha.contains( "\t\t\t\t\t\t\t" ) ) {
                str.append( linha.substring( 7 ) );
            } else {
                str.append( linha );
            }

            str.append("\r\n");
        }

        return str.toString();
    }

    /**
     * Serializes the element and its subtree with a default identity Transformer. On failure it
     * prints the error and returns null.
     */
    private String converterElementEmString(Element eventoElemento) {
        try {
            TransformerFactory transformerFactory = TransformerFactory.newInstance();
            Transformer transformer = transformerFactory.newTransformer();
            StringWriter stringWriter = new StringWriter();

            transformer.transform(new DOMSource(eventoElemento), new StreamResult(stringWriter));

            return stringWriter.toString();
        } catch (TransformerException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Only the first ocorrencias element is used; each ocorrencia below it becomes one entry in
     * document order.
     */
    private List<OcorrenciaLoteItem> processarOcorrenciasLoteItem(NodeList ocorrencias) {
        List<OcorrenciaLoteItem> retornoOcorrencias = new ArrayList<>();

        if (ocorrencias.item(0) != null) {
            Element ocorrenciasElemento = (Element) ocorrencias.item( 0 );
            NodeList ocorrenciasLista = ocorrenciasElemento.getElementsByTagName( TAG_OCORRENCIA );

            for (int i = 0; i < ocorrenciasLista.getLength(); i++) {
                Element ocorrenciaElemento = (Element) ocorrenciasLista.item(i);
                OcorrenciaLoteItem ocorrenciaItem = montarOcorrencia(ocorrenciaElemento);
                retornoOcorrencias.add(ocorrenciaItem);
            }
        }
        return retornoOcorrencias;
    }

    /**
     * tipo, codigo and descricao must each exist with text. localizacao is optional and is set
     * only when present and non-empty.
     */
    private OcorrenciaLoteItem montarOcorrencia(Element ocorrenciaElemento) {
        NodeList tipo = ocorrenciaElemento.getElementsByTagName( TAG_TIPO );
        NodeList codigo = ocorrenciaElemento.getElementsByTagName( TAG_CODIGO );
        NodeList descricao = ocorrenciaElemento.getElementsByTagName( TAG_DESCRICAO );
        NodeList localizacao = ocorrenciaElemento.getElementsByTagName(TAG_LOCALIZACAO);
        OcorrenciaLoteItem ocorrencia = new OcorrenciaLoteItem();
        ocorrencia.setTipo(tipo.item(0).getFirstChild().getTextContent());
        ocorrencia.setCodigo(codigo.item(0).getFirstChild().getTextContent());
        ocorrencia.setDescricao(descricao.item(0).getFirstChild().getTextContent());

        if (
                localizacao != null &&
                localizacao.getLength() > 0 &&
                localizacao.item(0).getFirstChild() != null ) {

            ocorrencia.setLocalizacao(localizacao.item(0).getFirstChild().getTextContent());
        }

        return ocorrencia;
    }
}
