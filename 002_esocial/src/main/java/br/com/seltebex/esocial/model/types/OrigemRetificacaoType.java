/*
 * Maps rectification origin codes "1" to "3" to constants with Portuguese labels, builds select
 * options from them, and resolves an export code back to its constant. NAO_ENUMERADO has an empty
 * code and label. It appears in the option list but is never returned by the lookup.
 */
package br.com.seltebex.esocial.model.types;

import br.com.seltebex.utils.front.OpcaoParaSelect;

import java.util.ArrayList;
import java.util.List;

public enum OrigemRetificacaoType {

    /**
     * The empty code cannot be matched: the lookup returns null for blank input before it reaches
     * the switch.
     */
    NAO_ENUMERADO("", ""),
    INICIATIVA_EMPREGADOR("1", "Por iniciativa do empregador"),
    REVISAO_ADMINISTRATIVA("2", "Revisão administrativa"),
    DETERMINACAO_JUDICIAL("3", "Determinação judicial"),
    ;

    private final String codigoExportacao;
    private final String descricao;

    OrigemRetificacaoType(final String codigoExportacao, final String descricao) {
        this.codigoExportacao = codigoExportacao;
        this.descricao = descricao;
    }

    public String getCodigoExportacao() {
        return this.codigoExportacao;
    }

    public String getDescricao() {
        return this.descricao;
    }

    public static List<OpcaoParaSelect> getOpcoes() {
        final List<OpcaoParaSelect> opcoes = new ArrayList<>();
        for(OrigemRetificacaoType grauInstrucao: OrigemRetificacaoType.values()) {
            // The option value is the constant's name() and its label is the description, so the
            // export code never reaches the option list.
            opcoes.add(new OpcaoParaSelect(grauInstrucao.name(), grauInstrucao.getDescricao()));
        }
        return opcoes;
    }

    public static OrigemRetificacaoType retornarEnumPeloCodigoExportacao(final String codigoExportacao) {
        // Null, "" and whitespace-only input all return null, and an unknown code such as "9" also
        // falls to the default null.
        if (codigoExportacao == null || codigoExportacao.isBlank()) { return null; }
        return switch (codigoExportacao) {
            case "1" -> INICIATIVA_EMPREGADOR;
            case "2" -> REVISAO_ADMINISTRATIVA;
            case "3" -> DETERMINACAO_JUDICIAL;
            default -> null;
        };
    }
}
