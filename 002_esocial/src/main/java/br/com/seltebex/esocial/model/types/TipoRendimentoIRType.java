/*
 * Pairs each income type used for IR with its export code and a display label. The options list is
 * keyed by constant name, and the lookup turns an export code back into a constant or null.
 */
package br.com.seltebex.esocial.model.types;

import br.com.seltebex.utils.front.OpcaoParaSelect;

import java.util.ArrayList;
import java.util.List;

public enum TipoRendimentoIRType {
    
    NAO_ENUMERADO("", ""),
    /**
     * The codes are not consecutive (11 to 14, then 18 and 79), so ordinal() cannot stand in for
     * the export code.
     */
    MENSAL("11", "Remuneração mensal"),
    ANUAL("12", "13º salário"),
    FERIAS("13", "Férias"),
    PLR("14", "PLR"),
    RRA("18", "RRA"),
    ISENTO("79", "Rendimento isento ou não tributável");
    
    private final String codigoExportacao;
    private final String descricao;

    TipoRendimentoIRType(String codigoExportacao, String descricao) {
        this.codigoExportacao = codigoExportacao;
        this.descricao = descricao;
    }

    public String getCodigoExportacao() {
        return codigoExportacao;
    }

    public String getDescricao() {
        return descricao;
    }


    public static List<OpcaoParaSelect> getOpcoes() {
        List<OpcaoParaSelect> opcoes = new ArrayList<>();
        for (TipoRendimentoIRType opcao : values()) {
            opcoes.add(new OpcaoParaSelect(opcao.name(), opcao.getDescricao()));
        }

        return opcoes;
    }

    public static TipoRendimentoIRType retornarEnumPeloCodigoExportacao(String codigoExportacao) {
        // Null and blank return null before the switch, which would otherwise throw on null. For
        // example, "79" gives ISENTO and "15" gives null.
        if (codigoExportacao == null || codigoExportacao.isBlank()) {
            return null;
        }

        return switch (codigoExportacao) {
            case "11" -> MENSAL;
            case "12" -> ANUAL;
            case "13" -> FERIAS;
            case "14" -> PLR;
            case "18" -> RRA;
            case "79" -> ISENTO;
            default -> null;
        };
    }
}
