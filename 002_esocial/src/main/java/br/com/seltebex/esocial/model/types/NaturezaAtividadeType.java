/*
 * Urban or rural activity nature, stored as exported codes "1" and "2" with labels. getOpcoes
 * builds select options from every constant, and retornarEnumPeloCodigoExportacao reverses the
 * code.
 */
package br.com.seltebex.esocial.model.types;

import br.com.seltebex.utils.front.OpcaoParaSelect;

import java.util.ArrayList;
import java.util.List;

public enum NaturezaAtividadeType {
    NAO_ENUMERADO("", ""),
    URBANO("1", "Trabalho urbano"),
    RURAL("2", "Trabalho rural");

    private final String codigoExportacao;
    private final String descricao;

    private NaturezaAtividadeType(String codigoExportacao, String descricao) {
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
        // Iterates in declaration order, so the placeholder comes first, then URBANO, then RURAL.
        for (var naturezaAtividade : NaturezaAtividadeType.values()) {
            opcoes.add(new OpcaoParaSelect(naturezaAtividade.name(), naturezaAtividade.getDescricao()));
        }
        return opcoes;
    }

    public static NaturezaAtividadeType retornarEnumPeloCodigoExportacao(String codigoExportacao) {
        if ((codigoExportacao == null) || (codigoExportacao.isBlank()))
            return null;

        // Null, blank and unknown codes all yield null, so a caller cannot tell a missing code
        // from an invalid one.
        return switch (codigoExportacao) {
            case "1" -> URBANO;
            case "2" -> RURAL;
            default -> null;
        };
    }
}
