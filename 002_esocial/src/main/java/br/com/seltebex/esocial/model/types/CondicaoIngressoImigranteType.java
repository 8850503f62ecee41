/*
 * Holds the immigrant entry conditions as export codes "1" to "7" with descriptions, plus
 * NAO_ENUMERADO for an unset value. getOpcoes lists every constant for a select field keyed by
 * constant name. retornarEnumPeloCodigoExportacao turns a stored or received code back into a
 * constant, returning null when the code is blank or unknown.
 */
package br.com.seltebex.esocial.model.types;

import br.com.seltebex.utils.front.OpcaoParaSelect;

import java.util.ArrayList;
import java.util.List;

public enum CondicaoIngressoImigranteType {
    NAO_ENUMERADO("", ""),
    /**
     * Constant names end in the export digit, so COND_INGR_3 exports "3".
     */
    COND_INGR_1("1", "Refugiado"),
    COND_INGR_2("2", "Solicitante de refúgio"),
    COND_INGR_3("3", "Permanência no Brasil em razão de reunião familiar"),
    COND_INGR_4("4", "Beneficiado pelo acordo entre países do Mercosul"),
    COND_INGR_5("5", "Dependente de agente diplomático e/ou consular de países que mantêm acordo de reciprocidade para o exercício de atividade remunerada no Brasil"),
    COND_INGR_6("6", "Beneficiado pelo Tratado de Amizade, Cooperação e Consulta entre a República Federativa do Brasil e a República Portuguesa"),
    COND_INGR_7("7", "Outra condição")
    ;
    private final String codigoExportacao;
    private final String descricao;


    CondicaoIngressoImigranteType(String codigoExportacao, String descricao) {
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
     * Includes NAO_ENUMERADO first, with an empty label, then the seven conditions in declaration
     * order. The option value is name(), e.g. "COND_INGR_1".
     */
    public static List<OpcaoParaSelect> getOpcoes() {
        List<OpcaoParaSelect> opcoes = new ArrayList<>();

        for (CondicaoIngressoImigranteType classificacao : CondicaoIngressoImigranteType.values()) {
            opcoes.add(new OpcaoParaSelect(classificacao.name(), classificacao.getDescricao()));
        }

        return opcoes;
    }

    /**
     * Exact string match: "4" gives COND_INGR_4. "04", "8" or " 4" reach default and return null,
     * and blank input returns null early.
     */
    public static CondicaoIngressoImigranteType retornarEnumPeloCodigoExportacao(String codigoExportacao) {
        if (codigoExportacao == null || codigoExportacao.isBlank()) {
            return null;
        }
        return switch (codigoExportacao) {
            case "1" -> COND_INGR_1;
            case "2" -> COND_INGR_2;
            case "3" -> COND_INGR_3;
            case "4" -> COND_INGR_4;
            case "5" -> COND_INGR_5;
            case "6" -> COND_INGR_6;
            case "7" -> COND_INGR_7;
            default -> null;
        };
    }
}
