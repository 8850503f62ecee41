/*
 * Indicator for pay after the end of a term, with two constants that each carry an exported code
 * and a description. getOpcoes lists both for a select keyed by constant name, and
 * retornarEnumPeloCodigoExportacao reverses the code.
 */
package br.com.seltebex.esocial.model.types;

import br.com.seltebex.utils.front.OpcaoParaSelect;

import java.util.ArrayList;
import java.util.List;

public enum IndicativoRemunAposTermType {
    QUARENTENA("1", "Quarentena"),
    TERMINO_RECONHECIDO_JUDICIALMENTE("2", "Término reconhecido judicialmente com data anterior a competências com remunerações já informadas no eSocial");

    private final String codigoExportacao;
    private final String descricao;

    private IndicativoRemunAposTermType(String codigoExportacao, String descricao) {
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
     * Builds a new mutable list on each call, one option per constant, so callers may change it
     * without affecting later calls.
     */
    public static List<OpcaoParaSelect> getOpcoes() {
        var opcoes = new ArrayList<OpcaoParaSelect>();
        for (var opcao : values()) {
            opcoes.add(new OpcaoParaSelect(opcao.name(), opcao.getDescricao()));
        }
        return opcoes;
    }

    public static IndicativoRemunAposTermType retornarEnumPeloCodigoExportacao(String codigoExportacao) {
        if ((codigoExportacao == null) || (codigoExportacao.isBlank()))
            return null;

        // Only "1" and "2" resolve. For example, "01" is not treated as "1" and returns null.
        return switch (codigoExportacao) {
            case "1" -> QUARENTENA;
            case "2" -> TERMINO_RECONHECIDO_JUDICIALMENTE;
            default -> null;
        };
    }
}
