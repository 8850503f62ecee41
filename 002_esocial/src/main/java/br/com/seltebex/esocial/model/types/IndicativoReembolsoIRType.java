/*
 * Maps the income-tax reimbursement indicator between its exported code and a description.
 * getOpcoes lists every constant for a select, keyed by constant name, and
 * retornarEnumPeloCodigoExportacao turns an exported code back into a constant.
 */
package br.com.seltebex.esocial.model.types;

import br.com.seltebex.utils.front.OpcaoParaSelect;

import java.util.ArrayList;
import java.util.List;

public enum IndicativoReembolsoIRType {
    /**
     * Placeholder with an empty code and description. getOpcoes still includes it, but the code
     * lookup never returns it, because blank input yields null.
     */
    NAO_ENUMERADO("", ""),
    OPCAO_1("1", "Reembolso efetuado pelo empregador no âmbito do plano de saúde (a operadora reembolsa o empregador)"),
    OPCAO_2("2", "Reembolso efetuado pelo empregador como benefício do próprio empregador");

    private final String codigoExportacao;
    private final String descricao;

    private IndicativoReembolsoIRType(String codigoExportacao, String descricao) {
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
        var opcoes = new ArrayList<OpcaoParaSelect>();
        for (var opcao : IndicativoReembolsoIRType.values()) {
            opcoes.add(new OpcaoParaSelect(opcao.name(), opcao.getDescricao()));
        }
        return opcoes;
    }

    public static IndicativoReembolsoIRType retornarEnumPeloCodigoExportacao(String codigoExportacao) {
        if ((codigoExportacao == null) || (codigoExportacao.isBlank()))
            return null;

        // The match is exact and case-sensitive: "1" gives OPCAO_1, while " 1" passes the blank
        // check, matches no case and returns null.
        return switch (codigoExportacao) {
            case "1" -> OPCAO_1;
            case "2" -> OPCAO_2;
            default -> null;
        };
    }
}
