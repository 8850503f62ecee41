/*
 * Root evtDeslig element of the termination event, built from an EventoXml header, the employer
 * identification, and the worker-specific ideVinculo and infoDeslig parts taken from an
 * EvtDesligDTO. One constructor takes the header values from a ConfiguracaoModel and explicit
 * arguments; the other reads them from a DownloadArquivoXml. Both constructors build the
 * DTO-derived parts in the same way.
 */
package br.com.seltebex.esocial.envio.s2299.xml;

import br.com.seltebex.esocial.business.comunicacao.download.retorno.DownloadArquivoXml;
import br.com.seltebex.esocial.business.integracao.s2299.dto.EvtDesligDTO;
import br.com.seltebex.esocial.envio.comum.EventoXml;
import br.com.seltebex.esocial.envio.comum.IdentificacaoEmpregadorXml;
import br.com.seltebex.esocial.model.configuracao.ConfiguracaoModel;
import br.com.seltebex.esocial.model.lote.TipoEnvio;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamAsAttribute;

@XStreamAlias("evtDeslig")
public class S2299EvtDesligXml {

    /**
     * XStream writes this as the Id attribute of evtDeslig rather than as a child element.
     */
    @XStreamAsAttribute
    @XStreamAlias("Id")
    private String Id;

    private EventoXml ideEvento;

    private IdentificacaoEmpregadorXml ideEmpregador;

    private S2299IdeVinculoXml ideVinculo;

    private S2299InfoDesligXml infoDeslig;

    public S2299EvtDesligXml(ConfiguracaoModel configuracao, EvtDesligDTO eventoRegistro, String idEvento, TipoEnvio tipoEnvio, String nrRec) {
        setId(idEvento);
        // The first EventoXml argument is "2" when the send type is RETIFICACAO and "1" for any
        // other type, followed by nrRec and the environment type from the configuration.
        setIdeEvento(new EventoXml(tipoEnvio.equals(TipoEnvio.RETIFICACAO) ? "2" : "1", nrRec, configuracao.getTipoAmbiente()));
        setIdeEmpregador(new IdentificacaoEmpregadorXml(configuracao.getTipoInscricao(), configuracao.getNumeroInscricao()));
        // Without a DTO only the Id, header and employer parts are set; ideVinculo and infoDeslig
        // stay null and are not written.
        if (eventoRegistro != null) {
            setIdeVinculo(new S2299IdeVinculoXml(eventoRegistro));
            setInfoDeslig(new S2299InfoDesligXml(eventoRegistro.getInfoDeslig()));
        }
    }

    public S2299EvtDesligXml(EvtDesligDTO eventoRegistro, DownloadArquivoXml downloadArquivoXml) {
        setId(downloadArquivoXml.getId());
        // Same "2"/"1" rule as the other constructor, but the constant sits on the left of equals,
        // so a null send type from the download gives "1"; the environment is the export code of
        // the downloaded tpAmb.
        setIdeEvento(new EventoXml(TipoEnvio.RETIFICACAO.equals(downloadArquivoXml.getTipoEnvio()) ? "2" : "1", downloadArquivoXml.getNrRec(), downloadArquivoXml.getTpAmb().getCodigoExportacao()));
        setIdeEmpregador(new IdentificacaoEmpregadorXml(downloadArquivoXml.getTpInscEmpregador(), downloadArquivoXml.getNrInscEmpregador()));
        if (eventoRegistro != null) {
            setIdeVinculo(new S2299IdeVinculoXml(eventoRegistro));
            setInfoDeslig(new S2299InfoDesligXml(eventoRegistro.getInfoDeslig()));
        }
    }

    public String getId() {
        return Id;
    }

    public EventoXml getIdeEvento() {
        return ideEvento;
    }

    public IdentificacaoEmpregadorXml getIdeEmpregador() {
        return ideEmpregador;
    }

    public S2299IdeVinculoXml getIdeVinculo() {
        return ideVinculo;
    }

    public S2299InfoDesligXml getInfoDeslig() {
        return infoDeslig;
    }

    public void setId(String id) {
        Id = id;
    }

    public void setIdeEvento(EventoXml ideEvento) {
        this.ideEvento = ideEvento;
    }

    public void setIdeEmpregador(IdentificacaoEmpregadorXml ideEmpregador) {
        this.ideEmpregador = ideEmpregador;
    }

    public void setIdeVinculo(S2299IdeVinculoXml ideVinculo) {
        this.ideVinculo = ideVinculo;
    }

    public void setInfoDeslig(S2299InfoDesligXml infoDeslig) {
        this.infoDeslig = infoDeslig;
    }

}
