/*
 * Holds the ceded-worker section of such a contract as one value, the social security regime type.
 * It is read from the model's ceded-worker record or from an integration DTO.
 */
package br.com.seltebex.esocial.business.contrato.semvinculo.vo.edicao;

import br.com.seltebex.esocial.business.integracao.trabalhadorcontrato.semvinculo.dto.InfoCedidoDTO;
import br.com.seltebex.esocial.model.contrato.semvinculo.ContratoTrabalhadorSemVinculoModel;
import br.com.seltebex.esocial.model.types.RegimePrevidenciarioType;

import java.util.Objects;

public class ContratoSemVinculoInfoTrabCedidoVO {

	private RegimePrevidenciarioType tpRegPrev;

	public ContratoSemVinculoInfoTrabCedidoVO() {
	}

	/**
	 * Requires getInfoTrabCedido() to be non-null; the DTO constructor likewise requires a
	 * non-null dto.
	 */
	public ContratoSemVinculoInfoTrabCedidoVO(final ContratoTrabalhadorSemVinculoModel contratoModel) {
		this.tpRegPrev = contratoModel.getInfoTrabCedido().getTpRegPrev();
	}

	public ContratoSemVinculoInfoTrabCedidoVO(final InfoCedidoDTO dto) {
		this.tpRegPrev = dto.getTpRegPrev();
	}

	@Override
	public int hashCode() {
		return Objects.hash(tpRegPrev);
	}

	@Override
	public boolean equals(final Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		final ContratoSemVinculoInfoTrabCedidoVO other = (ContratoSemVinculoInfoTrabCedidoVO) obj;
		// The single field is compared by reference with ==, matching what hashCode uses, so two
		// instances that both hold null are equal.
		return tpRegPrev == other.tpRegPrev;
	}

	public RegimePrevidenciarioType getTpRegPrev() {
		return tpRegPrev;
	}

	public void setTpRegPrev(final RegimePrevidenciarioType tpRegPrev) {
		this.tpRegPrev = tpRegPrev;
	}

}
