/*
 * Holds the evtExclusao element that XStream turns into XML: an Id attribute followed by the
 * ideEvento, ideEmpregador and infoExclusao child elements. Each constructor sets all four fields
 * from one source: the sending configuration, imported XML data or a downloaded return. Lombok's
 * @Data supplies the accessors, equals, hashCode and toString, and @FieldDefaults makes the fields
 * private. ExclusaoGeradorXml picks the constructor and passes the instance to MontadorXml.
 */
package br.com.seltebex.esocial.envio.exclusao;

import br.com.seltebex.esocial.business.comunicacao.download.retorno.DownloadArquivoXml;
import br.com.seltebex.esocial.business.importador.xml.ImportadorDadosXml;
import br.com.seltebex.esocial.envio.comum.EventoXml;
import br.com.seltebex.esocial.envio.comum.IdentificacaoEmpregadorXml;
import br.com.seltebex.esocial.envio.exclusao.grupo.InformacaoExclusaoXml;
import br.com.seltebex.esocial.model.configuracao.ConfiguracaoModel;
import br.com.seltebex.esocial.model.lote.ArquivoEsocial;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamAsAttribute;

import lombok.AccessLevel;
import lombok.Data;
import lombok.experimental.FieldDefaults;

/**
 * Class que encapsula a construcao do XML
 */
@XStreamAlias("evtExclusao")
@FieldDefaults(level = AccessLevel.PRIVATE)
@Data
public class ExclusaoXml {

    /**
     * Serialized as the Id attribute of evtExclusao, not as a child element; it receives the
     * identifier of the exclusion event itself.
     */
    @XStreamAsAttribute
    @XStreamAlias("Id")
    private String id;
    /**
     * Becomes ideEvento, built in every constructor from the environment type alone.
     */
    @XStreamAlias("ideEvento")
    private EventoXml evento;
    /**
     * Becomes ideEmpregador, holding the employer's inscription type and number.
     */
    @XStreamAlias("ideEmpregador")
    private IdentificacaoEmpregadorXml identificacaoEmpregador;
    /**
     * Becomes infoExclusao, which names the event to remove by its file, its receipt, the worker's
     * CPF and, in some constructors, the period.
     */
    @XStreamAlias("infoExclusao")
    private InformacaoExclusaoXml informacaoExclusao;

    /**
     * Used by ExclusaoGeradorXml for pending sends. The configuration supplies the environment and
     * the employer inscription, and the pending file, receipt, CPF and period go into
     * infoExclusao.
     */
    public ExclusaoXml(ConfiguracaoModel configuracao,
                       String idEvento,
                       ArquivoEsocial evento,
                       String numeroReciboEvento,
                       String cpfTrabalhador,
                       String indicativoApuracao,
                       String periodoApuracao) {
        this.id = idEvento;
        this.evento = new EventoXml(configuracao.getTipoAmbiente());
        this.identificacaoEmpregador = new IdentificacaoEmpregadorXml(configuracao.getTipoInscricao(), configuracao.getNumeroInscricao());
        this.informacaoExclusao = new InformacaoExclusaoXml(evento, numeroReciboEvento, cpfTrabalhador, periodoApuracao);
    }

    /**
     * Same mapping as the constructor above, without the indicativo parameter.
     */
    public ExclusaoXml(ConfiguracaoModel configuracao,
                       String idEvento,
                       ArquivoEsocial evento,
                       String numeroReciboEvento,
                       String cpfTrabalhador,
                       String periodoApuracao) {
        this.id = idEvento;
        this.evento = new EventoXml(configuracao.getTipoAmbiente());
        this.identificacaoEmpregador = new IdentificacaoEmpregadorXml(configuracao.getTipoInscricao(), configuracao.getNumeroInscricao());
        this.informacaoExclusao = new InformacaoExclusaoXml(evento, numeroReciboEvento, cpfTrabalhador, periodoApuracao);
    }

    /**
     * Variant with no period, so infoExclusao is built through its three-argument constructor.
     */
    public ExclusaoXml(ConfiguracaoModel configuracao, String idEvento, ArquivoEsocial evento, String numeroReciboEvento, String cpfTrabalhador) {
        this.id = idEvento;
        this.evento = new EventoXml(configuracao.getTipoAmbiente());
        this.identificacaoEmpregador = new IdentificacaoEmpregadorXml(configuracao.getTipoInscricao(), configuracao.getNumeroInscricao());
        this.informacaoExclusao = new InformacaoExclusaoXml(evento, numeroReciboEvento, cpfTrabalhador);
    }

    /**
     * Reads everything from imported data: Id from the event id, the environment as its export
     * code, and the receipt that originated the event. getTpAmb() must not be null, because its
     * export code is read directly.
     */
    public ExclusaoXml(ImportadorDadosXml objXml, String cpfTrabalhador, String periodoApuracao) {
        this.id = objXml.getIdEvento();
        this.evento = new EventoXml(objXml.getTpAmb().getCodigoExportacao());
        this.identificacaoEmpregador = new IdentificacaoEmpregadorXml(objXml.getTpInsc(), objXml.getNrInsc());
        this.informacaoExclusao = new InformacaoExclusaoXml(objXml.getEventoEsocial(), objXml.getNrReciboOriginouEvento(), cpfTrabalhador, periodoApuracao);
    }

    /**
     * Same as the constructor above, without the period.
     */
    public ExclusaoXml(ImportadorDadosXml objXml, String cpfTrabalhador) {
        this.id = objXml.getIdEvento();
        this.evento = new EventoXml(objXml.getTpAmb().getCodigoExportacao());
        this.identificacaoEmpregador = new IdentificacaoEmpregadorXml(objXml.getTpInsc(), objXml.getNrInsc());
        this.informacaoExclusao = new InformacaoExclusaoXml(objXml.getEventoEsocial(), objXml.getNrReciboOriginouEvento(), cpfTrabalhador);
    }

    /**
     * Same mapping for a downloaded return, taking the employer inscription from the
     * TpInscEmpregador and NrInscEmpregador getters.
     */
    public ExclusaoXml(DownloadArquivoXml objXml, String cpfTrabalhador, String periodoApuracao) {
        this.id = objXml.getId();
        this.evento = new EventoXml(objXml.getTpAmb().getCodigoExportacao());
        this.identificacaoEmpregador = new IdentificacaoEmpregadorXml(objXml.getTpInscEmpregador(), objXml.getNrInscEmpregador());
        this.informacaoExclusao = new InformacaoExclusaoXml(objXml.getEvento(), objXml.getNrReciboOriginouEvento(), cpfTrabalhador, periodoApuracao);
    }

    /**
     * Download variant without a period; the two-argument download gerar uses it.
     */
    public ExclusaoXml(DownloadArquivoXml objXml, String cpfTrabalhador) {
        this.id = objXml.getId();
        this.evento = new EventoXml(objXml.getTpAmb().getCodigoExportacao());
        this.identificacaoEmpregador = new IdentificacaoEmpregadorXml(objXml.getTpInscEmpregador(), objXml.getNrInscEmpregador());
        this.informacaoExclusao = new InformacaoExclusaoXml(objXml.getEvento(), objXml.getNrReciboOriginouEvento(), cpfTrabalhador);
    }
}
