/*
 * Top-level holder that pairs a CatDTO with an IdeVinculoSstDTO and a String id. Equality and
 * hashing cover all three, so two instances with identical content but different ids are unequal.
 */
package br.com.seltebex.esocial.business.integracao.s2210.dto;

import br.com.seltebex.esocial.business.integracao.geral.IdeVinculoSstDTO;

import java.util.Objects;

public class EvtCATDTO {

	private IdeVinculoSstDTO ideVinculo;
	private CatDTO cat;
	private String id;

	@Override
	public int hashCode() {
		return Objects.hash(cat, id, ideVinculo);
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		EvtCATDTO other = (EvtCATDTO) obj;
		// The cat comparison descends through CatDTO.equals into its nested DTOs, so this one
		// check can walk the whole tree.
		return Objects.equals(cat, other.cat) && Objects.equals(id, other.id)
				&& Objects.equals(ideVinculo, other.ideVinculo);
	}

	public IdeVinculoSstDTO getIdeVinculo() {
		return ideVinculo;
	}

	public CatDTO getCat() {
		return cat;
	}

	public String getId() {
		return id;
	}

	public void setIdeVinculo(final IdeVinculoSstDTO ideVinculo) {
		this.ideVinculo = ideVinculo;
	}

	public void setCat(final CatDTO cat) {
		this.cat = cat;
	}

	public void setId(final String id) {
		this.id = id;
	}

}
