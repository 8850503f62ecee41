/*
 * Holds the basis of a rural producer's contribution, on sale of production or on payroll, plus a
 * blank NAO_ENUMERADO, each with an export code and description, and converts them to selection
 * options or back from codes.
 */
package br.com.seltebex.esocial.model.types;

import br.com.seltebex.utils.front.OpcaoParaSelect;

import java.util.ArrayList;
import java.util.List;

public enum IndicativoProdutorRuralType {

    /**
     * Placeholder with empty strings, listed first in getOpcoes.
     */
    NAO_ENUMERADO("", ""),
    COMERCIALIZACAO("1", "Sobre a comercialização da sua produção"),
    FOLHA_PAGAMENTO("2", "Sobre a folha de pagamento");

    private final String codigoExportacao;
    private final String descricao;

    IndicativoProdutorRuralType(String codigoExportacao, String descricao) {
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
        for (IndicativoProdutorRuralType opcao : IndicativoProdutorRuralType.values()) {
            // Options are keyed by constant name, e.g. FOLHA_PAGAMENTO rather than its code "2".
            opcoes.add(new OpcaoParaSelect(opcao.name(), opcao.getDescricao()));
        }
        return opcoes;
    }

    public static IndicativoProdutorRuralType retornarEnumPeloCodigoExportacao(String codigoExportacao) {
        // Null or blank gives null; "1" returns COMERCIALIZACAO, "2" FOLHA_PAGAMENTO, other codes
        // null.
        if (codigoExportacao == null || codigoExportacao.isBlank()) {
            return null;
        }

        switch (codigoExportacao) {
            case "1":
                return COMERCIALIZACAO;
            case "2":
                return FOLHA_PAGAMENTO;
            default:
                return null;
        }
    }
}
