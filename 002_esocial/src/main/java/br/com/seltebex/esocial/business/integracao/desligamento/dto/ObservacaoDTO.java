/*
 * One free-text observacao string, an entry of InfoDesligDTO's observacoes list.
 */
package br.com.seltebex.esocial.business.integracao.desligamento.dto;

public class ObservacaoDTO {
    private String observacao;

    public String getObservacao() {
        return this.observacao;
    }

    public void setObservacao(final String observacao) {
        this.observacao = observacao;
    }
}
