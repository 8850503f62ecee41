/*
 * Maps social-security contribution incidence codes to two-digit export codes and descriptions.
 * The descriptions group them by first digit: 0x not a base, 1x base, 2x maternity pay, 3x
 * contribution withheld, 5x family allowance, 9x suspended incidence. getOpcoes turns the
 * constants into select entries keyed by name. retornarEnumPeloCodigoExportacao maps an exported
 * code back to its constant through a switch that repeats each code by hand, so any new or changed
 * code must be updated in both places or the lookup returns null for it.
 */
package br.com.seltebex.esocial.model.types;

import br.com.seltebex.utils.front.OpcaoParaSelect;

import java.util.ArrayList;
import java.util.List;

public enum CodigoIncidenciaCpType {

    /**
     * Placeholder with an empty code. It appears in the options list, but the lookup never returns
     * it because blank input stops before the switch.
     */
    NAO_ENUMERADO("", ""),
    NAO_BASE_CALCULO("00", "Não é base de cálculo"),
    NAO_BASE_CALCULO_FUNCAO_ACORDOS("01", "Não é base de cálculo em função de acordos internacionais de previdência social"),
    BASE_MENSAL("11", "Base Mensal"),
    BASE_DECIMO_SALARIO("12", "Base 13° Salário"),
    BASE_EMPREGADOR_MENSAL("13", "Base Exclusiva do Empregador - mensal"),
    BASE_EMPREGADOR_DECIMO("14", "Base Exclusiva do Empregador - 13° salário"),
    BASE_SEGURADO_MENSAL("15", "Base Exclusiva do segurado - mensal"),
    BASE_SEGURADO_DECIMO("16", "Base Exclusiva do segurado - 13° salário"),
    BASE_MATERNIDADE_MENSAL_EMPREGADOR("21", "Base Salário maternidade mensal pago pelo Empregador"),
    BASE_MATERNIDADE_DECIMO_EMPREGADOR("22", "Base Salário maternidade - 13° Salário, pago pelo Empregador"),
    BASE_MATERNIDADE_MENSAL_PAGO_INSS("25", "Base Salário maternidade mensal pago pelo INSS"),
    BASE_MATERNIDADE_DECIMO_PAGO_INSS("26", "Base Salário maternidade - 13° salário, pago pelo INSS"),
    DESCONTADA_MENSAL("31", "Contribuição descontada Mensal"),
    DESCONTADA_DECIMO("32", "Contribuição descontada 13° Salário"),
    DESCONTADA_SEST("34", "Contribuição descontada SEST"),
    DESCONTADA_SENAT("35", "Contribuição descontada SENAT"),
    SALARIO_FAMILIA("51", "Salário-família"),
    SUSPENSAO_MENSAL("91", "Suspensão de incidência sobre Mensal"),
    SUSPENSAO_DECIMO("92", "Suspensão de incidência sobre 13° Salário"),
    SUSPENSAO_MATERNIDADE("93", "Suspensão de incidência sobre Salário maternidade"),
    SUSPENSAO_MATERNIDADE_DECIMO("94", "Suspensão de incidência sobre Salário maternidade 13° salário"),
    SUSPENSAO_EMPREGADOR_MENSAL("95", "Suspensão de incidência sobre Exclusiva do Empregador - mensal"),
    SUSPENSAO_EMPREGADOR_DECIMO("96", "Suspensão de incidência sobre Exclusiva do Empregador - 13° salário"),
    SUSPENSAO_EMPREGADOR_MATERNIDADE_MENSAL("97", "Suspensão de incidência sobre Exclusiva do Empregador - Salário maternidade"),
    SUSPENSAO_EMPREGADOR_MATERNIDADE_DECIMO("98", "Suspensão de incidência sobre Exclusiva do Empregador - Salário maternidade 13° salário"),

    ;

    CodigoIncidenciaCpType(String codigoExportacao,String descricao){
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
     * Builds a fresh list in declaration order. Each entry pairs name() with the description, so
     * the two-digit code is not part of the option.
     */
    public static List<OpcaoParaSelect> getOpcoes(){
        List<OpcaoParaSelect> opcoes = new ArrayList<>();
        for (CodigoIncidenciaCpType opcao : CodigoIncidenciaCpType.values()) {
            opcoes.add(new OpcaoParaSelect(opcao.name(), opcao.getDescricao()));
        }
        return opcoes;
    }

    /**
     * Returns null for null or blank input before the switch runs. Any other string must match a
     * case exactly, for example "11" gives BASE_MENSAL.
     */
    public static CodigoIncidenciaCpType retornarEnumPeloCodigoExportacao(String codigoExportacao){
        if (codigoExportacao == null || codigoExportacao.isBlank()) return null;

        switch (codigoExportacao) {
            // Leading zeros matter here: "00" and "01" are distinct cases, while "0" or "1" match
            // nothing and end at the final null.
            case "00" -> {
                return NAO_BASE_CALCULO;
            }
            case "01" -> {
                return NAO_BASE_CALCULO_FUNCAO_ACORDOS;
            }
            case "11" -> {
                return BASE_MENSAL;
            }
            case "12" -> {
                return BASE_DECIMO_SALARIO;
            }
            case "13" -> {
                return BASE_EMPREGADOR_MENSAL;
            }
            case "14" -> {
                return BASE_EMPREGADOR_DECIMO;
            }
            case "15" -> {
                return BASE_SEGURADO_MENSAL;
            }
            case "16" -> {
                return BASE_SEGURADO_DECIMO;
            }
            // The maternity codes jump from 22 to 25, with 21/22 for pay by the employer and 25/26
            // for pay by INSS. "23" and "24" have no case and return null.
            case "21" -> {
                return BASE_MATERNIDADE_MENSAL_EMPREGADOR;
            }
            case "22" -> {
                return BASE_MATERNIDADE_DECIMO_EMPREGADOR;
            }
            case "25" -> {
                return BASE_MATERNIDADE_MENSAL_PAGO_INSS;
            }
            case "26" -> {
                return BASE_MATERNIDADE_DECIMO_PAGO_INSS;
            }
            case "31" -> {
                return DESCONTADA_MENSAL;
            }
            case "32" -> {
                return DESCONTADA_DECIMO;
            }
            // The withheld-contribution cases skip "33", so that string returns null, while "34"
            // and "35" give DESCONTADA_SEST and DESCONTADA_SENAT.
            case "34" -> {
                return DESCONTADA_SEST;
            }
            case "35" -> {
                return DESCONTADA_SENAT;
            }
            case "51" -> {
                return SALARIO_FAMILIA;
            }
            // Codes 91 to 98 each map to a distinct suspension constant, e.g. "95" gives
            // SUSPENSAO_EMPREGADOR_MENSAL.
            case "91" -> {
                return SUSPENSAO_MENSAL;
            }
            case "92" -> {
                return SUSPENSAO_DECIMO;
            }
            case "93" -> {
                return SUSPENSAO_MATERNIDADE;
            }
            case "94" -> {
                return SUSPENSAO_MATERNIDADE_DECIMO;
            }
            case "95" -> {
                return SUSPENSAO_EMPREGADOR_MENSAL;
            }
            case "96" -> {
                return SUSPENSAO_EMPREGADOR_DECIMO;
            }
            case "97" -> {
                return SUSPENSAO_EMPREGADOR_MATERNIDADE_MENSAL;
            }
            case "98" -> {
                return SUSPENSAO_EMPREGADOR_MATERNIDADE_DECIMO;
            }
        }

        // Reached by any non-blank string without a case, such as "99" or "11 " with a trailing
        // space.
        return null;
    }
}
