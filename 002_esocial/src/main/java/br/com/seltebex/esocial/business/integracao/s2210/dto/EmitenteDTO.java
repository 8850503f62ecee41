/*
 * Holds four values (two strings, an EsocialOrgaoClasseType and a UfType) as a mutable bean nested
 * inside AtestadoDTO, with equality and hashing over all four fields.
 */
package br.com.seltebex.esocial.business.integracao.s2210.dto;

import br.com.seltebex.esocial.model.types.UfType;
import br.com.seltebex.esocial.model.types.sst.EsocialOrgaoClasseType;

import java.util.Objects;

public class EmitenteDTO {

	private String nmEmit;
	private EsocialOrgaoClasseType ideOC;
	private String nrOC;
	private UfType ufOC;

	@Override
	public int hashCode() {
		// With all four fields null the result is 923521 (31^4): Objects.hash starts at 1, and for
		// each element it multiplies by 31 and adds that element's hash, counting null as 0.
		return Objects.hash(ideOC, nmEmit, nrOC, ufOC);
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		EmitenteDTO other = (EmitenteDTO) obj;
		return ideOC == other.ideOC && Objects.equals(nmEmit, other.nmEmit) && Objects.equals(nrOC, other.nrOC)
				&& ufOC == other.ufOC;
	}

	public String getNmEmit() {
		return nmEmit;
	}

	public EsocialOrgaoClasseType getIdeOC() {
		return ideOC;
	}

	public String getNrOC() {
		return nrOC;
	}

	public UfType getUfOC() {
		return ufOC;
	}

	public void setNmEmit(final String nmEmit) {
		this.nmEmit = nmEmit;
	}

	public void setIdeOC(final EsocialOrgaoClasseType ideOC) {
		this.ideOC = ideOC;
	}

	public void setNrOC(final String nrOC) {
		this.nrOC = nrOC;
	}

	public void setUfOC(final UfType ufOC) {
		this.ufOC = ufOC;
	}

}
