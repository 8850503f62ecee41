/*
 * Pairs each reintegration type with its export code and a display label. getOpcoes feeds select
 * lists using constant names as values. retornarEnumPeloCodigoExportacao resolves a stored or
 * imported code back to a constant, returning null for anything it does not recognise.
 */
package br.com.seltebex.esocial.model.types;

import br.com.seltebex.utils.front.OpcaoParaSelect;

import java.util.ArrayList;
import java.util.List;

public enum TipoReintegracaoType {

    /**
     * Blank placeholder. It is offered in the options list with an empty label, but the code
     * lookup never produces it.
     */
    NAO_ENUMERADO("", ""),
    REINTEGRACAO_DECISAO_JUDICIAL("1", "Reintegração por decisão judicial"),
    REINTEGRACAO_ANISTIA_LEGAL("2", "Reintegração por anistia legal"),
    REVERSAO_SERVIDOR_PUBLICO("3", "Reversão de servidor público"),
    RECONDUCAO_SERVIDOR_PUBLICO("4", "Recondução de servidor público"),
    REINCLUSAO_MILITAR("5", "Reinclusão de militar"),
    OUTROS("9", "Outros");
    private final String codigoExportacao;
    private final String descricao;

    TipoReintegracaoType(String codigoExportacao, String descricao) {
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
     * Builds a new list per call, in declaration order. The option value is name(), not the export
     * code.
     */
    public static List<OpcaoParaSelect> getOpcoes() {
        List<OpcaoParaSelect> opcoes = new ArrayList<>();
        for (TipoReintegracaoType opcao : values()) {
            opcoes.add(new OpcaoParaSelect(opcao.name(), opcao.getDescricao()));
        }
        return opcoes;
    }

    public static TipoReintegracaoType retornarEnumPeloCodigoExportacao(String codigoExportacao) {
        // Avoids the NullPointerException a null switch selector would throw. For example, "9"
        // gives OUTROS, while "6", blank or null all give null.
        if (codigoExportacao == null || codigoExportacao.isBlank()) {
            return null;
        }

        return switch (codigoExportacao) {
            case "1" -> REINTEGRACAO_DECISAO_JUDICIAL;
            case "2" -> REINTEGRACAO_ANISTIA_LEGAL;
            case "3" -> REVERSAO_SERVIDOR_PUBLICO;
            case "4" -> RECONDUCAO_SERVIDOR_PUBLICO;
            case "5" -> REINCLUSAO_MILITAR;
            case "9" -> OUTROS;
            default -> null;
        };
    }
}
