/*
 * Maps FGTS incidence codes to two-digit export codes and descriptions. It builds select entries
 * keyed by constant name and uses a switch to convert an exported code back to its constant.
 * Declaration order sets the order of the options list. The switch must list every code itself,
 * because it does not read the constructor values.
 */
package br.com.seltebex.esocial.model.types;

import br.com.seltebex.utils.front.OpcaoParaSelect;

import java.util.ArrayList;
import java.util.List;

public enum CodigoIncidenciaFgtsType {

    /**
     * Empty placeholder. It is listed first in the options, but blank input returns null before
     * the lookup runs, so the lookup never yields it.
     */
    NAO_ENUMERADO("", ""),
    NAO_BASE("00", "Não é Base de Cálculo do FGTS"),
    BASE("11","Base de Cálculo do FGTS mensal"),
    BASE_DECIMO("12","Base de Cálculo do FGTS 13° salário"),
    BASE_AVISO("21","Base de Cálculo do FGTS aviso prévio indenizado"),
    SUSPENSAO_MENSAL("91","Incidência suspensa em decorrência de decisão judicial - FGTS mensal"),
    SUSPENSAO_DECIMO("92","Incidência suspensa em decorrência de decisão judicial - FGTS 13º salário"),
    SUSPENSAO_AVISO("93","Incidência suspensa em decorrência de decisão judicial - FGTS aviso prévio indenizado"),
    /**
     * Code "31" is declared after the 9x suspension codes, so it is the last option in the list
     * even though its number is lower.
     */
    E_CONSIGNADO("31","Desconto eConsignado")
    ;

    CodigoIncidenciaFgtsType(String codigoExportacao, String descricao){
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
     * Each call returns a new list of entries pairing name() with the description, in declaration
     * order.
     */
    public static List<OpcaoParaSelect> getOpcoes(){
        List<OpcaoParaSelect> opcoes = new ArrayList<>();
        for (CodigoIncidenciaFgtsType opcao : CodigoIncidenciaFgtsType.values()) {
            opcoes.add(new OpcaoParaSelect(opcao.name(), opcao.getDescricao()));
        }
        return opcoes;
    }

    /**
     * Null, blank or unmatched input returns null. Matching is exact and case order does not
     * change the result, so "31" gives E_CONSIGNADO even though that case is checked last.
     */
    public static CodigoIncidenciaFgtsType retornarEnumPeloCodigoExportacao(String codigoExportacao){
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
            case "21" -> {
                return BASE_AVISO;
            }
            case "91" -> {
                return SUSPENSAO_MENSAL;
            }
            case "92" -> {
                return SUSPENSAO_DECIMO;
            }
            case "93" -> {
                return SUSPENSAO_AVISO;
            }
            case "31" -> {
                return E_CONSIGNADO;
            }
        }

        return null;
    }

}
