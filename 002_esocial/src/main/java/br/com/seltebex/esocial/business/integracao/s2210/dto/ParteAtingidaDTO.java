/*
 * Pairs a String code with an EsocialLateralidadePartesAtingidasType as a mutable bean nested in
 * CatDTO, compared and hashed on both values.
 */
package br.com.seltebex.esocial.business.integracao.s2210.dto;

import br.com.seltebex.esocial.model.types.sst.EsocialLateralidadePartesAtingidasType;

import java.util.Objects;

public class ParteAtingidaDTO {

	private String codParteAting;
	private EsocialLateralidadePartesAtingidasType lateralidade;

	@Override
	public int hashCode() {
		// With both fields null the result is 961: starting at 1, each element multiplies the
		// total by 31 and adds its hash, with null counting as 0, giving 31 and then 961.
		return Objects.hash(codParteAting, lateralidade);
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		ParteAtingidaDTO other = (ParteAtingidaDTO) obj;
		return Objects.equals(codParteAting, other.codParteAting) && lateralidade == other.lateralidade;
	}

	public String getCodParteAting() {
		return codParteAting;
	}

	public EsocialLateralidadePartesAtingidasType getLateralidade() {
		return lateralidade;
	}

	public void setCodParteAting(final String codParteAting) {
		this.codParteAting = codParteAting;
	}

	public void setLateralidade(final EsocialLateralidadePartesAtingidasType lateralidade) {
		this.lateralidade = lateralidade;
	}

}
