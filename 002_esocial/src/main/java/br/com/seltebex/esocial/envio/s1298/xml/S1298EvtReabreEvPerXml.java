/*
 * Maps an S-1298 reopening event onto an XStream-serializable object with root element
 * evtReabreEvPer, an Id attribute, and ideEvento and ideEmpregador children. Both constructors
 * take indApuracao and perApur from the DTO's ideEvento group. The first takes the environment and
 * employer inscription from ConfiguracaoModel, and the second takes them and the Id from a
 * DownloadArquivoXml.
 */
package br.com.seltebex.esocial.envio.s1298.xml;

import br.com.seltebex.esocial.business.comunicacao.download.retorno.DownloadArquivoXml;
import br.com.seltebex.esocial.business.integracao.s1298.dto.EvtReabreEvPerDTO;
import br.com.seltebex.esocial.envio.comum.EventoXml;
import br.com.seltebex.esocial.envio.comum.IdentificacaoEmpregadorXml;
import br.com.seltebex.esocial.model.configuracao.ConfiguracaoModel;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamAsAttribute;

@XStreamAlias("evtReabreEvPer")
public class S1298EvtReabreEvPerXml {

    /**
     * Serialized as the Id attribute of the root element, not as a child element.
     */
    @XStreamAlias("Id")
    @XStreamAsAttribute
    private String id;
    private EventoXml ideEvento;
    private IdentificacaoEmpregadorXml ideEmpregador;

    /**
     * reabertura.getIdeEvento() is dereferenced without a check, so a null group ends in
     * NullPointerException.
     */
    public S1298EvtReabreEvPerXml(ConfiguracaoModel configuracao, EvtReabreEvPerDTO reabertura, String idEvento) {
        this.id = idEvento;
        this.ideEvento = new EventoXml(reabertura.getIdeEvento().getIndApuracao(),
                reabertura.getIdeEvento().getPerApur(),
                configuracao.getTipoAmbiente());

        this.ideEmpregador = new IdentificacaoEmpregadorXml(configuracao.getTipoInscricao(),
                configuracao.getNumeroInscricao());
    }

    public S1298EvtReabreEvPerXml(EvtReabreEvPerDTO dto, DownloadArquivoXml downloadArquivoXml) {
        this.id = downloadArquivoXml.getId();
        // Here the environment comes from the download's tpAmb export code, not from
        // configuration.
        this.ideEvento = new EventoXml(dto.getIdeEvento().getIndApuracao(), dto.getIdeEvento().getPerApur(),
                downloadArquivoXml.getTpAmb().getCodigoExportacao());
        this.ideEmpregador = new IdentificacaoEmpregadorXml(downloadArquivoXml.getTpInscEmpregador(),
                downloadArquivoXml.getNrInscEmpregador());
    }

    public String getId() {
        return id;
    }

    public EventoXml getIdeEvento() {
        return ideEvento;
    }

    public IdentificacaoEmpregadorXml getIdeEmpregador() {
        return ideEmpregador;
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
}
