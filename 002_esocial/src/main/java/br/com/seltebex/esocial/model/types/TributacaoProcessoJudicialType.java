/*
 * Pairs each tax covered by a judicial process with its export code and a display label. The
 * options list is keyed by constant name, and the code lookup returns null for blank or unknown
 * input.
 */
package br.com.seltebex.esocial.model.types;

import br.com.seltebex.utils.front.OpcaoParaSelect;

import java.util.ArrayList;
import java.util.List;

public enum TributacaoProcessoJudicialType {

    NAO_ENUMERADO("", ""),
    IRRF("1", "IRRF"),
    CONTRIBUICOES_SOCIAIS("2", "Contribuições sociais do trabalhador");

    private final String codigoExportacao;
    private final String descricao;

    TributacaoProcessoJudicialType(String codigoExportacao, String descricao) {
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
     * New list each call, in declaration order, with NAO_ENUMERADO first and an empty label.
     */
    public static List<OpcaoParaSelect> getOpcoes() {
        List<OpcaoParaSelect> opcoes = new ArrayList<>();
        for (TributacaoProcessoJudicialType opcao : values()) {
            opcoes.add(new OpcaoParaSelect(opcao.name(), opcao.getDescricao()));
        }

        return opcoes;
    }

    public static TributacaoProcessoJudicialType retornarEnumPeloCodigoExportacao(String codigoExportacao) {
        // A null or blank code returns null here, since a switch on null would throw. For example,
        // "2" gives CONTRIBUICOES_SOCIAIS and "3" gives null.
        if (codigoExportacao == null || codigoExportacao.isBlank()) {
            return null;
        }

        return switch (codigoExportacao) {
            case "1" -> IRRF;
            case "2" -> CONTRIBUICOES_SOCIAIS;
            default -> null;
        };
    }
}
