/*
 * Models the evtTabLotacao root element that XStream serializes, with the event id as its Id
 * attribute and child groups for event data, employer identity and lotação details. The two
 * constructors differ in where values come from. The first reads environment and employer
 * inscription from the configuration and passes processes and the adjusted start date to the
 * details group. The second takes environment and inscription as explicit arguments and builds
 * details from the record and send type alone.
 */
package br.com.seltebex.esocial.envio.lotacao;

import br.com.seltebex.esocial.envio.comum.EventoXml;
import br.com.seltebex.esocial.envio.comum.IdentificacaoEmpregadorXml;
import br.com.seltebex.esocial.envio.lotacao.grupo.InformacaoLotacaoXml;
import br.com.seltebex.esocial.model.configuracao.ConfiguracaoModel;
import br.com.seltebex.esocial.model.configuracao.TipoEmpregador;
import br.com.seltebex.esocial.model.lotacao.LotacaoTributariaModel;
import br.com.seltebex.esocial.model.lotacao.LotacaoTributariaProcessoModel;
import br.com.seltebex.esocial.model.lote.TipoEnvio;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamAsAttribute;

import java.util.List;

import lombok.Data;

/**
 * Lombok generates accessors, equals, hashCode and toString; because explicit constructors exist,
 * no no-argument constructor is generated.
 */
@Data
@XStreamAlias("evtTabLotacao")
public class LotacaoXml {

    /**
     * Serialized as an attribute named Id on the root element rather than as a child element.
     */
    @XStreamAsAttribute
    @XStreamAlias("Id")
    private String id;
    private EventoXml ideEvento;
    private IdentificacaoEmpregadorXml ideEmpregador;
    private InformacaoLotacaoXml infoLotacao;

    public LotacaoXml(final ConfiguracaoModel configuracao,
                      final LotacaoTributariaModel lotacao,
                      final List<LotacaoTributariaProcessoModel> listaProcessos,
                      final TipoEnvio tipoEnvio,
                      final String idEvento,
                      final Integer inicioValidade) {
        this.id = idEvento;
        this.ideEvento = new EventoXml(configuracao.getTipoAmbiente());
        this.ideEmpregador = new IdentificacaoEmpregadorXml(configuracao.getTipoInscricao(),
                configuracao.getNumeroInscricao());
        this.infoLotacao = new InformacaoLotacaoXml(lotacao, listaProcessos, tipoEnvio, inicioValidade);
    }

    public LotacaoXml(final LotacaoTributariaModel lotacao,
                      final TipoEmpregador tpInscEmpregador,
                      final String nrInscEmpregador,
                      final TipoEnvio tipoEnvio,
                      final String idEvento,
                      final String tipoAmbiente) {
        this.id = idEvento;
        this.ideEvento = new EventoXml(tipoAmbiente);
        this.ideEmpregador = new IdentificacaoEmpregadorXml(tpInscEmpregador, nrInscEmpregador);
        this.infoLotacao = new InformacaoLotacaoXml(lotacao, tipoEnvio);
    }

}
