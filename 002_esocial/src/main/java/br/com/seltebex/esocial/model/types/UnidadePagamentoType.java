/*
 * Pairs each salary payment unit with its export code and a display label. getOpcoes supplies
 * select options keyed by constant name, and retornarEnumPeloCodigoExportacao maps an export code
 * back to a constant, or to null when the code is blank or unknown.
 */
package br.com.seltebex.esocial.model.types;

import br.com.seltebex.utils.front.OpcaoParaSelect;

import java.util.ArrayList;
import java.util.List;

public enum UnidadePagamentoType {

    /**
     * Blank placeholder. It is listed first among the options, but the code lookup never returns
     * it.
     */
    NAO_ENUMERADO("", ""),
    HORA("1", "Por Hora"),
    DIA("2", "Por Dia"),
    SEMANA("3", "Por Semana"),
    QUINZENA("4", "Por Quinzena"),
    MES("5", "Por Mês"),
    TAREFA("6", "Por Tarefa"),
    NAO_APLICAVEL("7", "Não aplicável - salário exclusivamente variável");

    private final String codigoExportacao;
    private final String descricao;

    UnidadePagamentoType(String codigoExportacao, String descricao) {
        this.codigoExportacao = codigoExportacao;
        this.descricao = descricao;
    }

    public String getCodigoExportacao() {
        return codigoExportacao;
    }

    public String getDescricao() {
        return descricao;
    }


    /**
     * Returns a new list each call, in declaration order, using name() as each option's value.
     */
    public static List<OpcaoParaSelect> getOpcoes() {
        List<OpcaoParaSelect> opcoes = new ArrayList<>();
        for (UnidadePagamentoType opcao : values()) {
            opcoes.add(new OpcaoParaSelect(opcao.name(), opcao.getDescricao()));
        }

        return opcoes;
    }

    public static UnidadePagamentoType retornarEnumPeloCodigoExportacao(String codigoExportacao) {
        // Stops null before the switch, which would throw on it. For example, "5" gives MES, and
        // "8" or blank give null.
        if (codigoExportacao == null || codigoExportacao.isBlank()) {
            return null;
        }

        return switch (codigoExportacao) {
            case "1" -> HORA;
            case "2" -> DIA;
            case "3" -> SEMANA;
            case "4" -> QUINZENA;
            case "5" -> MES;
            case "6" -> TAREFA;
            case "7" -> NAO_APLICAVEL;
            default -> null;
        };
    }
}
