/*
 * Holds the three values of one procJudTrab entry kept in the list of VerbasRescDTO: a
 * TributacaoProcessoJudicialType, nrProcJud and codSusp. All are null until set, and no validation
 * or formatting happens here.
 */
package br.com.seltebex.esocial.business.integracao.s2399.dto;

import br.com.seltebex.esocial.model.types.TributacaoProcessoJudicialType;

public class ProcJudTrabDTO {
	private TributacaoProcessoJudicialType tpTrib;
	private String nrProcJud;
	private String codSusp;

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
