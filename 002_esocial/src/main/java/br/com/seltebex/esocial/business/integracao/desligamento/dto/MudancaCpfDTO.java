/*
 * Wraps the single novoCPF string carried in InfoDesligDTO's mudancaCPF field.
 */
package br.com.seltebex.esocial.business.integracao.desligamento.dto;

public class MudancaCpfDTO {
    private String novoCPF;

    public String getNovoCPF() {
        return this.novoCPF;
    }

    public void setNovoCPF(final String novoCPF) {
        this.novoCPF = novoCPF;
    }
}
