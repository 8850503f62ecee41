/*
 * Wraps a single process number, taken from either the contract model or the AlvaraJudicialDTO, so
 * the two sources can be compared by that number alone.
 */
package br.com.seltebex.esocial.business.contrato.comvinculo.vo.edicao;

import br.com.seltebex.esocial.business.integracao.trabalhadorcontrato.comvinculo.dto.AlvaraJudicialDTO;
import br.com.seltebex.esocial.model.contrato.comvinculo.ContratoTrabalhadorComVinculoModel;

import java.util.Objects;

public class ContratoComVinculoAlvaraJudicialVO {
	   
	private String nrProcJud;
	
	/**
	 * A null model leaves nrProcJud null. Two such instances are equal, because
	 * Objects.equals(null, null) is true.
	 */
	public ContratoComVinculoAlvaraJudicialVO(final ContratoTrabalhadorComVinculoModel contratoComVinculoModel) {
		if (contratoComVinculoModel != null) {
			this.nrProcJud = contratoComVinculoModel.getNrProcJud();
		}
	}
	
	public ContratoComVinculoAlvaraJudicialVO(final AlvaraJudicialDTO dto) {
		if (dto != null) {
			this.nrProcJud = dto.getNrProcJud();
		}
	}

	/**
	 * Hash and equality both rest on nrProcJud only.
	 */
	@Override
	public int hashCode() {
		return Objects.hash(nrProcJud);
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		ContratoComVinculoAlvaraJudicialVO other = (ContratoComVinculoAlvaraJudicialVO) obj;
		return Objects.equals(nrProcJud, other.nrProcJud);
	}

	public String getNrProcJud() {
		return nrProcJud;
	}

	public void setNrProcJud(final String nrProcJud) {
		this.nrProcJud = nrProcJud;
	}

	public ContratoComVinculoAlvaraJudicialVO() {
	}

}
