/*
 * Collects XML schema validation problems reported through the SAX ErrorHandler callbacks as
 * messages, rather than throwing them. Warnings become notices, and both error and fatalError
 * become errors, in one EsMensagens that grows for the life of the handler and is read through
 * getEsMensagens. Each message has a header and then the details. The header names either the
 * event code, optional send type and event id, or a web service name. The details hold the
 * severity and the parser's own text.
 */
package br.com.seltebex.esocial.envio.configuracao;

import br.com.seltebex.esocial.model.lote.ArquivoEsocial;
import br.com.seltebex.esocial.model.lote.TipoEnvio;
import br.com.seltebex.utils.front.mensagem.EsMensagens;
import br.com.seltebex.utils.front.mensagem.TipoMensagem;

import org.xml.sax.ErrorHandler;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;

public class XSDErroValidacaoHandler implements ErrorHandler
{
    /**
     * Shared by all callbacks and never cleared, so using one handler for a second document mixes
     * the messages of both documents.
     */
    private EsMensagens esMensagens = new EsMensagens();
    private ArquivoEsocial evento;
    private String idEvento;
    private TipoEnvio envio;
    private String webService;

    public XSDErroValidacaoHandler(ArquivoEsocial evento, TipoEnvio envio, String idEvento)
    {
        this.evento = evento;
        this.idEvento = idEvento;
        this.envio = envio;
    }

    /**
     * Leaves envio null, so the header skips the send-type part.
     */
    public XSDErroValidacaoHandler(ArquivoEsocial evento, String idEvento)
    {
        this.evento = evento;
        this.idEvento = idEvento;
    }

    /**
     * Leaves evento null, which makes the header show this web service name instead of event
     * details.
     */
    public XSDErroValidacaoHandler(String webService)
    {
        this.webService = webService;
    }

    @Override
    public void warning(SAXParseException saxParseException)
    {
        esMensagens.adicionarNovoAviso(gerarCabecalhoErro().toString() + gerarDetalhesErro(TipoMensagem.AVISO, saxParseException).toString());
    }

    @Override
    public void error(SAXParseException saxParseException)
    {
        esMensagens.adicionarNovoErro(gerarCabecalhoErro().toString() + gerarDetalhesErro(TipoMensagem.ERRO, saxParseException).toString());
    }

    @Override
    public void fatalError(SAXParseException saxParseException) throws SAXException
    {
        // Recorded exactly like an ordinary error and not rethrown, despite the throws clause.
        esMensagens.adicionarNovoErro(gerarCabecalhoErro().toString() + gerarDetalhesErro(TipoMensagem.ERRO, saxParseException).toString());
    }

    private StringBuilder gerarCabecalhoErro()
    {
        StringBuilder cabecalhoErro = new StringBuilder();

        if (evento != null)
        {
            cabecalhoErro.append(evento.getArquivo());
            cabecalhoErro.append(" - ");
            // o construtor sem tipo de envio deixa este campo nulo
            if (envio != null)
            {
                cabecalhoErro.append(envio.getDescricao());
                cabecalhoErro.append(" - ");
            }
            cabecalhoErro.append(idEvento);
        }
        else
        {
            // If webService is null, StringBuilder.append writes the text "null". A null idEvento
            // in the event branch prints the same way.
            cabecalhoErro.append(webService);
        }

        // For example, code A, send type B and id 42 give the header "A - B - 42 -> ", and the
        // callback's details follow it directly.
        cabecalhoErro.append(" -> ");

        return cabecalhoErro;
    }

    private StringBuilder gerarDetalhesErro(TipoMensagem tipoMensagem, SAXParseException saxParseException)
    {
        StringBuilder detalhesErro = new StringBuilder();
        // The severity is written in its toString form, followed by the parser message in square
        // brackets.
        detalhesErro.append(tipoMensagem);
        detalhesErro.append(" ");
        detalhesErro.append("[").append(saxParseException.getMessage()).append("]");
        return detalhesErro;
    }

    public EsMensagens getEsMensagens()
    {
        return esMensagens;
    }

}
