/*
 * Pairs each type of provento with the code written in exports and a Portuguese label for display.
 * getOpcoes turns the constants into select options keyed by constant name, and
 * retornarEnumPeloCodigoExportacao maps an export code back to its constant. The two methods use
 * different keys, so a value from the options list cannot be passed to the code lookup.
 */
package br.com.seltebex.esocial.model.types;

import br.com.seltebex.utils.front.OpcaoParaSelect;

import java.util.ArrayList;
import java.util.List;

public enum TipoProventoType {

    /**
     * Placeholder with a blank code and label. It appears in getOpcoes with an empty label, but
     * the code lookup never returns it.
     */
    NAO_ENUMERADO("", ""),
    NOMEACAO_CARGO_EFETIVO("1", "Nomeação em cargo efetivo"),
    NOMEACAO_EXCLUSIVAMENTE_CARGO_COMISSAO("2", "Nomeação exclusivamente em cargo em comissão"),
    INCORPORACAO__MILITAR("3", "Incorporação, matrícula ou nomeação (militar)"),
    REDISTRIBUICAO("5", "Redistribuição"),
    DIPLOMACAO("6", "Diplomação"),
    CONTRATACAO_TEMPO_DETERMINADO("7", "Contratação por tempo determinado"),
    REMOCAO("8", "Remoção (em caso de alteração do órgão declarante)"),
    DESIGNACAO("9", "Designação"),
    MUDANCA_CPF("10", "Mudança de CPF"),
    OUTROS_NAO_RELACIONADOS("99", "Outros não relacionados acima"),
    /**
     * Declared after OUTROS_NAO_RELACIONADOS, so getOpcoes lists code 11 after code 99.
     */
    ESTABILIZADOS("11", "Estabilizados - Art. 19 do ADCT");

    private final String codigoExportacao;
    private final String descricao;

    TipoProventoType(String codigoExportacao, String descricao) {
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
     * Builds a new list on every call, in declaration order. Each option's value is name(), so a
     * selected value maps back through valueOf, not through the export code.
     */
    public static List<OpcaoParaSelect> getOpcoes() {
        List<OpcaoParaSelect> opcoes = new ArrayList<>();
        for (TipoProventoType opcao : values()) {
           opcoes.add(new OpcaoParaSelect(opcao.name(), opcao.getDescricao()));
        }

        return opcoes;
    }

    public static TipoProventoType retornarEnumPeloCodigoExportacao(String codigoExportacao) {
        // The guard is needed because a switch on a null String throws NullPointerException. Blank
        // input yields null, as does an unknown code such as "4".
        if(codigoExportacao == null || codigoExportacao.isBlank()) {
            return null;
        }

        return switch (codigoExportacao) {
            case "1" -> NOMEACAO_CARGO_EFETIVO;
            case "2" -> NOMEACAO_EXCLUSIVAMENTE_CARGO_COMISSAO;
            case "3" -> INCORPORACAO__MILITAR;
            case "5" -> REDISTRIBUICAO;
            case "6" -> DIPLOMACAO;
            case "7" -> CONTRATACAO_TEMPO_DETERMINADO;
            case "8" -> REMOCAO;
            case "9" -> DESIGNACAO;
            case "10" -> MUDANCA_CPF;
            case "11" -> ESTABILIZADOS;
            case "99" -> OUTROS_NAO_RELACIONADOS;
            default -> null;
        };
    }
}
