/*
 * Maps the PIS/PASEP incidence codes written on export to enum constants that carry a readable
 * description, and maps them back. getOpcoes feeds a select list keyed by constant name.
 * getCodigoExportacao and retornarEnumPeloCodigoExportacao translate between a constant and its
 * export code. NAO_ENUMERADO, with an empty code and description, stands for an unset value.
 */
package br.com.seltebex.esocial.model.types;

import br.com.seltebex.utils.front.OpcaoParaSelect;

import java.util.ArrayList;
import java.util.List;

public enum CodigoIncidenciaPisPasepType {
    /**
     * The blank code marks "no choice". The reverse lookup never yields this constant; it returns
     * null for blank input instead.
     */
    NAO_ENUMERADO("", ""),
    NAO_EH_BASE("00", "Não é base de cálculo de contribuições devidas"),
    BASE_CALCULO_MENSAL("11", "Base de cálculo do PIS/PASEP mensal"),
    BASE_CALCULO_13_SALARIO("12", "Base de cálculo de contribuições devidas - 13º salário"),
    INCIDENCIA_SUSPENSAO_DECISAO_JUDICIAL_MENSAL("91", "Incidência suspensa em decorrência de decisão judicial - PIS/PASEP mensal"),
    INCIDENCIA_SUSPENSAO_DECISAO_JUDICIAL_13_SALARIO("92", "Incidência suspensa em decorrência de decisão judicial - PIS/PASEP 13º salário")
    ;
    private final String codigoExportacao;
    private final String descricao;

    CodigoIncidenciaPisPasepType(String codigoExportacao, String descricao) {
        this.codigoExportacao = codigoExportacao;
        this.descricao = descricao;
    }

    public String getCodigoExportacao() {
        return codigoExportacao;
    }

    /**
     * Returns null instead of the empty string for NAO_ENUMERADO, so callers get null rather than
     * "" when nothing was chosen.
     */
    public String getCodigoExportacaoSemNaoEnumerado() {
        if (codigoExportacao == null || codigoExportacao.isBlank()) {
            return null;
        }
        return codigoExportacao;
    }

    public String getDescricao() {
        return descricao;
    }

    /**
     * Joins code and description. For example, BASE_CALCULO_MENSAL prints "11 - Base de cálculo do
     * PIS/PASEP mensal", while NAO_ENUMERADO prints " - ".
     */
    public String imprimir() {
        return codigoExportacao + " - " + descricao;
    }


    /**
     * Builds a new list on each call with every constant in declaration order, NAO_ENUMERADO and
     * its empty label included. The option value is name(), such as "NAO_EH_BASE", not the export
     * code.
     */
    public static List<OpcaoParaSelect> getOpcoes() {
        List<OpcaoParaSelect> opcoes = new ArrayList<>();

        for (CodigoIncidenciaPisPasepType opcao : CodigoIncidenciaPisPasepType.values()) {
            opcoes.add(new OpcaoParaSelect(opcao.name(), opcao.getDescricao()));
        }

        return opcoes;
    }

    /**
     * Matches the exact code string. "11" gives BASE_CALCULO_MENSAL, while "011", " 11" or any
     * unlisted code falls to default and returns null. A newly added constant needs its own case
     * here.
     */
    public static CodigoIncidenciaPisPasepType retornarEnumPeloCodigoExportacao(String codigoExportacao) {
        if (codigoExportacao == null || codigoExportacao.isBlank()) {
            return null;
        }
        return switch (codigoExportacao) {
            case "00" -> NAO_EH_BASE;
            case "11" -> BASE_CALCULO_MENSAL;
            case "12" -> BASE_CALCULO_13_SALARIO;
            case "91" -> INCIDENCIA_SUSPENSAO_DECISAO_JUDICIAL_MENSAL;
            case "92" -> INCIDENCIA_SUSPENSAO_DECISAO_JUDICIAL_13_SALARIO;
            default -> null;
        };
    }
}
