/*
 * Maps incidence codes for contributions to RPPS or the military regime to two-digit export codes
 * and descriptions. It provides select entries keyed by constant name and a lookup from an
 * exported code back to its constant. The lookup is a hand-written switch, separate from the
 * constructor values, so adding or recoding a constant needs a matching case there.
 */
package br.com.seltebex.esocial.model.types;

import br.com.seltebex.utils.front.OpcaoParaSelect;

import java.util.ArrayList;
import java.util.List;

public enum CodigoIncidenciaCPRPType {

    /**
     * Empty placeholder. getOpcoes lists it first, but no code maps back to it.
     */
    NAO_ENUMERADO("", ""),
    NAO_BASE("00", "Não é base de cálculo de contribuições devidas ao RPPS/regime militar"),
    BASE("11","Base de cálculo de contribuições devidas ao RPPS/regime militar"),
    BASE_DECIMO("12","Base de cálculo de contribuições devidas ao RPPS/regime militar - 13º salário"),
    DESCONTADA("31","Contribuição descontada do segurado e beneficiário"),
    DESCONTADA_DECIMO("32","Contribuição descontada do segurado e beneficiário - 13º salário"),
    SUSPENSAO("91","Suspensão de incidência em decorrência de decisão judicial"),

    ;

    CodigoIncidenciaCPRPType(String codigoExportacao, String descricao){
        this.codigoExportacao = codigoExportacao;
        this.descricao = descricao;
    }
    private final String codigoExportacao;
    private final String descricao;

    public String getCodigoExportacao() {
        return codigoExportacao;
    }

    public String getDescricao() {
        return descricao;
    }

    /**
     * Builds a new list each call, in declaration order, so NAO_ENUMERADO comes first with an
     * empty label.
     */
    public static List<OpcaoParaSelect> getOpcoes(){
        List<OpcaoParaSelect> opcoes = new ArrayList<>();
        for (CodigoIncidenciaCPRPType opcao : CodigoIncidenciaCPRPType.values()) {
            opcoes.add(new OpcaoParaSelect(opcao.name(), opcao.getDescricao()));
        }
        return opcoes;
    }

    /**
     * Codes are compared as exact strings, so "00" gives NAO_BASE but "0" gives null. Null, blank
     * and unlisted codes such as "99" also give null, so callers must handle a null result.
     */
    public static CodigoIncidenciaCPRPType retornarEnumPeloCodigoExportacao(String codigoExportacao){
        if (codigoExportacao == null || codigoExportacao.isBlank()) return null;

        switch (codigoExportacao) {
            case "00" -> {
                return NAO_BASE;
            }
            case "11" -> {
                return BASE;
            }
            case "12" -> {
                return BASE_DECIMO;
            }
            case "31" -> {
                return DESCONTADA;
            }
            case "32" -> {
                return DESCONTADA_DECIMO;
            }
            case "91" -> {
                return SUSPENSAO;
            }
        }

        return null;
    }
}
