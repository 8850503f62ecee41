/*
 * Plain holder for a single process number string, nrProcJud, kept as text with no check on its
 * format.
 */
package br.com.seltebex.esocial.business.integracao.s2299.dto;

/**
 * Número do processo judicial referenciado.
 */
public class ProcCSDTO {

    private String nrProcJud;

    public ProcCSDTO() {
        super();
    }

    public String getNrProcJud() {
        return nrProcJud;
    }

    public void setNrProcJud(final String nrProcJud) {
        this.nrProcJud = nrProcJud;
    }

}
