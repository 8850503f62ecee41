/*
 * Maps race and colour codes "1" to "6" to constants with labels. It builds select options keyed
 * by constant name and resolves codes back to constants. It also has an accessor that reports the
 * empty placeholder code as null instead of "". "6" (NAO_INFORMADO) is a real code, unlike the
 * NAO_ENUMERADO placeholder.
 */
package br.com.seltebex.esocial.model.types;

import br.com.seltebex.utils.front.OpcaoParaSelect;

import java.util.ArrayList;
import java.util.List;

public enum RacaCorType {

    NAO_ENUMERADO("",""),
    BRANCA("1", "Branca"),
    PRETA("2", "Preta"),
    PARDA("3", "Parda"),
    AMARELA("4", "Amarela"),
    INDIGENA("5","Indígena"),
    NAO_INFORMADO("6","Não informado")
    ;

    private final String codigoExportacao;
    private final String descricao;

    RacaCorType(final String codigoExportacao, final String descricao) {
        this.codigoExportacao = codigoExportacao;
        this.descricao = descricao;
    }

    public String getCodigoExportacao() {
        return this.codigoExportacao;
    }

    /**
     * Returns null when the code is null or blank, which for these constants happens only for
     * NAO_ENUMERADO. Every other constant returns its code unchanged, for example PARDA gives "3".
     */
    public String getCodigoExportacaoSemNaoEnumerado() {
        if(codigoExportacao != null && !codigoExportacao.isBlank()) {
            return codigoExportacao;
        }
        return null;
    }

    public String getDescricao() {
        return this.descricao;
    }

    public static List<OpcaoParaSelect> getOpcoes() {
        final List<OpcaoParaSelect> opcoes = new ArrayList<>();
        for(RacaCorType grauInstrucao: RacaCorType.values()) {
            opcoes.add(new OpcaoParaSelect(grauInstrucao.name(), grauInstrucao.getDescricao()));
        }
        return opcoes;
    }

    public static RacaCorType retornarEnumPeloCodigoExportacao(final String codigoExportacao) {
        // Null or blank input returns null. A code outside "1" to "6", such as "7", also returns
        // null through the default branch.
        if (codigoExportacao == null || codigoExportacao.isBlank()) { return null; }
        return switch (codigoExportacao) {
            case "1" -> BRANCA;
            case "2" -> PRETA;
            case "3" -> PARDA;
            case "4" -> AMARELA;
            case "5" -> INDIGENA;
            case "6" -> NAO_INFORMADO;
            default -> null;
        };
    }

}
