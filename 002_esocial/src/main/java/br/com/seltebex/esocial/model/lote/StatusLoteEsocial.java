/*
 * Lists the states of a lote, each with a display text, and offers them as select options.
 */
package br.com.seltebex.esocial.model.lote;

import br.com.seltebex.utils.front.OpcaoParaSelect;

import java.util.ArrayList;
import java.util.List;

public enum StatusLoteEsocial {

    CRIANDO("Criando o lote"),
    AGUARDANDO_ENVIO("Aguardando o envio do lote"),
    ENVIANDO("Enviando o lote"),
    AGUARDANDO_RETORNO("Aguardando o retorno do lote"),
    PROCESSADO_OK("Lote processado com sucesso"),
    PROCESSADO_COM_AVISOS("Lote processado com avisos"),
    PROCESSADO_ERRO("Lote com erro"),
    CANCELADO("Lote cancelado");

    private final String descricao;

    StatusLoteEsocial(String descricao) {
        this.descricao = descricao;
    }

    public String getDescricao(){
        return descricao;
    }

    /**
     * Builds one option per constant in declaration order, leaving out CRIANDO and ENVIANDO, so of
     * the eight constants six are returned.
     */
    public static List<OpcaoParaSelect> getOpcoes(){
        List<OpcaoParaSelect> opcoes = new ArrayList<>();
        for (StatusLoteEsocial opcao: StatusLoteEsocial.values()){
            if (opcao.name() != CRIANDO.name() && opcao.name() != ENVIANDO.name()) {
                opcoes.add(new OpcaoParaSelect(opcao.name(), opcao.getDescricao()));
            }
        }
        return opcoes;
    }
}
