/*
 * Assembles the evtCessao root element that XStream serializes, filling every child in the
 * constructor from the configuration and the cessão model. The event id becomes the Id attribute,
 * and ideEvento carries the rectification flag, receipt and environment. ideEmpregador holds the
 * employer inscription, ideVinculo the worker, and infoCessao the start or end block chosen by the
 * ArquivoEsocial value.
 */
package br.com.seltebex.esocial.envio.cessao.xml;

import br.com.seltebex.esocial.envio.comum.EventoXml;
import br.com.seltebex.esocial.envio.comum.IdentificacaoEmpregadorXml;
import br.com.seltebex.esocial.model.cessao.CessaoModel;
import br.com.seltebex.esocial.model.configuracao.ConfiguracaoModel;
import br.com.seltebex.esocial.model.lote.ArquivoEsocial;
import br.com.seltebex.esocial.model.lote.TipoEnvio;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamAsAttribute;

import lombok.Getter;
import lombok.Setter;

//  S-2231 | Evento de cessão
@Getter
@Setter
@XStreamAlias("evtCessao")
public class CessaoEvtCessaoXml {

    @XStreamAsAttribute
    @XStreamAlias("Id")
    private String Id;

    private EventoXml ideEvento;

    private IdentificacaoEmpregadorXml ideEmpregador;

    private CessaoIdeVinculoXml ideVinculo;

    /**
     * Unlike its siblings this field is package-private, but XStream reads fields directly, so
     * infoCessao is still written as a child element.
     */
    CessaoInfoCessaoXml infoCessao;

    /**
     * tipoEnvio must be non-null because equals is called on it. RETIFICACAO maps to "2" and
     * anything else to "1", and EventoXml keeps recibo only for "2".
     */
    public CessaoEvtCessaoXml(ConfiguracaoModel configuracao, CessaoModel cessao, String idEvento, TipoEnvio tipoEnvio,
            String recibo, ArquivoEsocial evento) {

        // 0. campo attr da tag 'evento' - ID do evento
        this.Id = idEvento;
        // 1. montar a tag 'ideEvento'
        this.ideEvento = new EventoXml(tipoEnvio.equals(TipoEnvio.RETIFICACAO) ? "2" : "1", recibo,
                configuracao.getTipoAmbiente());
        // 2. montar a tag 'ideEmpregador'
        this.ideEmpregador = new IdentificacaoEmpregadorXml(configuracao.getTipoInscricao(),
                configuracao.getNumeroInscricao());
        // 3. montar a tag 'ideVinculo'
        this.ideVinculo = new CessaoIdeVinculoXml(cessao);
        // 4. montar a tag 'infoCessao'
        this.infoCessao = new CessaoInfoCessaoXml(cessao, evento);
    }

}
