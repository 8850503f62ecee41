/*
 * Holds a TipoInscricaoType and a String number as a mutable bean nested in LocalAcidenteDTO,
 * compared and hashed on both values.
 */
package br.com.seltebex.esocial.business.integracao.s2210.dto;

import br.com.seltebex.esocial.model.types.TipoInscricaoType;

import java.util.Objects;

public class IdeLocalAcidDTO {

	private TipoInscricaoType tpInsc;
	private String nrInsc;

	@Override
	public int hashCode() {
		return Objects.hash(nrInsc, tpInsc);
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		IdeLocalAcidDTO other = (IdeLocalAcidDTO) obj;
		// nrInsc is compared as exact text, so numbers that differ only in punctuation or leading
		// zeros are unequal. tpInsc is compared by reference with ==.
		return Objects.equals(nrInsc, other.nrInsc) && tpInsc == other.tpInsc;
	}

	public TipoInscricaoType getTpInsc() {
		return tpInsc;
	}

	public String getNrInsc() {
		return nrInsc;
	}

	public void setTpInsc(final TipoInscricaoType tpInsc) {
		this.tpInsc = tpInsc;
	}

	public void setNrInsc(final String nrInsc) {
		this.nrInsc = nrInsc;
	}

}
