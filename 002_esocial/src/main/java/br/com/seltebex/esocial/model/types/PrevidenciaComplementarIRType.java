/*
 * Maps supplementary pension codes "1" to "3" to constants with short labels. It builds select
 * options keyed by constant name and resolves an export code back to its constant. As in the
 * sibling enums, NAO_ENUMERADO has an empty code that appears in the options but never in a lookup
 * result.
 */
package br.com.seltebex.esocial.model.types;

import br.com.seltebex.utils.front.OpcaoParaSelect;

import java.util.ArrayList;
import java.util.List;

public enum PrevidenciaComplementarIRType {

    NAO_ENUMERADO("",""),
    PRIVADA("1", "Privada"),
    FAPI("2", "FAPI"),
    FUNPRESP("3", "Funpresp"),
    ;

    private final String codigoExportacao;
    private final String descricao;

    PrevidenciaComplementarIRType(final String codigoExportacao, final String descricao) {
        this.codigoExportacao = codigoExportacao;
        this.descricao = descricao;
    }

    public String getCodigoExportacao() {
        return this.codigoExportacao;
    }

    public String getDescricao() {
        return this.descricao;
    }

    public static List<OpcaoParaSelect> getOpcoes() {
        final List<OpcaoParaSelect> opcoes = new ArrayList<>();
        // Four constants produce four options, in declaration order.
        for(PrevidenciaComplementarIRType grauInstrucao: PrevidenciaComplementarIRType.values()) {
            opcoes.add(new OpcaoParaSelect(grauInstrucao.name(), grauInstrucao.getDescricao()));
        }
        return opcoes;
    }

    public static PrevidenciaComplementarIRType retornarEnumPeloCodigoExportacao(final String codigoExportacao) {
        // Blank and null input return null before the switch. There is no "0" case, so "0" also
        // ends at the default null.
        if (codigoExportacao == null || codigoExportacao.isBlank()) { return null; }
        return switch (codigoExportacao) {
            case "1" -> PRIVADA;
            case "2" -> FAPI;
            case "3" -> FUNPRESP;
            default -> null;
        };
    }
}
