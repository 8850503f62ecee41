/*
 * Builds the infoRubrica XML element, which holds exactly one of inclusao, alteracao or exclusao
 * according to the TipoEnvio. Both constructors pick the child with a switch and leave the other
 * two fields null. They differ only in the start of validity they pass down. The setters can
 * replace any child after construction.
 */
package br.com.seltebex.esocial.envio.rubrica.xml;

import br.com.seltebex.esocial.model.lote.TipoEnvio;
import br.com.seltebex.esocial.model.rubrica.RubricaModel;

import com.thoughtworks.xstream.annotations.XStreamAlias;

@XStreamAlias("infoRubrica")
public class RubricaInfoRubricaXml {

    private RubricaInclusaoXml inclusao;
    private RubricaAlteracaoXml alteracao;
    private RubricaExclusaoXml exclusao;

    public RubricaInfoRubricaXml(RubricaModel rubrica, TipoEnvio tipoEnvio, Integer inicioValidadeEmpregador) {
        // Any TipoEnvio other than the three handled values throws a RuntimeException. A null
        // tipoEnvio fails in the switch with a NullPointerException.
        switch (tipoEnvio) {
            case INCLUSAO:
                this.inclusao = new RubricaInclusaoXml(rubrica, inicioValidadeEmpregador);
                break;
            case ALTERACAO:
                this.alteracao = new RubricaAlteracaoXml(rubrica, inicioValidadeEmpregador);
                break;
            case EXCLUSAO:
                this.exclusao = new RubricaExclusaoXml(rubrica, inicioValidadeEmpregador);
                break;
            default:
                throw new RuntimeException("Erro ao tentar criar um tipo de envio não permitido para o arquivo de rubrica ");
        }
    }

    // Usa o início da validade da própria rubrica no lugar do início da validade do empregador
    public RubricaInfoRubricaXml(RubricaModel rubrica, TipoEnvio tipoEnvio) {
        switch (tipoEnvio) {
            case INCLUSAO:
                // Passing the rubrica's own start as the employer's start means the less-than
                // comparison in RubricaIdeRubricaXml is never true, so the rubrica's start is
                // formatted unchanged. Unlike the other constructor, a null rubrica throws here
                // before any child is built.
                this.inclusao = new RubricaInclusaoXml(rubrica, rubrica.getIniValid());
                break;
            case ALTERACAO:
                this.alteracao = new RubricaAlteracaoXml(rubrica, rubrica.getIniValid());
                break;
            case EXCLUSAO:
                this.exclusao = new RubricaExclusaoXml(rubrica, rubrica.getIniValid());
                break;
            default:
                throw new RuntimeException("Erro ao tentar criar um tipo de envio não permitido para o arquivo de rubrica ");
        }
    }

    //region GETS
    public RubricaInclusaoXml getInclusao() {
        return inclusao;
    }

    public RubricaAlteracaoXml getAlteracao() {
        return alteracao;
    }

    public RubricaExclusaoXml getExclusao() {
        return exclusao;
    }
    //endregion

    public void setInclusao(final RubricaInclusaoXml inclusao) {
        this.inclusao = inclusao;
    }

    public void setAlteracao(final RubricaAlteracaoXml alteracao) {
        this.alteracao = alteracao;
    }

    public void setExclusao(final RubricaExclusaoXml exclusao) {
        this.exclusao = exclusao;
    }
}
