/*
 * Lists the social security incidence choices for a rubric, each pairing a two-digit export code
 * with a label. getOpcoes converts them into select options. NAO_ENUMERADO, with empty code and
 * label, represents no selection. Codes are strings, so leading zeros such as "00" and "01" are
 * kept as written on export.
 */
package br.com.seltebex.esocial.envio.rubrica.opcao;

import br.com.seltebex.utils.front.OpcaoParaSelect;

import java.util.ArrayList;
import java.util.List;

public enum IncidenciaPrevidencia {
    /**
     * Constants are declared in ascending code order, from "00" up to "98", with the blank one
     * first. getOpcoes preserves this order, so inserting a constant elsewhere changes where it
     * appears in the list.
     */
    NAO_ENUMERADO("", ""),
    /**
     * Each code appears once in this enum. A repeated code would give two options with the same
     * value, so a selected value could no longer be told apart.
     */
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
    SUSPENSAO_EMPREGADOR_MATERNIDADE_DECIMO("98", "Suspensão de incidência sobre Exclusiva do Empregador - Salário maternidade 13° salário");

    /**
     * Both fields are fixed at construction and only read through the getters, so each constant's
     * export code and label stay constant for the life of the program.
     */
    private final String codigoExportacao;
    private final String descricao;

    private IncidenciaPrevidencia(String codigoExportacao, String descricao) {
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
     * A new list of 26 options is built on each call, so callers may change it without affecting
     * the others. The first options are ("", "") and then ("00", "Não é base de cálculo").
     */
    public static List<OpcaoParaSelect> getOpcoes() {
        List<OpcaoParaSelect> opcoes = new ArrayList<>();
        for (IncidenciaPrevidencia tipo : IncidenciaPrevidencia.values()) {
            opcoes.add(new OpcaoParaSelect(tipo.getCodigoExportacao(), tipo.getDescricao()));
        }
        return opcoes;
    }
}
