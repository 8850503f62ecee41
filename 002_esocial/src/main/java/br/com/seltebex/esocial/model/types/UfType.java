/*
 * Lists Brazilian federative units, each with the two-letter code used in exports and its name.
 * Three paths turn text into a constant, and they differ on case and on blank input:
 * getTypePorCodidoExportacao ignores case and can return the placeholder, while
 * retornarEnumPeloCodigoExportacao is case-sensitive and returns null for blank.
 * getCodigoExportacaoSemNaoEnumerado emits the code with the placeholder turned into null.
 */
package br.com.seltebex.esocial.model.types;

import br.com.seltebex.utils.front.OpcaoParaSelect;

import java.util.ArrayList;
import java.util.List;

public enum UfType {

    /**
     * Placeholder with a blank code. Only getTypePorCodidoExportacao can return it, and only for
     * an empty string.
     */
    NAO_ENUMERADO("", ""),
    AC("AC", "Acre"),
    AL("AL", "Alagoas"),
    AP("AP", "Amapá"),
    AM("AM", "Amazonas"),
    BA("BA", "Bahia"),
    CE("CE", "Ceará"),
    DF("DF", "Distrito Federal"),
    ES("ES", "Espírito Santo"),
    GO("GO", "Goiás"),
    MA("MA", "Maranhão"),
    MT("MT", "Mato Grosso"),
    MS("MS", "Mato Grosso do Sul"),
    MG("MG", "Minas Gerais"),
    PA("PA", "Pará"),
    PB("PB", "Paraíba"),
    PR("PR", "Paraná"),
    PE("PE", "Pernambuco"),
    PI("PI", "Piauí"),
    RJ("RJ", "Rio de Janeiro"),
    RN("RN", "Rio Grande do Norte"),
    RS("RS", "Rio Grande do Sul"),
    RO("RO", "Rondônia"),
    RR("RR", "Roraima"),
    SC("SC", "Santa Catarina"),
    SP("SP", "São Paulo"),
    SE("SE", "Sergipe"),
    TO("TO", "Tocantins");

    private final String codigoExportacao;
    private final String descricao;

    UfType(String codigoExportacao, String descricao) {
        this.codigoExportacao = codigoExportacao;
        this.descricao = descricao;
    }

    public String getCodigoExportacao() {
        return codigoExportacao;
    }

    /**
     * Turns the placeholder's blank code into null, so a blank state code is never emitted. For
     * example, SP returns "SP" and NAO_ENUMERADO returns null.
     */
    public String getCodigoExportacaoSemNaoEnumerado() {
        if(this.codigoExportacao == null || this.codigoExportacao.isBlank()) {
            return null;
        }
        return codigoExportacao;
    }

    public String getDescricao() {
        return descricao;
    }


    /**
     * Builds a new list of options keyed by name(), labelled with the state name, in declaration
     * order.
     */
    public static List<OpcaoParaSelect> getOpcoes() {
        List<OpcaoParaSelect> opcoes = new ArrayList<>();
        for (UfType sexo : values()) {
           opcoes.add(new OpcaoParaSelect(sexo.name(), sexo.getDescricao()));
        }

        return opcoes;
    }

    /**
     * Scans every constant and compares case-insensitively. "sp" gives SP and "" gives
     * NAO_ENUMERADO. Null matches nothing, because equalsIgnoreCase(null) is false, so it returns
     * null.
     */
    public static UfType getTypePorCodidoExportacao(String uf) {
        for (UfType type : values()) {
            if(type.getCodigoExportacao().equalsIgnoreCase(uf)) {
                return type;
            }
        }

        return null;
    }
    
    public static UfType retornarEnumPeloCodigoExportacao(String codigoExportacao) {
        // Unlike getTypePorCodidoExportacao, this lookup is case-sensitive and rejects blank input
        // first. "sp" and "" both give null. The guard also keeps a null selector out of the
        // switch.
        if (codigoExportacao == null || codigoExportacao.isBlank()) {
            return null;
        }

        return switch (codigoExportacao) {
            case "AC" -> AC;
            case "AL" -> AL;
            case "AP" -> AP;
            case "AM" -> AM;
            case "BA" -> BA;
            case "CE" -> CE;
            case "DF" -> DF;
            case "ES" -> ES;
            case "GO" -> GO;
            case "MA" -> MA;
            case "MT" -> MT;
            case "MS" -> MS;
            case "MG" -> MG;
            case "PA" -> PA;
            case "PB" -> PB;
            case "PR" -> PR;
            case "PE" -> PE;
            case "PI" -> PI;
            case "RJ" -> RJ;
            case "RN" -> RN;
            case "RS" -> RS;
            case "RO" -> RO;
            case "RR" -> RR;
            case "SC" -> SC;
            case "SP" -> SP;
            case "SE" -> SE;
            case "TO" -> TO;
            default -> null;
        };
    }
}
