/*
 * Models how far a court decision on a payroll item extends, with export codes "1" and "2" and
 * descriptions. It provides select options keyed by constant name and a lookup from export code
 * back to constant.
 */
package br.com.seltebex.esocial.model.types;

import br.com.seltebex.utils.front.OpcaoParaSelect;

import java.util.ArrayList;
import java.util.List;

public enum ExtensaoDecisaoSentencaProcessoRubricaType {
    NAO_ENUMERADO("", ""),
    CONTRIBUICAO_PREVIDENCIARIA_PATRONAL("1", "Contribuição previdenciária patronal"),
    /**
     * Code "2" covers the employer contribution plus the amount deducted from insured persons, a
     * wider scope than code "1".
     */
    CONTRIBUICAO_PREVIDENCIARIA_PATRONAL_MAIS_DESCONTADO_SEGURADO("2", "Contribuição previdenciária patronal + descontada dos segurados");

    private final String codigoExportacao;
    private final String descricao;

    ExtensaoDecisaoSentencaProcessoRubricaType(String codigoExportacao, String descricao) {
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
     * Produces three options: NAO_ENUMERADO with an empty label, then the two scopes.
     */
    public static List<OpcaoParaSelect> getOpcoes() {
        List<OpcaoParaSelect> opcoes = new ArrayList<>();

        for (ExtensaoDecisaoSentencaProcessoRubricaType opcao : ExtensaoDecisaoSentencaProcessoRubricaType.values()) {
            opcoes.add(new OpcaoParaSelect(opcao.name(), opcao.getDescricao()));
        }

        return opcoes;
    }

    /**
     * "1" and "2" resolve to their constants, and every other input, including blank or null,
     * returns null.
     */
    public static ExtensaoDecisaoSentencaProcessoRubricaType retornarEnumPeloCodigoExportacao(String codigoExportacao) {
        if (codigoExportacao == null || codigoExportacao.isBlank()) {
            return null;
        }
        return switch (codigoExportacao) {
            case "1" -> CONTRIBUICAO_PREVIDENCIARIA_PATRONAL;
            case "2" -> CONTRIBUICAO_PREVIDENCIARIA_PATRONAL_MAIS_DESCONTADO_SEGURADO;
            default -> null;
        };
    }
}
