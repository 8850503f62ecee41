/*
 * Enumerates the authorship options of a process, each pairing an export code with a display
 * description. NAO_ENUMERADO carries empty values for both and is declared first.
 */
package br.com.seltebex.esocial.envio.processo.opcao;

import br.com.seltebex.utils.front.OpcaoParaSelect;

import java.util.ArrayList;
import java.util.List;

public enum Autoria {

    NAO_ENUMERADO("", ""),
    PROPRIO("1", "Próprio contribuinte"),
    OUTRA("2", "Outra entidade, empresa ou empregado");

    private final String codigoExportacao;
    private final String descricao;

    private Autoria(String codigoExportacao, String descricao) {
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
     * Builds a new list with one select option per constant, in declaration order. NAO_ENUMERADO
     * therefore always comes first, and callers may modify the returned list.
     */
    public static List<OpcaoParaSelect> getOpcoes() {
        List<OpcaoParaSelect> opcoes = new ArrayList<OpcaoParaSelect>();

        for (Autoria autoria : Autoria.values()) {
            opcoes.add(new OpcaoParaSelect(autoria.getCodigoExportacao(), autoria.getDescricao()));
        }

        return opcoes;
    }
}
