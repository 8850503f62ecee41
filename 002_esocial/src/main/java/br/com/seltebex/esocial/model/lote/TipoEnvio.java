/*
 * Kinds of submission with display texts, also offered as select options.
 */
package br.com.seltebex.esocial.model.lote;

import br.com.seltebex.utils.front.OpcaoParaSelect;

import java.util.ArrayList;
import java.util.List;

public enum TipoEnvio {
    /**
     * PendenciaModel stores these by ordinal, so inserting or reordering constants changes how
     * existing rows are read; new constants belong at the end.
     */
    INCLUSAO("Inclusão"), RETIFICACAO("Retificação"), ALTERACAO("Alteração"), EXCLUSAO("Exclusão");

    private final String descricao;

    TipoEnvio(final String descricao) {
        this.descricao = descricao;
    }

    public String getDescricao(){
        return this.descricao;
    }

    /**
     * One option per constant in declaration order, with the constant name as its value.
     */
    public static List<OpcaoParaSelect> getOpcoes(){
        List<OpcaoParaSelect> opcoes = new ArrayList<>();
        for (TipoEnvio opcao: TipoEnvio.values()){
            opcoes.add(new OpcaoParaSelect(opcao.name(), opcao.getDescricao()));
        }
        return opcoes;
    }
}
