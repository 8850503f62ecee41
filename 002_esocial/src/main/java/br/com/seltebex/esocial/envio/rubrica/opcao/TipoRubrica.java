/*
 * Lists the rubric types, each pairing a one-digit export code with a label. getOpcoes converts
 * them into select options. NAO_ENUMERADO, with empty code and label, represents no type chosen.
 */
package br.com.seltebex.esocial.envio.rubrica.opcao;

import br.com.seltebex.utils.front.OpcaoParaSelect;

import java.util.ArrayList;
import java.util.List;

public enum TipoRubrica {
    NAO_ENUMERADO("", ""),
    /**
     * Codes run from "1" to "4" in declaration order, which is also the order of the options
     * shown.
     */
    VENCIMENTO("1", "Vencimento, provento ou pensão"),
    DESCONTO("2", "Desconto"),
    INFORMATIVA("3", "Informativa"),
    DEDUTORA("4", "Informativa dedutora");
    private final String codigoExportacao;
    private final String descricao;

    private TipoRubrica(String codigoExportacao, String descricao) {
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
     * Each call builds a fresh list of five options, so TipoRubrica.getOpcoes() starts with ("",
     * "") and ends with ("4", "Informativa dedutora").
     */
    public static List<OpcaoParaSelect> getOpcoes() {
        List<OpcaoParaSelect> opcoes = new ArrayList<>();
        for (TipoRubrica tipo : TipoRubrica.values()) {
            opcoes.add(new OpcaoParaSelect(tipo.getCodigoExportacao(), tipo.getDescricao()));
        }
        return opcoes;
    }
}
