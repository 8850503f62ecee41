/*
 * Who bears the pay in the employer and union case: employer only, union only, or both, coded "1"
 * to "3". getOpcoes exposes every constant as a select option by name, and
 * retornarEnumPeloCodigoExportacao maps codes back.
 */
package br.com.seltebex.esocial.model.types;

import br.com.seltebex.utils.front.OpcaoParaSelect;

import java.util.ArrayList;
import java.util.List;

public enum OnusRemuneracaoSindicatoType {
    /**
     * Placeholder listed first by getOpcoes, with an empty label. The lookup never returns it,
     * since blank input gives null.
     */
    NAO_ENUMERADO("", ""),
    EMPREGADOR("1", "Apenas do Empregador"),
    SINDICATO("2", "Apenas do Sindicato"),
    AMBOS("3", "Parte do Empregador, sendo a diferença e/ou complementação salarial paga pelo Sindicato");

    private final String codigoExportacao;
    private final String descricao;

    private OnusRemuneracaoSindicatoType(String codigoExportacao, String descricao) {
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

    public static OnusRemuneracaoSindicatoType retornarEnumPeloCodigoExportacao(String codigoExportacao) {
        if ((codigoExportacao == null) || (codigoExportacao.isBlank()))
            return null;

        // Exact string match: "3" gives AMBOS, while "03" or " 3" returns null.
        return switch (codigoExportacao) {
            case "1" -> EMPREGADOR;
            case "2" -> SINDICATO;
            case "3" -> AMBOS;
            default -> null;
        };
    }
}
