/*
 * Builds the root evtRemun element from an EvtRemunDTO plus header data taken from one of three
 * sources. The first is the configuration together with an explicit id, send type, receipt and
 * period. The second is imported data (ImportadorDadosXml), and the third is a downloaded file
 * (DownloadArquivoXml). Every path fills the same four parts: event identification, employer
 * identification, worker identification and the dmDev list, with one entry per DTO entry in DTO
 * order.
 */
package br.com.seltebex.esocial.envio.s1200.xml;

import br.com.seltebex.esocial.business.comunicacao.download.retorno.DownloadArquivoXml;
import br.com.seltebex.esocial.business.importador.xml.ImportadorDadosXml;
import br.com.seltebex.esocial.business.integracao.s1200.dto.EvtRemunDTO;
import br.com.seltebex.esocial.envio.comum.EventoXml;
import br.com.seltebex.esocial.envio.comum.IdentificacaoEmpregadorXml;
import br.com.seltebex.esocial.model.configuracao.ConfiguracaoModel;
import br.com.seltebex.esocial.model.lote.TipoEnvio;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamAsAttribute;
import com.thoughtworks.xstream.annotations.XStreamImplicit;

import java.util.ArrayList;
import java.util.List;

@XStreamAlias("evtRemun")
public class S1200EvtRemunXml {

    /**
     * XStream writes this as an Id attribute of evtRemun rather than as a child element.
     */
    @XStreamAsAttribute
    @XStreamAlias("Id")
    private String Id;

    private EventoXml ideEvento;

    private IdentificacaoEmpregadorXml ideEmpregador;

    private S1200IdeTrabalhadorXml ideTrabalhador;

    /**
     * XStreamImplicit makes each entry a direct dmDev child with no wrapping list element, so a
     * null or empty list writes none.
     */
    @XStreamImplicit
    private List<S1200DmDevXml> dmDev;

    /**
     * tipoEnvio must be non-null because equals is called on it. RETIFICACAO becomes "2" and any
     * other value becomes "1" as the first EventoXml argument. The period comes from
     * periodoApuracao, not from the DTO.
     */
    public S1200EvtRemunXml(final ConfiguracaoModel configuracao, final EvtRemunDTO dto,
            final String idEvento, final TipoEnvio tipoEnvio, final String recibo, final String periodoApuracao) {
        Id = idEvento;
        ideEvento = new EventoXml(tipoEnvio.equals(TipoEnvio.RETIFICACAO) ? "2" : "1", recibo, dto.getIdeEvento().getIndApuracao(),
                periodoApuracao, configuracao.getTipoAmbiente());
        ideEmpregador = new IdentificacaoEmpregadorXml(configuracao.getTipoInscricao(), configuracao.getNumeroInscricao());
        ideTrabalhador = new S1200IdeTrabalhadorXml(dto.getIdeTrabalhador());
        // dmDev stays null when the DTO list is null or empty, so no dmDev element is written.
        if (dto.getDmDev() != null && !dto.getDmDev().isEmpty()) {
            dmDev = new ArrayList<>();
            dto.getDmDev().forEach(r -> dmDev.add(new S1200DmDevXml(r)));
        }
    }

    public S1200EvtRemunXml(final EvtRemunDTO dto, final ImportadorDadosXml dadosXml) {
        Id = dadosXml.getIdEvento();
        // Every event header value comes from the imported data except perApur, which is read from
        // the DTO.
        ideEvento = new EventoXml(dadosXml.getTipoEnvio(), dadosXml.getNrReciboOriginouEvento(), dadosXml.getIndApuracao(),
                dto.getIdeEvento().getPerApur(), dadosXml.getIndGuia(), dadosXml.getTpAmb(),
                dadosXml.getProcEmi(), dadosXml.getVerProc());
        ideEmpregador = new IdentificacaoEmpregadorXml(dadosXml.getTpInsc(), dadosXml.getNrInsc());
        ideTrabalhador = new S1200IdeTrabalhadorXml(dto.getIdeTrabalhador());
        // Unlike the configuration constructor, this one always creates the list, so
        // dto.getDmDev() must not be null. An empty DTO list gives an empty dmDev list.
        dmDev = new ArrayList<>();
        dto.getDmDev().stream().forEach(dm -> dmDev.add(new S1200DmDevXml(dm)));
    }

    public S1200EvtRemunXml(final EvtRemunDTO dto, final DownloadArquivoXml downloadArquivoXml) {
        Id = downloadArquivoXml.getId();
        // indApuracao and perApur come from the DTO here. The argument in the position that the
        // import constructor fills with getIndGuia() is passed as null.
        ideEvento = new EventoXml(downloadArquivoXml.getTipoEnvio(), downloadArquivoXml.getNrReciboOriginouEvento(),
                dto.getIdeEvento().getIndApuracao(),
                dto.getIdeEvento().getPerApur(), null, downloadArquivoXml.getTpAmb(),
                downloadArquivoXml.getProcEmi(), downloadArquivoXml.getVerProc());
        ideEmpregador = new IdentificacaoEmpregadorXml(downloadArquivoXml.getTpInscEmpregador(),
                downloadArquivoXml.getNrInscEmpregador());
        ideTrabalhador = new S1200IdeTrabalhadorXml(dto.getIdeTrabalhador());
        dmDev = new ArrayList<>();
        dto.getDmDev().stream().forEach(dm -> dmDev.add(new S1200DmDevXml(dm)));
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

    public S1200IdeTrabalhadorXml getIdeTrabalhador() {
        return ideTrabalhador;
    }

    public List<S1200DmDevXml> getDmDev() {
        return dmDev;
    }

    public void setId(final String id) {
        Id = id;
    }

    public void setIdeEvento(final EventoXml ideEvento) {
        this.ideEvento = ideEvento;
    }

    public void setIdeEmpregador(final IdentificacaoEmpregadorXml ideEmpregador) {
        this.ideEmpregador = ideEmpregador;
    }

    public void setIdeTrabalhador(final S1200IdeTrabalhadorXml ideTrabalhador) {
        this.ideTrabalhador = ideTrabalhador;
    }

    public void setDmDev(final List<S1200DmDevXml> dmDev) {
        this.dmDev = dmDev;
    }

}
