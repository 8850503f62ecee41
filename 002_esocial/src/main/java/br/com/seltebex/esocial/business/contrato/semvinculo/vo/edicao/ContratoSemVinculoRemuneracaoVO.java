/*
 * Holds the remuneration section of such a contract: the fixed salary amount, its payment unit and
 * a variable-salary description. They are copied straight from the contract model or an
 * integration DTO. possuiValor tells, from the model, whether any of the three is present, and
 * equals passes the amount comparison to ComunsEsocial.igual.
 */
package br.com.seltebex.esocial.business.contrato.semvinculo.vo.edicao;

import br.com.seltebex.esocial.business.integracao.trabalhadorcontrato.semvinculo.dto.RemuneracaoDTO;
import br.com.seltebex.esocial.envio.configuracao.ComunsEsocial;
import br.com.seltebex.esocial.model.contrato.semvinculo.ContratoTrabalhadorSemVinculoModel;
import br.com.seltebex.esocial.model.types.UnidadePagamentoType;

import java.math.BigDecimal;
import java.util.Objects;

public class ContratoSemVinculoRemuneracaoVO {

	private BigDecimal vrSalFx;
	private UnidadePagamentoType undSalFixo;
	private String dscSalVar;

	public ContratoSemVinculoRemuneracaoVO() {
	}

	public ContratoSemVinculoRemuneracaoVO(final ContratoTrabalhadorSemVinculoModel contratoModel) {
		this.vrSalFx = contratoModel.getVrSalFx();
		this.undSalFixo = contratoModel.getUndSalFixo();
		this.dscSalVar = contratoModel.getDscSalVar();
	}

	/**
	 * Requires dto to be non-null.
	 */
	public ContratoSemVinculoRemuneracaoVO(final RemuneracaoDTO dto) {
		this.vrSalFx = dto.getVrSalFx();
		this.undSalFixo = dto.getUndSalFixo();
		this.dscSalVar = dto.getDscSalVar();
	}

	/**
	 * Requires a non-null model. A blank description does not count. For example, with amount and
	 * unit null and dscSalVar set to three spaces, isBlank() is true, so the method returns false.
	 */
	public static boolean possuiValor(final ContratoTrabalhadorSemVinculoModel contratoModel) {
		if (contratoModel.getVrSalFx() != null)
			return true;

		if (contratoModel.getUndSalFixo() != null)
			return true;

		if (contratoModel.getDscSalVar() != null && !contratoModel.getDscSalVar().isBlank())
			return true;

		return false;
	}

	@Override
	public int hashCode() {
		// stripTrailingZeros makes amounts that differ only in scale hash alike; for example,
		// 10.50 and 10.5 both become 10.5. BigDecimal.hashCode on the raw values would differ.
		return Objects.hash(dscSalVar, undSalFixo, vrSalFx == null ? null : vrSalFx.stripTrailingZeros());
	}

	@Override
	public boolean equals(final Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		final ContratoSemVinculoRemuneracaoVO other = (ContratoSemVinculoRemuneracaoVO) obj;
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

}
