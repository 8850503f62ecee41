/*
 * Plain holder for one string, novoCPF, set and read through its accessors with no checks or
 * formatting.
 */
package br.com.seltebex.esocial.business.integracao.s2299.dto;

/**
 * Mudança de CPF do trabalhador
 */
public class MudancaCpfDTO {

    private String novoCPF;

    public MudancaCpfDTO() {
        super();
    }

    public String getNovoCPF() {
        return novoCPF;
    }

    public void setNovoCPF(final String novoCPF) {
        this.novoCPF = novoCPF;
    }

}
