/*
 * Internship nature, coded "O" or "N", with descriptions. getOpcoes lists all three constants for
 * a select by name, and retornarEnumPeloCodigoExportacao maps the letters back.
 */
package br.com.seltebex.esocial.model.types;

import br.com.seltebex.utils.front.OpcaoParaSelect;

import java.util.ArrayList;
import java.util.List;

public enum NaturezaEstagioType {
    NAO_ENUMERADO("", ""),
    /**
     * Codes here are letters, not digits, and the lookup compares them case-sensitively.
     */
    OBRIGATORIO("O", "Obrigatório"),
    NAO_OBRIGATORIO("N", "Não Obrigatório");

    private final String codigoExportacao;
    private final String descricao;

    private NaturezaEstagioType(String codigoExportacao, String descricao) {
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

    public static NaturezaEstagioType retornarEnumPeloCodigoExportacao(String codigoExportacao) {
        if ((codigoExportacao == null) || (codigoExportacao.isBlank()))
            return null;

        // "O" is the capital letter, not zero: "0" and lowercase "o" both fall to the default and
        // return null, as does blank input.
        return switch (codigoExportacao) {
            case "O" -> OBRIGATORIO;
            case "N" -> NAO_OBRIGATORIO;
            default -> null;
        };
    }
}
