/*
 * Maps working-hours regime codes "1" to "4" to constants whose labels cite the matching CLT
 * provisions. It produces select options from every constant, including the empty NAO_ENUMERADO
 * placeholder, and resolves an export code back to its constant. Lookup handles null, blank and
 * unknown input the same way: each returns null.
 */
package br.com.seltebex.esocial.model.types;

import br.com.seltebex.utils.front.OpcaoParaSelect;

import java.util.ArrayList;
import java.util.List;

public enum RegimeJornadaEmpregadoType {

    /**
     * The placeholder's empty code and label make it a blank first entry in the option list, but
     * the lookup never returns it.
     */
    NAO_ENUMERADO("",""),
    SUBMETIDO_HORARIO_TRABALHO("1", "Submetido a horário de trabalho (Capítulo II do Título II da CLT)"),
    ATIVIDADE_EXTERNA("2", "Atividade externa especificada no inciso I do art. 62 da CLT"),
    FUNCAO_ESPECIFICA("3", "Função especificada no inciso II do art. 62 da CLT"),
    TELETRABALHO("4", "Teletrabalho, previsto no inciso III do art. 62 da CLT"),
    ;

    private final String codigoExportacao;
    private final String descricao;

    RegimeJornadaEmpregadoType(final String codigoExportacao, final String descricao) {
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
        // The list has five entries, one per constant, each valued by name(): for example
        // "TELETRABALHO", not "4".
        for(RegimeJornadaEmpregadoType grauInstrucao: RegimeJornadaEmpregadoType.values()) {
            opcoes.add(new OpcaoParaSelect(grauInstrucao.name(), grauInstrucao.getDescricao()));
        }
        return opcoes;
    }

    public static RegimeJornadaEmpregadoType retornarEnumPeloCodigoExportacao(final String codigoExportacao) {
        if (codigoExportacao == null || codigoExportacao.isBlank()) { return null; }
        // The switch compares exact strings, so " 1" with a leading space passes the blank check
        // but matches no case and returns null.
        return switch (codigoExportacao) {
            case "1" -> SUBMETIDO_HORARIO_TRABALHO;
            case "2" -> ATIVIDADE_EXTERNA;
            case "3" -> FUNCAO_ESPECIFICA;
            case "4" -> TELETRABALHO;
            default -> null;
        };
    }
}
