/*
 * Holds the two registration fields of a succession link, tpInsc and nrInsc. They are filled from
 * either a persisted DesligamentoModel or an integration SucessaoVincDTO, so both sources end in
 * one comparable shape. Equality and hashing cover both fields.
 */
package br.com.seltebex.esocial.business.desligamento.vo.edicao;

import br.com.seltebex.esocial.business.integracao.desligamento.dto.SucessaoVincDTO;
import br.com.seltebex.esocial.model.desligamento.DesligamentoModel;

import java.util.Objects;

public class DesligamentoSucessaoVincVO {

	private String tpInsc;
	private String nrInsc;
	
	/**
	 * A null model leaves both fields null, the same state as the no-argument constructor. Two VOs
	 * built from null sources are therefore equal.
	 */
	public DesligamentoSucessaoVincVO(DesligamentoModel model) {
		if (model != null) {
			this.tpInsc = model.getTpInscSucessaoVinc();
			this.nrInsc = model.getNrInscSucessaoVinc();			
		}
	}
	
	/**
	 * The DTO path copies the same pair under the same rule, so a model and a DTO holding equal
	 * values produce equal VOs.
	 */
	public DesligamentoSucessaoVincVO(SucessaoVincDTO dto) {		
		if (dto != null) {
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
		if (this == obj) {
			return true;
		}
		if (obj == null) {
			return false;
		}
		if (getClass() != obj.getClass()) {
			return false;
		}
		DesligamentoSucessaoVincVO other = (DesligamentoSucessaoVincVO) obj;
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

	public DesligamentoSucessaoVincVO() {
	}
}
