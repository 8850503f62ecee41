/*
 * Holds the fixed salary value, its unit and the variable-salary description, filled from either
 * the contract model or the integration RemuneracaoDTO so the two can be compared. Equality and
 * hashing use all three fields, and a null source in either constructor leaves every field null.
 */
package br.com.seltebex.esocial.business.contrato.comvinculo.vo.edicao;

import br.com.seltebex.esocial.business.integracao.trabalhadorcontrato.comvinculo.dto.RemuneracaoDTO;
import br.com.seltebex.esocial.envio.configuracao.ComunsEsocial;
import br.com.seltebex.esocial.model.contrato.comvinculo.ContratoTrabalhadorComVinculoModel;
import br.com.seltebex.esocial.model.types.UnidadePagamentoType;

import java.math.BigDecimal;
import java.util.Objects;

public class ContratoComVinculoRemuneracaoVO {

	private BigDecimal vrSalFx;
	private UnidadePagamentoType undSalFixo;
	private String dscSalVar;
	
	public ContratoComVinculoRemuneracaoVO(ContratoTrabalhadorComVinculoModel model) {
		if (model != null) {
			this.vrSalFx = model.getVrSalFx();
			this.undSalFixo = model.getUndSalFixo();
			this.dscSalVar = model.getDscSalVar();
		}
	}

	public ContratoComVinculoRemuneracaoVO(RemuneracaoDTO dto) {
		if (dto != null) {
			this.vrSalFx = dto.getVrSalFx();
			this.undSalFixo = dto.getUndSalFixo();
			this.dscSalVar = dto.getDscSalVar();
		}
	}

	@Override
	public int hashCode() {
		// BigDecimal.hashCode depends on scale, so 1500.0 and 1500.00 would hash differently.
		// Stripping trailing zeros makes both hash as 1.5E+3, while a null value simply hashes as
		// null.
		return Objects.hash(dscSalVar, undSalFixo, vrSalFx == null ? null : vrSalFx.stripTrailingZeros());
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		ContratoComVinculoRemuneracaoVO other = (ContratoComVinculoRemuneracaoVO) obj;
		// The salary value goes through ComunsEsocial.igual instead of BigDecimal.equals, which
		// rejects values that differ only in scale. The unit is compared by reference with ==.
		return Objects.equals(dscSalVar, other.dscSalVar) && undSalFixo == other.undSalFixo
				&& ComunsEsocial.igual(vrSalFx, other.vrSalFx);
	}

	public BigDecimal getVrSalFx() {
		return vrSalFx;
	}

	public UnidadePagamentoType getUndSalFixo() {
		return undSalFixo;
	}

	public String getDscSalVar() {
		return dscSalVar;
	}

	public void setVrSalFx(final BigDecimal vrSalFx) {
		this.vrSalFx = vrSalFx;
	}

	public void setUndSalFixo(final UnidadePagamentoType undSalFixo) {
		this.undSalFixo = undSalFixo;
	}

	public void setDscSalVar(final String dscSalVar) {
		this.dscSalVar = dscSalVar;
	}

	public ContratoComVinculoRemuneracaoVO() {
	}
}
