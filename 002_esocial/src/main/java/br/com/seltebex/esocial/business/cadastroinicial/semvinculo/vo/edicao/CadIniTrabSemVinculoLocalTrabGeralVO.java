/*
 * Carries a general workplace's tpInsc, nrInsc and descComp, copied either from the contract
 * model's LocalTrabGeral getters or from a LocalTrabGeralDTO. Both constructors accept null and
 * then leave all three fields null.
 */
package br.com.seltebex.esocial.business.cadastroinicial.semvinculo.vo.edicao;

import br.com.seltebex.esocial.business.integracao.trabalhadorcontrato.semvinculo.dto.LocalTrabGeralDTO;
import br.com.seltebex.esocial.model.contrato.semvinculo.ContratoTrabalhadorSemVinculoModel;

import java.util.Objects;

public class CadIniTrabSemVinculoLocalTrabGeralVO {
	private String tpInsc;
	private String nrInsc;
	private String descComp;
	
	/**
	 * Reads only the three LocalTrabGeral getters of the contract model and ignores the rest of
	 * the contract.
	 */
	public CadIniTrabSemVinculoLocalTrabGeralVO(final ContratoTrabalhadorSemVinculoModel model)  {
		if(model != null) {
			this.tpInsc = model.getTpInscLocalTrabGeral();
			this.nrInsc = model.getNrInscLocalTrabGeral();
			this.descComp = model.getDescCompLocalTrabGeral();
		}
	}
	
	public CadIniTrabSemVinculoLocalTrabGeralVO(final LocalTrabGeralDTO dto) {
		if (dto != null) {
			this.tpInsc = dto.getTpInsc();
			this.nrInsc = dto.getNrInsc();
			this.descComp = dto.getDescComp();
		}
	}
	
	/**
	 * Hash and equality both use all three fields, so an instance built from the model matches one
	 * built from the DTO whenever the copied strings match.
	 */
	@Override
	public int hashCode() {
		return Objects.hash(descComp, nrInsc, tpInsc);
	}
	
	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		CadIniTrabSemVinculoLocalTrabGeralVO other = (CadIniTrabSemVinculoLocalTrabGeralVO) obj;
		return Objects.equals(descComp, other.descComp) && Objects.equals(nrInsc, other.nrInsc)
				&& Objects.equals(tpInsc, other.tpInsc);
	}

	public String getTpInsc() {
		return tpInsc;
	}

	public String getNrInsc() {
		return nrInsc;
	}

	public String getDescComp() {
		return descComp;
	}

	public void setTpInsc(final String tpInsc) {
		this.tpInsc = tpInsc;
	}

	public void setNrInsc(final String nrInsc) {
		this.nrInsc = nrInsc;
	}

	public void setDescComp(final String descComp) {
		this.descComp = descComp;
	}
}
