/*
 * Builds the infoLotacao wrapper, which holds exactly one of inclusao, alteracao or exclusao,
 * chosen by the TipoEnvio given at construction. The other two stay null, so only the chosen child
 * is written. Each branch passes the model on to the matching group, and the first constructor
 * also passes the process list and start period. Any other TipoEnvio value causes a
 * RuntimeException.
 */
package br.com.seltebex.esocial.envio.lotacao.grupo;

import br.com.seltebex.esocial.model.lotacao.LotacaoTributariaModel;
import br.com.seltebex.esocial.model.lotacao.LotacaoTributariaProcessoModel;
import br.com.seltebex.esocial.model.lote.TipoEnvio;

import com.thoughtworks.xstream.annotations.XStreamAlias;

import java.util.List;

@XStreamAlias("infoLotacao")
public class InformacaoLotacaoXml {
    private InclusaoXml inclusao;
    private AlteracaoXml alteracao;
    private ExclusaoXml exclusao;

    public InformacaoLotacaoXml(LotacaoTributariaModel lotacao, List<LotacaoTributariaProcessoModel> processos,
                                TipoEnvio tipoEnvio, Integer inicioValidade) {
        // A null tipoEnvio makes the switch itself throw NullPointerException before the default
        // branch is reached. Exclusao never receives the process list.
        switch (tipoEnvio) {
            case INCLUSAO:
                this.inclusao = new InclusaoXml(lotacao, processos, inicioValidade);
                break;
            case ALTERACAO:
                this.alteracao = new AlteracaoXml(lotacao, processos, inicioValidade);
                break;
            case EXCLUSAO:
                this.exclusao = new ExclusaoXml(lotacao, inicioValidade);
                break;
            // Reached for any TipoEnvio constant other than these three, so a new send type needs
            // its own case here before it can be built.
            default: throw new RuntimeException("Erro ao tentar criar um tipo de envio não permitido para o arquivo de " +
                    "lotação tributária ");
        }
    }

    /**
     * In this variant each group reads the start period and lawsuits from the model.
     */
    public InformacaoLotacaoXml(LotacaoTributariaModel lotacao, TipoEnvio tipoEnvio) {
        switch (tipoEnvio){

            case INCLUSAO:
                this.inclusao = new InclusaoXml(lotacao);
                break;
            case ALTERACAO:
                this.alteracao = new AlteracaoXml(lotacao);
                break;
            case EXCLUSAO:
                this.exclusao = new ExclusaoXml(lotacao);
                break;

            default: throw new RuntimeException(
                    "Erro ao tentar criar um tipo de envio não permitido para o arquivo de " +
                            "lotação tributária ");
        }
    }

    public InclusaoXml getInclusao() {
        return this.inclusao;
    }

    public AlteracaoXml getAlteracao() {
        return this.alteracao;
    }

    public ExclusaoXml getExclusao() {
        return this.exclusao;
    }

    public void setInclusao(final InclusaoXml inclusao) {
        this.inclusao = inclusao;
    }

    public void setAlteracao(final AlteracaoXml alteracao) {
        this.alteracao = alteracao;
    }

    public void setExclusao(final ExclusaoXml exclusao) {
        this.exclusao = exclusao;
    }
}
