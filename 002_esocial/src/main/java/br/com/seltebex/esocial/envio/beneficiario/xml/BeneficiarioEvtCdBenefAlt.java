/*
 * Builds the evtCdBenefAlt event object that XStream serializes. It holds the Id attribute, the
 * event identification, the employer identification taken from the configuration, and the
 * beneficiary identification and alteration blocks, both built from the same BeneficiarioModel.
 */
package br.com.seltebex.esocial.envio.beneficiario.xml;

import br.com.seltebex.esocial.envio.comum.EventoXml;
import br.com.seltebex.esocial.envio.comum.IdentificacaoEmpregadorXml;
import br.com.seltebex.esocial.model.beneficiario.BeneficiarioModel;
import br.com.seltebex.esocial.model.configuracao.ConfiguracaoModel;
import br.com.seltebex.esocial.model.lote.TipoEnvio;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamAsAttribute;

import lombok.Data;

@XStreamAlias("evtCdBenefAlt")
@Data
public class BeneficiarioEvtCdBenefAlt {
    /**
     * Written as the Id attribute of the root element instead of as a child element.
     */
    @XStreamAsAttribute
    @XStreamAlias("Id")
    private String id;

    @XStreamAlias("ideEvento")
    private EventoXml evento;

    @XStreamAlias("ideEmpregador")
    private IdentificacaoEmpregadorXml identificacaoEmpregador;

    private BeneficiarioIdeBenefXml ideBenef;

    private BeneficiarioAlteracaoXml alteracao;

    public BeneficiarioEvtCdBenefAlt(ConfiguracaoModel configuracao,
                                     BeneficiarioModel beneficiarioModel,
                                     String idEvento,
                                     TipoEnvio tipoEnvio,
                                     String recibo) {

        this.id = idEvento;
        // The first EventoXml argument is "2" for a RETIFICACAO send and "1" for any other
        // TipoEnvio; the receipt parameter and the configuration's environment type are passed
        // with it.
        this.evento = new EventoXml(tipoEnvio.equals(TipoEnvio.RETIFICACAO) ? "2" : "1", recibo, configuracao.getTipoAmbiente());
        this.identificacaoEmpregador = new IdentificacaoEmpregadorXml(configuracao.getTipoInscricao(),
                                                                      configuracao.getNumeroInscricao());

        this.ideBenef = new BeneficiarioIdeBenefXml(beneficiarioModel);
        this.alteracao = new BeneficiarioAlteracaoXml(beneficiarioModel);
    }
}
