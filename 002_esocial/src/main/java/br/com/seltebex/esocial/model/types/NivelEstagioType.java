/*
 * Internship education level, with exported codes "1" to "4", "8" and "9" plus an empty
 * placeholder. getOpcoes turns every constant into a select option keyed by name, and
 * retornarEnumPeloCodigoExportacao maps a code back.
 */
package br.com.seltebex.esocial.model.types;

import br.com.seltebex.utils.front.OpcaoParaSelect;

import java.util.ArrayList;
import java.util.List;

public enum NivelEstagioType {
    NAO_ENUMERADO("", ""),
    FUNDAMENTAL("1", "Fundamental"),
    MEDIO("2", "Médio"),
    PROFISSIONAL("3", "Formação Profissional"),
    SUPERIOR("4", "Superior"),
    /**
     * After SUPERIOR the codes jump from "4" to "8", so no constant exists for "5" to "7".
     */
    ESPECIAL("8", "Especial"),
    MAE_SOCIAL("9", "Mãe social. (Lei 7644, de 1987)");

    private final String codigoExportacao;
    private final String descricao;

    private NivelEstagioType(String codigoExportacao, String descricao) {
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
        for (var opcao : values()) {
            opcoes.add(new OpcaoParaSelect(opcao.name(), opcao.getDescricao()));
        }
        return opcoes;
    }

    public static NivelEstagioType retornarEnumPeloCodigoExportacao(String codigoExportacao) {
        if ((codigoExportacao == null) || (codigoExportacao.isBlank()))
            return null;

        // "5", "6" and "7" fall to the default and return null, like null, blank or unknown input.
        // Each code is listed explicitly because the values are not contiguous.
        return switch (codigoExportacao) {
            case "1" -> FUNDAMENTAL;
            case "2" -> MEDIO;
            case "3" -> PROFISSIONAL;
            case "4" -> SUPERIOR;
            case "8" -> ESPECIAL;
            case "9" -> MAE_SOCIAL;
            default -> null;
        };
    }
}
