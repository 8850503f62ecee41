/*
 * Models the evtToxic element that XStream serializes, with the event id as the Id attribute and
 * four child groups. One constructor builds it for sending from the stored exam record and client
 * configuration. The other rebuilds it from a parsed DTO and download metadata. The exam group is
 * built from a DTO in both cases. In the first constructor that DTO is parsed with Gson from JSON
 * stored on the record, while the worker identification comes from the record's own fields.
 */
package br.com.seltebex.esocial.envio.s2221.xml;

import br.com.seltebex.esocial.business.comunicacao.download.retorno.DownloadArquivoXml;
import br.com.seltebex.esocial.business.integracao.s2221.dto.EvtToxicDTO;
import br.com.seltebex.esocial.envio.comum.EventoXml;
import br.com.seltebex.esocial.envio.comum.IdentificacaoEmpregadorXml;
import br.com.seltebex.esocial.model.configuracao.ConfiguracaoModel;
import br.com.seltebex.esocial.model.exame.toxicologico.ExameToxicologicoModel;
import br.com.seltebex.esocial.model.lote.TipoEnvio;

import com.google.gson.Gson;
import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamAsAttribute;

import static br.com.seltebex.esocial.model.lote.TipoEnvio.RETIFICACAO;

@XStreamAlias("evtToxic")
public class S2221EvtToxicXml {

    /**
     * Serialized as an attribute named Id on the root element rather than as a child element.
     */
    @XStreamAsAttribute
    @XStreamAlias("Id")
    private String id;
    /**
     * XStream writes fields in declaration order, so the order of these four fields sets the order
     * of the child elements.
     */
    private EventoXml ideEvento;
    private IdentificacaoEmpregadorXml ideEmpregador;
    private S2221IdeVinculoXml ideVinculo;
    private S2221ToxicologicoXml toxicologico;

    public S2221EvtToxicXml (ConfiguracaoModel configuracao, ExameToxicologicoModel model, String idEvento, TipoEnvio tipoEnvio, String recibo) {
        this.id = idEvento;

        // The event type code is "2" for a rectification and "1" for every other send type. The
        // receipt is passed in both cases.
        this.ideEvento = new EventoXml(tipoEnvio.equals(RETIFICACAO) ? "2" : "1", recibo, configuracao.getTipoAmbiente());
        this.ideEmpregador = new IdentificacaoEmpregadorXml(configuracao.getTipoInscricao(), configuracao.getNumeroInscricao());
        this.ideVinculo = new S2221IdeVinculoXml(model);

        // Only the toxicologico group of the parsed JSON is used; ideVinculo in that JSON is
        // ignored in favour of the record's CPF and registration.
        var json = new String(model.getJson().getJson());
        var dto = new Gson().fromJson(json, EvtToxicDTO.class);
        this.toxicologico = new S2221ToxicologicoXml(dto.getToxicologico());
    }

    public S2221EvtToxicXml(EvtToxicDTO dto, DownloadArquivoXml downloadXml) {
        this.id = downloadXml.getId();
        // Here the event type code is the send type's description, and the environment is its
        // export code, both taken from the download instead of the configuration.
        this.ideEvento = new EventoXml(downloadXml.getTipoEnvio().getDescricao(), downloadXml.getNrRec(), downloadXml.getTpAmb().getCodigoExportacao());
        this.ideEmpregador = new IdentificacaoEmpregadorXml(downloadXml.getTpInscEmpregador(), downloadXml.getNrInscEmpregador());
        this.ideVinculo = new S2221IdeVinculoXml(dto.getIdeVinculo());
        this.toxicologico = new S2221ToxicologicoXml(dto.getToxicologico());
    }

    public String getId() {
        return this.id;
    }

    public EventoXml getIdeEvento() {
        return this.ideEvento;
    }

    public IdentificacaoEmpregadorXml getIdeEmpregador() {
        return this.ideEmpregador;
    }

    public S2221IdeVinculoXml getIdeVinculo() {
        return this.ideVinculo;
    }

    public S2221ToxicologicoXml getToxicologico() {
        return this.toxicologico;
    }

    public void setId(final String id) {
        this.id = id;
    }

    public void setIdeEvento(final EventoXml ideEvento) {
        this.ideEvento = ideEvento;
    }

    public void setIdeEmpregador(final IdentificacaoEmpregadorXml ideEmpregador) {
        this.ideEmpregador = ideEmpregador;
    }

    public void setIdeVinculo(final S2221IdeVinculoXml ideVinculo) {
        this.ideVinculo = ideVinculo;
    }

    public void setToxicologico(final S2221ToxicologicoXml toxicologico) {
        this.toxicologico = toxicologico;
    }
}
