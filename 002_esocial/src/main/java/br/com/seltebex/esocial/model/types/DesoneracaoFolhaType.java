/*
 * Represents the payroll tax relief setting with export codes "0" to "2" and descriptions.
 * getOpcoes builds select options keyed by constant name. retornarEnumPeloCodigoExportacao turns a
 * code back into a constant, with null for blank or unknown input.
 */
package br.com.seltebex.esocial.model.types;

import br.com.seltebex.utils.front.OpcaoParaSelect;

import java.util.ArrayList;
import java.util.List;

public enum DesoneracaoFolhaType {
    NAO_ENUMERADO("", ""),
    /**
     * Code "0" maps to this constant, not to NAO_ENUMERADO. "Not applicable" is an explicit export
     * value, while blank means nothing was set.
     */
    NAO_ALICAVEL("0", "Não Aplicável"),
    EMPRESA_ENQUADRADA("1", "Empresa enquadrada nos art. 7º a 9º da Lei 12.546/2011"),
    MUNICIPIO_ENQUADRADO("2", "Município enquadrado nos critérios da legislação vigente")
    ;

    private final String codigoExportacao;
    private final String descricao;

    DesoneracaoFolhaType(String codigoExportacao, String descricao) {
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

        for (DesoneracaoFolhaType opcao : DesoneracaoFolhaType.values()) {
            opcoes.add(new OpcaoParaSelect(opcao.name(), opcao.getDescricao()));
        }

        return opcoes;
    }

    /**
     * For example, "2" returns MUNICIPIO_ENQUADRADO, and "3" returns null.
     */
    public static DesoneracaoFolhaType retornarEnumPeloCodigoExportacao(String codigoExportacao) {
        if (codigoExportacao == null || codigoExportacao.isBlank()) {
            return null;
        }
        return switch (codigoExportacao) {
            case "0" -> NAO_ALICAVEL;
            case "1" -> EMPRESA_ENQUADRADA;
            case "2" -> MUNICIPIO_ENQUADRADO;
            default -> null;
        };
    }
}
