/*
 * Lists the admission indicators, normal or arising from a tax inspection or court decision, with
 * a blank NAO_ENUMERADO, and converts between constants, their export codes and selection options
 * keyed by constant name.
 */
package br.com.seltebex.esocial.model.types;

import br.com.seltebex.utils.front.OpcaoParaSelect;

import java.util.ArrayList;
import java.util.List;

public enum IndicativoAdmissaoType {

    /**
     * Placeholder with empty strings; reachable through getOpcoes and valueOf but never returned
     * by the code lookup.
     */
    NAO_ENUMERADO("", ""),
    NORMAL("1", "Normal"),
    DECORRENTE_AÇAO_FISCAL("2", "Decorrente de ação fiscal"),
    DECORRENTE_DECISAO_JUDICIAL("3", "Decorrente de decisão judicial");

    private final String codigoExportacao;
    private final String descricao;

    IndicativoAdmissaoType(String codigoExportacao, String descricao) {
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
        for (IndicativoAdmissaoType opcao : IndicativoAdmissaoType.values()) {
            opcoes.add(new OpcaoParaSelect(opcao.name(), opcao.getDescricao()));
        }
        return opcoes;
    }

    public static IndicativoAdmissaoType retornarEnumPeloCodigoExportacao(String codigoExportacao) {
        // Null or blank codes return null.
        if (codigoExportacao == null || codigoExportacao.isBlank()) {
            return null;
        }

        // Exact match: "2" returns DECORRENTE_AÇAO_FISCAL, while "02" or "4" reach the default
        // null.
        switch (codigoExportacao) {
            case "1":
                return NORMAL;
            case "2":
                return DECORRENTE_AÇAO_FISCAL;
            case "3":
                return DECORRENTE_DECISAO_JUDICIAL;
            default:
                return null;
        }
    }
}
