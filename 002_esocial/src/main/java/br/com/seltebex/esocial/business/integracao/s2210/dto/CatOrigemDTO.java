/*
 * Wraps one nrRecCatOrig String; equals and hashCode use only that value, so two instances with
 * the same value, or both null, compare equal.
 */
package br.com.seltebex.esocial.business.integracao.s2210.dto;

import java.util.Objects;

public class CatOrigemDTO {

	private String nrRecCatOrig;

	@Override
	public int hashCode() {
		return Objects.hash(nrRecCatOrig);
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		// Exact class match, so a subclass instance is never equal.
		if (getClass() != obj.getClass())
			return false;
		CatOrigemDTO other = (CatOrigemDTO) obj;
		return Objects.equals(nrRecCatOrig, other.nrRecCatOrig);
	}

	public String getNrRecCatOrig() {
		return nrRecCatOrig;
	}

	public void setNrRecCatOrig(final String nrRecCatOrig) {
		this.nrRecCatOrig = nrRecCatOrig;
	}
}
