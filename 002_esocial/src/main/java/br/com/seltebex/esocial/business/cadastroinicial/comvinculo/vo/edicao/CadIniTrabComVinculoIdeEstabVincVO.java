/*
 * Holds an inscription type and number, copied from a TrabalhadorTemporarioModel or an
 * IdeEstabVincDTO, or set through the setters. Both values are kept as strings with no conversion.
 * equals and hashCode use the pair, so instances from the two sources compare equal when both
 * strings match, including when both are null.
 */
package br.com.seltebex.esocial.business.cadastroinicial.comvinculo.vo.edicao;

import br.com.seltebex.esocial.business.integracao.trabalhadorcontrato.comvinculo.dto.IdeEstabVincDTO;
import br.com.seltebex.esocial.model.contrato.comvinculo.celetista.TrabalhadorTemporarioModel;

import java.util.Objects;

public class CadIniTrabComVinculoIdeEstabVincVO {
	
	private String tpInsc;
	private String nrInsc;
	
	/**
	 * A null model or DTO leaves both fields null.
	 */
	public CadIniTrabComVinculoIdeEstabVincVO(TrabalhadorTemporarioModel model) {
		if(model != null) {
			this.tpInsc = model.getTpInsc();
			this.nrInsc = model.getNrInsc();
		}
	}
	
	public CadIniTrabComVinculoIdeEstabVincVO(IdeEstabVincDTO dto) {
		if(dto != null) {
			this.tpInsc = dto.getTpInsc();
			this.nrInsc = dto.getNrInsc();
		}
	}

	@Override
	public int hashCode() {
		return Objects.hash(nrInsc, tpInsc);
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		CadIniTrabComVinculoIdeEstabVincVO other = (CadIniTrabComVinculoIdeEstabVincVO) obj;
		// Both fields must match, so an instance with only tpInsc set differs from one with both
		// fields set.
		return Objects.equals(nrInsc, other.nrInsc) && Objects.equals(tpInsc, other.tpInsc);
	}

	public String getTpInsc() {
		return tpInsc;
	}

	public String getNrInsc() {
		return nrInsc;
	}

	public void setTpInsc(final String tpInsc) {
		this.tpInsc = tpInsc;
	}

	public void setNrInsc(final String nrInsc) {
		this.nrInsc = nrInsc;
	}
	
	public CadIniTrabComVinculoIdeEstabVincVO() {
	}

}
