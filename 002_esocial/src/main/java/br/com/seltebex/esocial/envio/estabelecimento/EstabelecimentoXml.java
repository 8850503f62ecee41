/*
 * XStream-mapped root of the S-1005 event, serialized as evtTabEstab with Id as an attribute and
 * three child groups: event identification, employer identification and establishment information.
 * One constructor fills these from configuration and database models. The other fills them from
 * explicit employer inscription values and an environment code, as the download path does.
 */
package br.com.seltebex.esocial.envio.estabelecimento;

import br.com.seltebex.esocial.envio.comum.EventoXml;
import br.com.seltebex.esocial.envio.comum.IdentificacaoEmpregadorXml;
import br.com.seltebex.esocial.envio.estabelecimento.grupo.InformacaoEstabelecimentoXml;
import br.com.seltebex.esocial.model.configuracao.ConfiguracaoModel;
import br.com.seltebex.esocial.model.configuracao.TipoEmpregador;
import br.com.seltebex.esocial.model.empregador.EmpregadorModel;
import br.com.seltebex.esocial.model.estabelecimento.EstabelecimentoEntidadeEducacionalModel;
import br.com.seltebex.esocial.model.estabelecimento.EstabelecimentoModel;
import br.com.seltebex.esocial.model.lote.TipoEnvio;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamAsAttribute;

import java.util.List;

/**
 * The XStream aliases set the element names, so renaming a field or an alias changes the generated
 * XML.
 */
@XStreamAlias("evtTabEstab")
public class EstabelecimentoXml {
    /**
     * Id is written as an attribute of evtTabEstab rather than as a child element.
     */
    @XStreamAsAttribute
    @XStreamAlias("Id")
    private String id;

    private EventoXml ideEvento;
    private IdentificacaoEmpregadorXml ideEmpregador;
    private InformacaoEstabelecimentoXml infoEstab;

    /**
     * When configuracao is null, no field is set, so all four stay null and the event is produced
     * without its children.
     */
    public EstabelecimentoXml(ConfiguracaoModel configuracao, EstabelecimentoModel estabelecimento,
            EmpregadorModel empregador, TipoEnvio tipoEnvio, String id,
            List<EstabelecimentoEntidadeEducacionalModel> entidadeEducacional, Integer inicioValidadeEmpregador) {
        if (configuracao != null) {
            this.id = id;
            // The environment type and employer identification both come from configuration, not
            // from the establishment.
            this.ideEvento = new EventoXml(configuracao.getTipoAmbiente());
            this.ideEmpregador = new IdentificacaoEmpregadorXml(configuracao);
            this.infoEstab =
                    new InformacaoEstabelecimentoXml(estabelecimento, configuracao, empregador, tipoEnvio,
                            entidadeEducacional, inicioValidadeEmpregador);
        }
    }

    /**
     * Unlike the first constructor, this one has no null guard, and the employer type and number
     * are used for both the identification and the establishment information groups.
     */
    public EstabelecimentoXml(EstabelecimentoModel estabelecimento, TipoEmpregador tipoEmpregador, String numeroEmpregador,
            TipoEnvio tipoEnvio, String id, String tipoAmbiente) {
        this.id = id;
        this.ideEvento = new EventoXml(tipoAmbiente);
        this.ideEmpregador = new IdentificacaoEmpregadorXml(tipoEmpregador, numeroEmpregador);
        this.infoEstab = new InformacaoEstabelecimentoXml(estabelecimento, tipoEmpregador, numeroEmpregador, tipoEnvio);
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

    public InformacaoEstabelecimentoXml getInfoEstab() {
        return this.infoEstab;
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

    public void setInfoEstab(final InformacaoEstabelecimentoXml infoEstab) {
        this.infoEstab = infoEstab;
    }
}
