/*
 * Gives each decision-scope option an export code and a description, and turns the options into
 * select entries for the front end.
 */
package br.com.seltebex.esocial.model.types;

import br.com.seltebex.utils.front.OpcaoParaSelect;

import java.util.ArrayList;
import java.util.List;

public enum AbrangenciaDecisaoType {
    OPCAO_1("1", "IRRF"),
    OPCAO_2("2","Contribuições sociais do trabalhador"),
    ;

    AbrangenciaDecisaoType(String codigoExportacao,String descricao) {
        this.codigoExportacao = codigoExportacao;
        this.descricao = descricao;
    }
    private final String codigoExportacao;
    private final String descricao;

    public String getCodigoExportacao() {
        return codigoExportacao;
    }

    public String getDescricao() {
        return descricao;
    }

    /**
     * Builds a new list in declaration order, with each constant's name() as the value and its
     * description as the label; for example, OPCAO_1 becomes "OPCAO_1" / "IRRF". The export code
     * is left out of the option.
     */
    public static List<OpcaoParaSelect> getOpcoes(){
        List<OpcaoParaSelect> opcoes = new ArrayList<>();
        for (AbrangenciaDecisaoType opcao : AbrangenciaDecisaoType.values()) {
            opcoes.add(new OpcaoParaSelect(opcao.name(), opcao.getDescricao()));
        }
        return opcoes;
    }
}
