/*
 * Holds a single indSimples string, stored and returned as given and null until set.
 */
package br.com.seltebex.esocial.business.integracao.s2399.dto;

public class InfoSimplesDTO {
	private String indSimples;

	public String getIndSimples() {
		return indSimples;
	}

	public void setIndSimples(final String indSimples) {
		this.indSimples = indSimples;
	}

}
