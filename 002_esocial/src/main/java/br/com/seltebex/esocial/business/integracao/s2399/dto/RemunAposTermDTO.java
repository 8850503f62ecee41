/*
 * Holds an IndicativoRemunAposTermType indicator and a dtFimRemun date, both null until set.
 */
package br.com.seltebex.esocial.business.integracao.s2399.dto;

import br.com.seltebex.esocial.model.types.IndicativoRemunAposTermType;

import java.util.Date;

public class RemunAposTermDTO {
	/**
	 * This field is package-private, not private, so classes in this package can read or write
	 * indRemun directly without the accessors.
	 */
	IndicativoRemunAposTermType indRemun;
	private Date dtFimRemun;

	public IndicativoRemunAposTermType getIndRemun() {
		return this.indRemun;
	}

	public Date getDtFimRemun() {
		return this.dtFimRemun;
	}

	public void setIndRemun(final IndicativoRemunAposTermType indRemun) {
		this.indRemun = indRemun;
	}

	public void setDtFimRemun(final Date dtFimRemun) {
		this.dtFimRemun = dtFimRemun;
	}

}
