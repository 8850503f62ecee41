/*
 * Builds the root evtTSVTermino element of the S-2399, either from the client configuration for a
 * new send or from a downloaded event for rebuilding. Both constructors fill the Id attribute, the
 * event identification and the employer identification. When a DTO is given, they also fill the
 * worker and termination blocks.
 */
package br.com.seltebex.esocial.envio.s2399.xml;

import br.com.seltebex.esocial.business.comunicacao.download.retorno.DownloadArquivoXml;
import br.com.seltebex.esocial.business.integracao.s2399.dto.EvtTSVTerminoDTO;
import br.com.seltebex.esocial.envio.comum.EventoXml;
import br.com.seltebex.esocial.envio.comum.IdentificacaoEmpregadorXml;
import br.com.seltebex.esocial.model.configuracao.ConfiguracaoModel;
import br.com.seltebex.esocial.model.lote.TipoEnvio;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamAsAttribute;

@XStreamAlias("evtTSVTermino")
public class S2399EvtTSVTerminoXml {

    /**
     * Written as the Id attribute of the root element rather than as a child element.
     */
    @XStreamAsAttribute
    @XStreamAlias("Id")
    private String Id;
    private EventoXml ideEvento;
    private IdentificacaoEmpregadorXml ideEmpregador;
    private S2399IdeTrabSemVinculoXml ideTrabSemVinculo;
    private S2399InfoTSVTerminoXml infoTSVTermino;

    /**
     * tipoEnvio must not be null because equals is called on it. RETIFICACAO gives "2" as the
     * first EventoXml argument and any other type gives "1"; the receipt comes from the recibo
     * argument and the environment type from the configuration.
     */
    public S2399EvtTSVTerminoXml(final ConfiguracaoModel configuracao, final EvtTSVTerminoDTO termino, final String idEvento, final TipoEnvio tipoEnvio, final String recibo) {
        this.Id = idEvento;

        this.ideEvento = new EventoXml((tipoEnvio.equals(TipoEnvio.RETIFICACAO) ? "2" : "1"), recibo, configuracao.getTipoAmbiente());
        this.ideEmpregador = new IdentificacaoEmpregadorXml(configuracao.getTipoInscricao(), configuracao.getNumeroInscricao());

        // A null termino leaves ideTrabSemVinculo and infoTSVTermino null, so only the
        // identification blocks are serialized.
        if (termino != null) {

            this.ideTrabSemVinculo = new S2399IdeTrabSemVinculoXml(termino);
            this.infoTSVTermino = new S2399InfoTSVTerminoXml(termino.getInfoTSVTermino());
        }
    }

    /**
     * Takes the Id, receipt, environment and employer inscription from the downloaded file. The
     * comparison is called on the constant, so a null send type gives "1".
     */
    public S2399EvtTSVTerminoXml(final EvtTSVTerminoDTO dto, final DownloadArquivoXml downloadArquivoXml) {
        this.Id = downloadArquivoXml.getId();

        this.ideEvento = new EventoXml((TipoEnvio.RETIFICACAO.equals(downloadArquivoXml.getTipoEnvio()) ? "2" : "1"), downloadArquivoXml.getNrRec(), downloadArquivoXml.getTpAmb().getCodigoExportacao());
        this.ideEmpregador = new IdentificacaoEmpregadorXml(downloadArquivoXml.getTpInscEmpregador(), downloadArquivoXml.getNrInscEmpregador());

        if (dto != null) {
            this.ideTrabSemVinculo = new S2399IdeTrabSemVinculoXml(dto);
            this.infoTSVTermino = new S2399InfoTSVTerminoXml(dto.getInfoTSVTermino());
        }
    }

    public String getId() {
        return this.Id;
    }

    public EventoXml getIdeEvento() {
        return this.ideEvento;
    }

    public IdentificacaoEmpregadorXml getIdeEmpregador() {
        return this.ideEmpregador;
    }

    public S2399IdeTrabSemVinculoXml getIdeTrabSemVinculo() {
        return this.ideTrabSemVinculo;
    }

    public S2399InfoTSVTerminoXml getInfoTSVTermino() {
        return this.infoTSVTermino;
    }

    public void setId(final String Id) {
        this.Id = Id;
    }

    public void setIdeEvento(final EventoXml ideEvento) {
        this.ideEvento = ideEvento;
    }

    public void setIdeEmpregador(final IdentificacaoEmpregadorXml ideEmpregador) {
        this.ideEmpregador = ideEmpregador;
    }

    public void setIdeTrabSemVinculo(final S2399IdeTrabSemVinculoXml ideTrabSemVinculo) {
        this.ideTrabSemVinculo = ideTrabSemVinculo;
    }

    public void setInfoTSVTermino(final S2399InfoTSVTerminoXml infoTSVTermino) {
        this.infoTSVTermino = infoTSVTermino;
    }
}
