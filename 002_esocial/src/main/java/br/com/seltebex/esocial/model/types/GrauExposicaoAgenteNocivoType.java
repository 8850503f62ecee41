/*
 * Maps each harmful-agent exposure grade to the export code and description stored with its
 * constant, and converts in both directions. getOpcoes lists every constant for a selection, keyed
 * by constant name, while retornarEnumPeloCodigoExportacao turns an export code back into a
 * constant; NAO_ENUMERADO carries empty strings and stands for no value chosen.
 */
package br.com.seltebex.esocial.model.types;

import br.com.seltebex.utils.front.OpcaoParaSelect;

import java.util.ArrayList;
import java.util.List;

public enum GrauExposicaoAgenteNocivoType {

    /**
     * Blank code and description; getOpcoes still lists it first, but the code lookup never
     * returns it.
     */
    NAO_ENUMERADO("", ""),
    NAO_ENSEJADOR("1", "Não ensejador de aposentadoria especial"),
    FAE15_12("2", "Ensejador de aposentadoria especial - FAE15_12% (15 anos de contribuição e alíquota de 12%)"),
    FAE20_09("3", "Ensejador de aposentadoria especial - FAE20_09% (20 anos de contribuição e alíquota de 9%)"),
    FAE25_06("4", "Ensejador de aposentadoria especial - FAE25_06% (25 anos de contribuição e alíquota de 6%)");

    private final String codigoExportacao;
    private final String descricao;

    GrauExposicaoAgenteNocivoType(String codigoExportacao, String descricao) {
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
        for (GrauExposicaoAgenteNocivoType opcao : GrauExposicaoAgenteNocivoType.values()) {
            // The option key is name(), e.g. "FAE20_09", not the export code "3", so a selected
            // key matches constant names rather than export codes.
            opcoes.add(new OpcaoParaSelect(opcao.name(), opcao.getDescricao()));
        }
        return opcoes;
    }

    public static GrauExposicaoAgenteNocivoType retornarEnumPeloCodigoExportacao(String codigoExportacao) {
        // Null, empty or whitespace-only input gives null rather than NAO_ENUMERADO.
        if (codigoExportacao == null || codigoExportacao.isBlank()) {
            return null;
        }

        // Matching is exact, so any unmatched code such as "5" or " 1" falls to the default null.
        switch (codigoExportacao) {
            case "1":
                return NAO_ENSEJADOR;
            case "2":
                return FAE15_12;
            case "3":
                return FAE20_09;
            case "4":
                return FAE25_06;
            default:
                return null;
        }
    }
}
