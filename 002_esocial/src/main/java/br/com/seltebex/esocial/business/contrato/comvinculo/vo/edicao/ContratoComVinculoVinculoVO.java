/*
 * Groups tpRegPrev with nested regime and contract VOs, built from either the whole contract model
 * or a VinculoDTO. Equality and hashing use all three fields, so comparing two of these VOs
 * cascades into the equals methods of ContratoComVinculoInfoRegimeTrabVO and
 * ContratoComVinculoInfoContratoVO.
 */
package br.com.seltebex.esocial.business.contrato.comvinculo.vo.edicao;

import br.com.seltebex.esocial.business.integracao.trabalhadorcontrato.comvinculo.dto.VinculoDTO;
import br.com.seltebex.esocial.model.contrato.comvinculo.ContratoTrabalhadorComVinculoModel;
import br.com.seltebex.esocial.model.types.RegimePrevidenciarioType;

import java.util.Objects;

public class ContratoComVinculoVinculoVO {

	private RegimePrevidenciarioType tpRegPrev;
	private ContratoComVinculoInfoRegimeTrabVO infoRegimeTrab;
	private ContratoComVinculoInfoContratoVO infoContrato;
	
	public ContratoComVinculoVinculoVO(ContratoTrabalhadorComVinculoModel model) {
		if (model != null) {
            this.tpRegPrev = model.getTpRegPrev();
            // Both nested VOs are built from the same whole model object.
            this.infoRegimeTrab = new ContratoComVinculoInfoRegimeTrabVO(model);
            this.infoContrato = new ContratoComVinculoInfoContratoVO(model);
        }
	}

	public ContratoComVinculoVinculoVO(VinculoDTO dto) {
		if (dto != null) {
			this.tpRegPrev = dto.getTpRegPrev();
			// Here each nested VO gets its own sub-DTO instead of the whole source, and a nested
			// object is still constructed even when a sub-DTO getter returns null.
			this.infoRegimeTrab = new ContratoComVinculoInfoRegimeTrabVO(dto.getInfoRegimeTrab());
			this.infoContrato = new ContratoComVinculoInfoContratoVO(dto.getInfoContrato());
		}
	}

	@Override
	public int hashCode() {
		return Objects.hash(infoContrato, infoRegimeTrab, tpRegPrev);
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		ContratoComVinculoVinculoVO other = (ContratoComVinculoVinculoVO) obj;
		// tpRegPrev is compared by reference with ==, while the nested VOs use their own equals. A
		// null source leaves all three fields null, so two such VOs compare equal.
		return Objects.equals(infoContrato, other.infoContrato) && Objects.equals(infoRegimeTrab, other.infoRegimeTrab)
				&& tpRegPrev == other.tpRegPrev;
	}

	public RegimePrevidenciarioType getTpRegPrev() {
		return tpRegPrev;
	}

	public ContratoComVinculoInfoRegimeTrabVO getInfoRegimeTrab() {
		return infoRegimeTrab;
	}

	public ContratoComVinculoInfoContratoVO getInfoContrato() {
		return infoContrato;
	}

	public void setTpRegPrev(final RegimePrevidenciarioType tpRegPrev) {
		this.tpRegPrev = tpRegPrev;
	}

	public void setInfoRegimeTrab(final ContratoComVinculoInfoRegimeTrabVO infoRegimeTrab) {
		this.infoRegimeTrab = infoRegimeTrab;
	}

	public void setInfoContrato(final ContratoComVinculoInfoContratoVO infoContrato) {
		this.infoContrato = infoContrato;
	}

	public ContratoComVinculoVinculoVO() {
	}
}
