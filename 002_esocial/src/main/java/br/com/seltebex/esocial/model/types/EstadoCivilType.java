/*
 * Encodes marital status as export codes "1" to "5", plus NAO_ENUMERADO for unset. The enum offers
 * select options by constant name, a code getter that returns null instead of an empty string, and
 * a reverse lookup from code to constant.
 */
package br.com.seltebex.esocial.model.types;

import br.com.seltebex.utils.front.OpcaoParaSelect;

import java.util.ArrayList;
import java.util.List;

public enum EstadoCivilType {
    NAO_ENUMERADO("", ""),
    SOLTEIRO("1", "Solteiro"),
    CASADO("2", "Casado"),
    DIVORCIADO("3", "Divorciado"),
    SEPARADO("4", "Separado"),
    VIUVO("5", "Viúvo");

    private final String codigoExportacao;
    private final String descricao;

    EstadoCivilType(String codigoExportacao, String descricao) {
        this.codigoExportacao = codigoExportacao;
        this.descricao = descricao;
    }

    public String getCodigoExportacao() {
        return codigoExportacao;
    }

    /**
     * Gives null for NAO_ENUMERADO, where getCodigoExportacao would give "", so absent data
     * surfaces as null.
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
     * Each option pairs name(), e.g. "CASADO", with its description, and NAO_ENUMERADO comes first
     * with an empty label.
     */
    public static List<OpcaoParaSelect> getOpcoes() {
        List<OpcaoParaSelect> opcoes = new ArrayList<>();

        for (EstadoCivilType estadoCivil : EstadoCivilType.values()) {
            opcoes.add(new OpcaoParaSelect(estadoCivil.name(), estadoCivil.getDescricao()));
        }

        return opcoes;
    }

    /**
     * "5" returns VIUVO. "0", "6" or a padded value such as " 5" returns null.
     */
    public static EstadoCivilType retornarEnumPeloCodigoExportacao(String codigoExportacao) {
        if (codigoExportacao == null || codigoExportacao.isBlank()) {
            return null;
        }
        return switch (codigoExportacao) {
            case "1" -> SOLTEIRO;
            case "2" -> CASADO;
            case "3" -> DIVORCIADO;
            case "4" -> SEPARADO;
            case "5" -> VIUVO;
            default -> null;
        };
    }
}
