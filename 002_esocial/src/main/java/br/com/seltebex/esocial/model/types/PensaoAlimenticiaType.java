/*
 * Maps alimony codes "0" to "3" to constants and labels. It supplies select options keyed by
 * constant name and turns an export code back into its constant. NAO_ENUMERADO carries an empty
 * code, appears only in the options, and cannot be produced by the lookup.
 */
package br.com.seltebex.esocial.model.types;

import br.com.seltebex.utils.front.OpcaoParaSelect;

import java.util.ArrayList;
import java.util.List;

public enum PensaoAlimenticiaType {

    /**
     * The placeholder is listed first, so it is also the first entry in getOpcoes.
     */
    NAO_ENUMERADO("",""),
    NAO_EXISTE("0", "Não existe pensão alimentícia"),
    PERCENTUAL_PENSAO("1", "Percentual de pensão alimentícia"),
    VALOR_PENSAO("2", "Valor de pensão alimentícia"),
    PERCENTUAL_E_VALOR("3", "Percentual e valor de pensão alimentícia"),
    ;

    private final String codigoExportacao;
    private final String descricao;

    PensaoAlimenticiaType(final String codigoExportacao, final String descricao) {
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
        for(PensaoAlimenticiaType grauInstrucao: PensaoAlimenticiaType.values()) {
            opcoes.add(new OpcaoParaSelect(grauInstrucao.name(), grauInstrucao.getDescricao()));
        }
        return opcoes;
    }

    public static PensaoAlimenticiaType retornarEnumPeloCodigoExportacao(final String codigoExportacao) {
        // Only blank or null input is treated as empty here. The string "0" is a real code and
        // reaches the switch, so it resolves to NAO_EXISTE rather than to null.
        if (codigoExportacao == null || codigoExportacao.isBlank()) { return null; }
        return switch (codigoExportacao) {
            case "0" -> NAO_EXISTE;
            case "1" -> PERCENTUAL_PENSAO;
            case "2" -> VALOR_PENSAO;
            case "3" -> PERCENTUAL_E_VALOR;
            // Codes outside "0" to "3", such as "4", return null instead of throwing.
            default -> null;
        };
    }
}
