/*
 * Lists the yes/no choices plus an empty placeholder and turns them into OpcaoParaSelect entries
 * for select inputs, pairing each constant's name with its label.
 */
package br.com.seltebex.esocial.model.comum;

import br.com.seltebex.utils.front.OpcaoParaSelect;

import java.util.ArrayList;
import java.util.List;

public enum NaoEnumeradoSimNao {

    NAO_ENUMERADO(""),
    S("Sim"),
    N("Não");

    private final String descricao;

    private NaoEnumeradoSimNao(String desc){
        this.descricao = desc;
    }

    public String getDescricao(){
        return descricao;
    }

    /**
     * Follows declaration order, so NAO_ENUMERADO, with its empty label, comes first, followed by
     * S and N.
     */
    public static List<OpcaoParaSelect> getOpcoes(){
        List<OpcaoParaSelect> opcoes = new ArrayList<>();
        for (NaoEnumeradoSimNao simNao : values()) {
            opcoes.add(new OpcaoParaSelect(simNao.name(), simNao.getDescricao()));
        }
        return opcoes;
    }

    /**
     * Builds S then N by hand; a new constant would not appear here unless it is added.
     */
    public static List<OpcaoParaSelect> getOpcoesSemNaoEnumarado(){
        List<OpcaoParaSelect> opcoes = new ArrayList<>();
        opcoes.add(new OpcaoParaSelect(S.name(), S.getDescricao()));
        opcoes.add(new OpcaoParaSelect(N.name(), N.getDescricao()));
        return opcoes;
    }
    
}
