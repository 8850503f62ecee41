/*
 * Plain holder for a single observacao string; the setter stores any value, including null,
 * unchanged.
 */
package br.com.seltebex.esocial.business.integracao.s2299.dto;

/**
 * Observações
 */
public class ObservacaoDTO {

    private String observacao;

    public ObservacaoDTO() {
        super();
    }

    public String getObservacao() {
        return observacao;
    }

    public void setObservacao(final String observacao) {
        this.observacao = observacao;
    }

}
