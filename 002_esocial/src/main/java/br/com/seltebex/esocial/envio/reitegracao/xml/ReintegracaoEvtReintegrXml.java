/*
 * Root object that XStream serializes as the evtReintegr element. The constructor builds all four
 * child groups from the configuration and the reinstatement model. The result carries an Id
 * attribute and the ideEvento, ideEmpregador, ideVinculo and infoReintegr elements in field order.
 * The setters let a caller replace any group after construction.
 */
package br.com.seltebex.esocial.envio.reitegracao.xml;

import br.com.seltebex.esocial.envio.comum.EventoXml;
import br.com.seltebex.esocial.envio.comum.IdentificacaoEmpregadorXml;
import br.com.seltebex.esocial.model.configuracao.ConfiguracaoModel;
import br.com.seltebex.esocial.model.lote.TipoEnvio;
import br.com.seltebex.esocial.model.reintegracao.ReintegracaoModel;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamAsAttribute;

@XStreamAlias("evtReintegr")
public class ReintegracaoEvtReintegrXml {

    /**
     * Written as an attribute of evtReintegr instead of as a child element.
     */
    @XStreamAsAttribute
    @XStreamAlias("Id")
    private String id;
    private EventoXml ideEvento;
    private IdentificacaoEmpregadorXml ideEmpregador;
    private ReintegracaoIdeVinculoXml ideVinculo;
    private ReintegracaoInfoReintegrXml infoReintegr;

    /**
     * tipoEnvio must not be null because equals is called on it. RETIFICACAO gives "2" as the
     * first EventoXml argument and any other value gives "1". recibo and the configuration's
     * environment type go to EventoXml. The configuration also supplies the employer inscription
     * type and number.
     */
    public ReintegracaoEvtReintegrXml(ConfiguracaoModel configuracao, ReintegracaoModel reintegracao, String idEvento, TipoEnvio tipoEnvio, String recibo) {
        this.id = idEvento;
        this.ideEvento = new EventoXml(tipoEnvio.equals(TipoEnvio.RETIFICACAO) ? "2" : "1", recibo, configuracao.getTipoAmbiente());
        this.ideEmpregador = new IdentificacaoEmpregadorXml(configuracao.getTipoInscricao(), configuracao.getNumeroInscricao());
        this.ideVinculo = new ReintegracaoIdeVinculoXml(reintegracao);
        this.infoReintegr = new ReintegracaoInfoReintegrXml(reintegracao);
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

    public ReintegracaoIdeVinculoXml getIdeVinculo() {
        return this.ideVinculo;
    }

    public ReintegracaoInfoReintegrXml getInfoReintegr() {
        return this.infoReintegr;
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

    public void setIdeVinculo(final ReintegracaoIdeVinculoXml ideVinculo) {
        this.ideVinculo = ideVinculo;
    }

    public void setInfoReintegr(final ReintegracaoInfoReintegrXml infoReintegr) {
        this.infoReintegr = infoReintegr;
    }
}
