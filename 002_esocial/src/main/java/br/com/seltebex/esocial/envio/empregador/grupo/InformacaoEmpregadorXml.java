/*
 * Wraps the employer event body and picks one of three child groups by TipoEnvio: inclusao,
 * alteracao or exclusao. Exactly one of them is set and the others stay null. The two constructors
 * differ only in where the validity start comes from: an explicit inicioValidade, or the model
 * alone. Any other TipoEnvio constant raises a RuntimeException, and a null tipoEnvio fails in the
 * switch itself with a NullPointerException.
 */
package br.com.seltebex.esocial.envio.empregador.grupo;

import br.com.seltebex.esocial.model.empregador.EmpregadorModel;
import br.com.seltebex.esocial.model.lote.TipoEnvio;

import com.thoughtworks.xstream.annotations.XStreamAlias;

import lombok.Data;

@XStreamAlias("infoEmpregador")
@Data
public class InformacaoEmpregadorXml {

    private InclusaoXml inclusao;
    private AlteracaoXml alteracao;
    private ExclusaoXml exclusao;

    /**
     * Construtor base
     */
    public InformacaoEmpregadorXml(final EmpregadorModel empregador, final TipoEnvio tipoEnvio, final Integer inicioValidade) {

        // For EXCLUSAO the end of validity always comes from empregador.getFimValid(), even though
        // the start comes from the argument.
        switch (tipoEnvio) {
            case INCLUSAO:
                this.inclusao = new InclusaoXml(empregador, inicioValidade);
                break;
            case ALTERACAO:
                this.alteracao = new AlteracaoXml(empregador, inicioValidade);
                break;
            case EXCLUSAO:
                this.exclusao = new ExclusaoXml(inicioValidade, empregador.getFimValid());
                break;

            default:
                throw new RuntimeException("Erro ao tentar criar um tipo de envio não permitido para o arquivo de empregador ");
        }

    }

    /**
     * Construtor que usa o início de validade do próprio empregador
     */
    public InformacaoEmpregadorXml(final EmpregadorModel empregador, final TipoEnvio tipoEnvio) {

        // This is the same dispatch as above, but exclusao takes both its start and its end from
        // the model.
        switch (tipoEnvio) {
            case INCLUSAO:
                this.inclusao = new InclusaoXml(empregador);
                break;
            case ALTERACAO:
                this.alteracao = new AlteracaoXml(empregador);
                break;
            case EXCLUSAO:
                this.exclusao = new ExclusaoXml(empregador.getIniValid(), empregador.getFimValid());
                break;

            default:
                throw new RuntimeException("Erro ao tentar criar um tipo de envio não permitido para o arquivo de empregador ");
        }

    }

}
