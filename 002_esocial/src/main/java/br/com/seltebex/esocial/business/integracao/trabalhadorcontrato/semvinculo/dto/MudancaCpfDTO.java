/*
 * Records cpfAnt, matricAnt, dtAltCPF and an observacao as a plain mutable bean with no
 * validation.
 */
package br.com.seltebex.esocial.business.integracao.trabalhadorcontrato.semvinculo.dto;

import java.util.Date;

public class MudancaCpfDTO {

    private String cpfAnt;
    private String matricAnt;
    private Date dtAltCPF;
    private String observacao;

    public String getCpfAnt() {
        return cpfAnt;
    }

    public String getMatricAnt() {
        return matricAnt;
    }

    /**
     * The getter returns the stored Date itself, so mutating the result also changes this object.
     */
    public Date getDtAltCPF() {
        return dtAltCPF;
    }

    public String getObservacao() {
        return observacao;
    }

    public void setCpfAnt(final String cpfAnt) {
        this.cpfAnt = cpfAnt;
    }

    public void setMatricAnt(final String matricAnt) {
        this.matricAnt = matricAnt;
    }

    public void setDtAltCPF(final Date dtAltCPF) {
        this.dtAltCPF = dtAltCPF;
    }

    public void setObservacao(final String observacao) {
        this.observacao = observacao;
    }
}
