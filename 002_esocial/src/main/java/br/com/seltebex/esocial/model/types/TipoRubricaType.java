/*
 * Pairs each rubric kind with its export code and a display label. getOpcoes supplies select
 * options keyed by constant name, and retornarEnumPeloCodigoExportacao maps an export code back to
 * a constant or to null.
 */
package br.com.seltebex.esocial.model.types;

import br.com.seltebex.utils.front.OpcaoParaSelect;

import java.util.ArrayList;
import java.util.List;

public enum TipoRubricaType {

    NAO_ENUMERADO("", ""),
    VENCIMENTO("1", "Vencimento, provento ou pensão"),
    DESCONTO("2", "Desconto"),
    INFORMATIVA("3", "Informativa"),
    DEDUTORA("4", "Informativa dedutora");

    private final String codigoExportacao;
    private final String descricao;

    TipoRubricaType(String codigoExportacao, String descricao) {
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
     * Returns a new list in declaration order, placeholder included. The option value is name().
     */
    public static List<OpcaoParaSelect> getOpcoes() {
        List<OpcaoParaSelect> opcoes = new ArrayList<>();
        for (TipoRubricaType opcao : values()) {
            opcoes.add(new OpcaoParaSelect(opcao.name(), opcao.getDescricao()));
        }

        return opcoes;
    }

    public static TipoRubricaType retornarEnumPeloCodigoExportacao(String codigoExportacao) {
        // Guard before the switch, since a null selector would throw. For example, "4" gives
        // DEDUTORA, and "0" or blank give null.
        if (codigoExportacao == null || codigoExportacao.isBlank()) {
            return null;
        }

        return switch (codigoExportacao) {
            case "1" -> VENCIMENTO;
            case "2" -> DESCONTO;
            case "3" -> INFORMATIVA;
            case "4" -> DEDUTORA;
            default -> null;
        };
    }
}
