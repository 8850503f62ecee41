/*
 * Holds a TributacaoProcessoJudicialType value together with a process number and a suspension
 * code, each as a plain field. No field is validated or required, so any of them may be null when
 * read.
 */
package br.com.seltebex.esocial.business.integracao.s2299.dto;

import br.com.seltebex.esocial.model.types.TributacaoProcessoJudicialType;

/**
 * Processo Judicial relativo ao Trabalhador.
 */
public class ProcJudTrabDTO {

    private TributacaoProcessoJudicialType tpTrib;
    private String nrProcJud;
    private String codSusp;

    public ProcJudTrabDTO() {
        super();
    }

    public TributacaoProcessoJudicialType getTpTrib() {
        return tpTrib;
    }

    public String getNrProcJud() {
        return nrProcJud;
    }

    public String getCodSusp() {
        return codSusp;
    }

    public void setTpTrib(final TributacaoProcessoJudicialType tpTrib) {
        this.tpTrib = tpTrib;
    }

    public void setNrProcJud(final String nrProcJud) {
        this.nrProcJud = nrProcJud;
    }

    public void setCodSusp(final String codSusp) {
        this.codSusp = codSusp;
    }

}
