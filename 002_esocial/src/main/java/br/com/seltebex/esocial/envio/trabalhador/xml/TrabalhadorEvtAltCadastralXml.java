/*
 * Assembles the root "evtAltCadastral" element for a worker registration-change event from
 * configuration, worker and regime data. The constructor builds each child in turn. The event
 * header comes from the send type, receipt and environment, and the employer identification from
 * the configuration's inscription type and number. The worker identification and the change block
 * come from the worker model, and the change block also takes both regime types. The event id
 * becomes an XML attribute of the root element.
 */
package br.com.seltebex.esocial.envio.trabalhador.xml;

import br.com.seltebex.esocial.envio.comum.EventoXml;
import br.com.seltebex.esocial.envio.comum.IdentificacaoEmpregadorXml;
import br.com.seltebex.esocial.model.configuracao.ConfiguracaoModel;
import br.com.seltebex.esocial.model.lote.TipoEnvio;
import br.com.seltebex.esocial.model.trabalhador.TrabalhadorModel;
import br.com.seltebex.esocial.model.types.RegimePrevidenciarioType;
import br.com.seltebex.esocial.model.types.RegimeTrabalhistaType;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamAsAttribute;

/**
 * Representa as informações do trabalhador a serem enviadas em um xml.
 */
@XStreamAlias("evtAltCadastral")
public class TrabalhadorEvtAltCadastralXml {

    /**
     * XStreamAsAttribute together with the alias writes this value as an attribute named "Id" on
     * the root element, not as a child element.
     */
    @XStreamAsAttribute
    @XStreamAlias("Id")
    private String Id;
    private EventoXml ideEvento;
    private IdentificacaoEmpregadorXml ideEmpregador;
    private TrabalhadorIdeTrabalhadorXml ideTrabalhador;
    private TrabalhadorAlteracaoXml alteracao;

    public TrabalhadorEvtAltCadastralXml(ConfiguracaoModel configuracao, TrabalhadorModel trabalhador,
                                         RegimePrevidenciarioType tpRegPrev, RegimeTrabalhistaType tpRegTrab,
                                         String idEvento, TipoEnvio tipoEnvio, String recibo) {
        this.Id = idEvento;
        // RETIFICACAO maps to "2" and every other send type to "1", and the receipt is passed
        // along. equals is called on tipoEnvio, so a null send type throws NullPointerException.
        this.ideEvento = new EventoXml(tipoEnvio.equals(TipoEnvio.RETIFICACAO) ? "2" : "1", recibo,
                configuracao.getTipoAmbiente());
        // Employer identity is read only from the configuration, not from the worker.
        this.ideEmpregador = new IdentificacaoEmpregadorXml(configuracao.getTipoInscricao(),
                configuracao.getNumeroInscricao());
        this.ideTrabalhador = new TrabalhadorIdeTrabalhadorXml(trabalhador);
        // Both regime types are forwarded here. The type shown below,
        // TrabalhadorInfoDeficienciaXml, takes the labour regime into account.
        this.alteracao = new TrabalhadorAlteracaoXml(trabalhador, tpRegPrev, tpRegTrab);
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

    public TrabalhadorIdeTrabalhadorXml getIdeTrabalhador() {
        return ideTrabalhador;
    }

    public TrabalhadorAlteracaoXml getAlteracao() {
        return alteracao;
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

    public void setIdeTrabalhador(final TrabalhadorIdeTrabalhadorXml ideTrabalhador) {
        this.ideTrabalhador = ideTrabalhador;
    }

    public void setAlteracao(final TrabalhadorAlteracaoXml alteracao) {
        this.alteracao = alteracao;
    }

}
