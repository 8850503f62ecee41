/*
 * Lists the decision-extension choices a rubric may carry, each pairing the code written on export
 * with a display label. getOpcoes turns the constants into select options for a front end.
 * NAO_ENUMERADO, with empty code and label, represents no choice made.
 */
package br.com.seltebex.esocial.envio.rubrica.opcao;

import br.com.seltebex.utils.front.OpcaoParaSelect;

import java.util.ArrayList;
import java.util.List;

public enum ExtensaoDecisao {
    NAO_ENUMERADO("", ""),
    CONTRIBUICAO("1", "Contribuição Previdenciária Patronal"),
    DESCONTADA("2", "Contribuição Previdenciária Patronal + Descontada dos Segurados");
    private final String codigoExportacao;
    private final String descricao;

    private ExtensaoDecisao(String codigoExportacao, String descricao) {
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
     * Builds a new list on each call in declaration order, giving three options with the empty one
     * first.
     */
    public static List<OpcaoParaSelect> getOpcoes() {
        List<OpcaoParaSelect> opcoes = new ArrayList<>();
        for (ExtensaoDecisao tipo : ExtensaoDecisao.values()) {
            opcoes.add(new OpcaoParaSelect(tipo.getCodigoExportacao(), tipo.getDescricao()));
        }
        return opcoes;
    }
}
