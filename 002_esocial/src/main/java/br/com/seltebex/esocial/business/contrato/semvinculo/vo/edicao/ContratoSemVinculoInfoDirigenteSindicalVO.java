/*
 * Holds the tpRegPrev value of a union leader's contract, taken either from the model's nested
 * infoDirigenteSindical object or from an integration InfoDirigenteSindicalDTO. Instances compare
 * by value on that field.
 */
package br.com.seltebex.esocial.business.contrato.semvinculo.vo.edicao;

import br.com.seltebex.esocial.business.integracao.trabalhadorcontrato.semvinculo.dto.InfoDirigenteSindicalDTO;
import br.com.seltebex.esocial.model.contrato.semvinculo.ContratoTrabalhadorSemVinculoModel;
import br.com.seltebex.esocial.model.types.RegimePrevidenciarioType;

import java.util.Objects;

public class ContratoSemVinculoInfoDirigenteSindicalVO {

	private RegimePrevidenciarioType tpRegPrev;

	public ContratoSemVinculoInfoDirigenteSindicalVO() {
	}

	/**
	 * Construtor utilizando dados vindos do banco de dados
	 */
	public ContratoSemVinculoInfoDirigenteSindicalVO(ContratoTrabalhadorSemVinculoModel contratoModel) {
		// Needs contratoModel.getInfoDirigenteSindical() to be non-null;
		// ContratoSemVinculoInfoComplementaresVO checks this before calling.
		this.tpRegPrev = contratoModel.getInfoDirigenteSindical().getTpRegPrev();
	}

	/**
	 * Construtor utilizando dados vindos da integração
	 */
	public ContratoSemVinculoInfoDirigenteSindicalVO(InfoDirigenteSindicalDTO infoDirigenteSindicalDTO) {
		this.tpRegPrev = infoDirigenteSindicalDTO.getTpRegPrev();
	}

	@Override
	public int hashCode() {
		// Hashes the same single field that equals compares.
		return Objects.hash(tpRegPrev);
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		ContratoSemVinculoInfoDirigenteSindicalVO other = (ContratoSemVinculoInfoDirigenteSindicalVO) obj;
		// tpRegPrev is compared by reference with ==, so two null values count as equal.
		return tpRegPrev == other.tpRegPrev;
	}

	public RegimePrevidenciarioType getTpRegPrev() {
		return tpRegPrev;
	}

	public void setTpRegPrev(final RegimePrevidenciarioType tpRegPrev) {
		this.tpRegPrev = tpRegPrev;
	}

}
