/*
 * Holds the fixed salary amount, its payment unit and the variable-salary description, copied
 * unchanged from the contract model or a RemuneracaoDTO. Neither source constructor checks its
 * argument, so it must not be null.
 */
package br.com.seltebex.esocial.business.cadastroinicial.semvinculo.vo.edicao;

import br.com.seltebex.esocial.business.integracao.trabalhadorcontrato.semvinculo.dto.RemuneracaoDTO;
import br.com.seltebex.esocial.envio.configuracao.ComunsEsocial;
import br.com.seltebex.esocial.model.contrato.semvinculo.ContratoTrabalhadorSemVinculoModel;
import br.com.seltebex.esocial.model.types.UnidadePagamentoType;

import java.math.BigDecimal;
import java.util.Objects;

public class CadIniTrabSemVinculoRemuneracaoVO {
	private BigDecimal vrSalFx;
	private UnidadePagamentoType undSalFixo;
	private String dscSalVar;
	
	public CadIniTrabSemVinculoRemuneracaoVO() {
		super();
	}
	
	public CadIniTrabSemVinculoRemuneracaoVO(final ContratoTrabalhadorSemVinculoModel model) {
		this.vrSalFx = model.getVrSalFx();
		this.undSalFixo = model.getUndSalFixo();
		this.dscSalVar = model.getDscSalVar();
	}
	
	public CadIniTrabSemVinculoRemuneracaoVO(final RemuneracaoDTO dto) {
		this.vrSalFx = dto.getVrSalFx();
		this.undSalFixo = dto.getUndSalFixo();
		this.dscSalVar = dto.getDscSalVar();
	}

	/**
	 * Strips trailing zeros before hashing, so 1500.00 and 1500 both become 1.5E+3 and hash alike.
	 * equals leaves the amount to ComunsEsocial.igual, so any change to either side must keep the
	 * two consistent.
	 */
	@Override
	public int hashCode() {
		return Objects.hash(dscSalVar, undSalFixo, vrSalFx == null ? null : vrSalFx.stripTrailingZeros());
	}

	/**
	 * undSalFixo is compared by identity, and dscSalVar through Objects.equals.
	 */
	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		CadIniTrabSemVinculoRemuneracaoVO other = (CadIniTrabSemVinculoRemuneracaoVO) obj;
		return Objects.equals(dscSalVar, other.dscSalVar) && undSalFixo == other.undSalFixo && ComunsEsocial.igual(vrSalFx, other.vrSalFx);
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
