/*
 * Holds one entry of the remunOutrEmpr list kept by InfoMVDTO: a tpInsc and nrInsc pair, a
 * codCateg and a BigDecimal vlrRemunOE. All values are stored as given, with no checks.
 */
package br.com.seltebex.esocial.business.integracao.s2399.dto;

import java.math.BigDecimal;

public class RemunOutrEmprDTO {
	private String tpInsc;
	private String nrInsc;
	private String codCateg;
	/**
	 * BigDecimal keeps the amount exact, and its scale is whatever the caller supplied.
	 */
	private BigDecimal vlrRemunOE;

	public String getTpInsc() {
		return tpInsc;
	}

	public String getNrInsc() {
		return nrInsc;
	}

	public String getCodCateg() {
		return codCateg;
	}

	public BigDecimal getVlrRemunOE() {
		return vlrRemunOE;
	}

	public void setTpInsc(final String tpInsc) {
		this.tpInsc = tpInsc;
	}

	public void setNrInsc(final String nrInsc) {
		this.nrInsc = nrInsc;
	}

	public void setCodCateg(final String codCateg) {
		this.codCateg = codCateg;
	}

	public void setVlrRemunOE(final BigDecimal vlrRemunOE) {
		this.vlrRemunOE = vlrRemunOE;
	}

}
