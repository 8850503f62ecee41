/*
 * Defines the supported eSocial layout versions, each with a display text and a layout version
 * code, and exposes them as select options.
 */
package br.com.seltebex.esocial.model.layout;

import br.com.seltebex.utils.front.OpcaoParaSelect;

import java.util.ArrayList;
import java.util.List;

public enum VersaoEsocial {

    /**
     * Both constants share one version code, so getVersao cannot distinguish them.
     */
    V_S1_0_nt012021("Versão S1.0, com nota técnica 01/2021", "v_S_01_00_00"),
    V_S1_0_nt022021("Versão S1.0, com nota técnica 02/2021", "v_S_01_00_00"),
    ;

    private final String descricao;
    private final String versao;

    private VersaoEsocial(String desc, String versao) {
        descricao = desc;
        this.versao = versao;
    }

    public String getDescricao() {
        return descricao;
    }

    public String getVersao() {
        return versao;
    }

    public static List<OpcaoParaSelect> getOpcoes() {
        List<OpcaoParaSelect> opcoes = new ArrayList<>();

        for (VersaoEsocial versao : VersaoEsocial.values()) {
            // Each option uses the constant name as its value and the description as its label, in
            // declaration order.
            opcoes.add(new OpcaoParaSelect(versao.name(), versao.getDescricao()));
        }

        return opcoes;
    }
}
