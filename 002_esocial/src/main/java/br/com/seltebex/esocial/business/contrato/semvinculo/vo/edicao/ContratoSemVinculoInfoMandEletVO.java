/*
 * Holds the elective-mandate section of such a contract as two values, the remuneration indicator
 * and the social security regime type. They are copied from either the model's mandate record or
 * an integration DTO, and equals and hashCode use both.
 */
package br.com.seltebex.esocial.business.contrato.semvinculo.vo.edicao;

import br.com.seltebex.esocial.business.integracao.trabalhadorcontrato.semvinculo.dto.InfoMandatoEletivoDTO;
import br.com.seltebex.esocial.model.contrato.semvinculo.ContratoTrabalhadorSemVinculoModel;
import br.com.seltebex.esocial.model.types.RegimePrevidenciarioType;
import br.com.seltebex.esocial.model.types.SimNaoType;

import java.util.Objects;

public class ContratoSemVinculoInfoMandEletVO {

	private SimNaoType indRemunCargo;
	private RegimePrevidenciarioType tpRegPrev;

	public ContratoSemVinculoInfoMandEletVO() {
	}

	/**
	 * Requires getInfoMandElet() to return non-null; it is called once for each field.
	 */
	public ContratoSemVinculoInfoMandEletVO(final ContratoTrabalhadorSemVinculoModel contratoModel) {
		this.indRemunCargo = contratoModel.getInfoMandElet().getIndRemunCargo();
		this.tpRegPrev = contratoModel.getInfoMandElet().getTpRegPrev();
	}

	/**
	 * Requires dto to be non-null; null values inside it are kept as they are.
	 */
	public ContratoSemVinculoInfoMandEletVO(final InfoMandatoEletivoDTO dto) {
		this.indRemunCargo = dto.getIndRemunCargo();
		this.tpRegPrev = dto.getTpRegPrev();
	}

	@Override
	public int hashCode() {
		return Objects.hash(indRemunCargo, tpRegPrev);
	}

	@Override
	public boolean equals(final Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		final ContratoSemVinculoInfoMandEletVO other = (ContratoSemVinculoInfoMandEletVO) obj;
		// Both fields are compared by reference with ==, so two instances that both hold null
		// values count as equal.
		return indRemunCargo == other.indRemunCargo && tpRegPrev == other.tpRegPrev;
	}

	public SimNaoType getIndRemunCargo() {
		return indRemunCargo;
	}

	public RegimePrevidenciarioType getTpRegPrev() {
		return tpRegPrev;
	}

	public void setIndRemunCargo(final SimNaoType indRemunCargo) {
		this.indRemunCargo = indRemunCargo;
	}

	public void setTpRegPrev(final RegimePrevidenciarioType tpRegPrev) {
		this.tpRegPrev = tpRegPrev;
	}

}
