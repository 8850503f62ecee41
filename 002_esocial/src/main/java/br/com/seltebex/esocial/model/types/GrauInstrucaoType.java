/*
 * Holds the eSocial education levels, each pairing a two-digit export code with its description,
 * and offers two conversions: an option list for selection and a code-to-constant lookup. The
 * constants are declared in ascending code order, so values() and hence getOpcoes list them from
 * "01" to "12", after the blank NAO_ENUMERADO.
 */
package br.com.seltebex.esocial.model.types;

import br.com.seltebex.utils.front.OpcaoParaSelect;

import java.util.ArrayList;
import java.util.List;

/**
 * Valores válidos para o campo ESOCIAL de grau de instrução.
 */
public enum GrauInstrucaoType {

    /**
     * Placeholder with empty code and description; it appears first in getOpcoes but
     * retornarEnumPeloCodigoExportacao never yields it.
     */
    NAO_ENUMERADO("", ""),
    ANALFABETO("01", "Analfabeto, inclusive o que, embora tenha recebido instrução, não se alfabetizou"),
    INCOMPLETO_5("02", "Até o 5º ano incompleto do Ensino Fundamental (antiga 4ª série) ou que se tenha alfabetizado sem ter frequentado escola regular"),
    COMPLETO_5("03", "5º ano completo do Ensino Fundamental"),
    FUNDAMENTAL_INCOMPLETO("04", "Do 6º ao 9º ano do Ensino Fundamental incompleto (antiga 5ª a 8ª série)"),
    FUNDAMENTAL_COMPLETO("05", "Ensino Fundamental Completo"),
    MEDIO_INCOMPLETO("06", "Ensino Médio incompleto"),
    MEDIO_COMPLETO("07", "Ensino Médio completo"),
    SUPERIOR_INCOMPLETA("08", "Educação Superior incompleta"),
    SUPERIOR_COMPLETA("09", "Educação Superior completa"),
    POS_GRADUACAO_COMPLETA("10", "Pós-Graduação completa"),
    MESTRADO("11", "Mestrado completo"),
    DOUTORADO("12", "Doutorado completo");

    private final String codigoExportacao;
    private final String descricao;

    GrauInstrucaoType(String codigoExportacao, String descricao) {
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
        for (GrauInstrucaoType grauInstrucao : GrauInstrucaoType.values()) {
            // Each option is keyed by the constant name, e.g. MEDIO_COMPLETO, with the description
            // as its label; the export code "07" is not part of the option.
            opcoes.add(new OpcaoParaSelect(grauInstrucao.name(), grauInstrucao.getDescricao()));
        }
        return opcoes;
    }

    public static GrauInstrucaoType retornarEnumPeloCodigoExportacao(String codigoExportacao) {
        // Null or blank input returns null, not NAO_ENUMERADO.
        if (codigoExportacao == null || codigoExportacao.isBlank()) {
            return null;
        }

        // Matching is exact on the two-digit string: "07" gives MEDIO_COMPLETO, but "7" or " 07"
        // reach the default and return null.
        switch (codigoExportacao) {
            case "01":
                return ANALFABETO;
            case "02":
                return INCOMPLETO_5;
            case "03":
                return COMPLETO_5;
            case "04":
                return FUNDAMENTAL_INCOMPLETO;
            case "05":
                return FUNDAMENTAL_COMPLETO;
            case "06":
                return MEDIO_INCOMPLETO;
            case "07":
                return MEDIO_COMPLETO;
            case "08":
                return SUPERIOR_INCOMPLETA;
            case "09":
                return SUPERIOR_COMPLETA;
            case "10":
                return POS_GRADUACAO_COMPLETA;
            case "11":
                return MESTRADO;
            case "12":
                return DOUTORADO;
            default:
                return null;
        }
    }
}
