/*
 * Builds the top-level "infoProcesso" element and, based on the send type, fills exactly one of
 * its three children: inclusion, change or exclusion. The other two stay null and are therefore
 * not serialized. The first constructor passes an explicit start period and suspension list down
 * to the chosen child, while the second lets each child read everything from the model. Any send
 * type other than the three handled ones stops construction with a RuntimeException.
 */
package br.com.seltebex.esocial.envio.processo.grupo;

import br.com.seltebex.esocial.model.lote.TipoEnvio;
import br.com.seltebex.esocial.model.processo.InformacaoProcessoModel;
import br.com.seltebex.esocial.model.processo.InformacaoProcessoSuspensaoModel;

import com.thoughtworks.xstream.annotations.XStreamAlias;

import java.util.List;

@XStreamAlias("infoProcesso")
public class InformacaoProcessoXml {

    private InclusaoXml inclusao;
    private AlteracaoXml alteracao;
    private ExclusaoXml exclusao;

    public InformacaoProcessoXml(InformacaoProcessoModel processo, List<InformacaoProcessoSuspensaoModel> suspensoes, TipoEnvio tipoEnvio, Integer inicioValidade) {
        // Switching on a null tipoEnvio throws a NullPointerException before any case is chosen.
        switch (tipoEnvio) {
            case INCLUSAO:
                this.inclusao = new InclusaoXml(processo, suspensoes, inicioValidade);
                break;
            case ALTERACAO:
                this.alteracao = new AlteracaoXml(processo, suspensoes, inicioValidade);
                break;
            case EXCLUSAO:
                // Exclusion takes no suspension list, because ExclusaoXml carries only the
                // identification.
                this.exclusao = new ExclusaoXml(processo, inicioValidade);
                break;
            // Reached by any TipoEnvio constant other than these three, so the object is never
            // left with all three children null.
            default:
                throw new RuntimeException("Erro ao tentar criar um tipo de envio não permitido para o arquivo de processo ");
        }
    }


    /**
     * Same dispatch, but each child builds itself from the model alone.
     */
    public InformacaoProcessoXml(InformacaoProcessoModel processo, TipoEnvio tipoEnvio) {
        switch (tipoEnvio) {
            case INCLUSAO:
                this.inclusao = new InclusaoXml(processo);
                break;
            case ALTERACAO:
                this.alteracao = new AlteracaoXml(processo);
                break;
            case EXCLUSAO:
                this.exclusao = new ExclusaoXml(processo);
                break;
            default:
                throw new RuntimeException("Erro ao tentar criar um tipo de envio não permitido para o arquivo de processo ");
        }
    }


    public InclusaoXml getInclusao() {
        return inclusao;
    }

    public AlteracaoXml getAlteracao() {
        return alteracao;
    }

    public ExclusaoXml getExclusao() {
        return exclusao;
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
