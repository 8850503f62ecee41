/*
 * Wraps the justProrr text read from either the temporary-worker model or the integration
 * TrabTemporarioDTO. Because equals and hashCode look only at that text, a VO built from one
 * source can be compared with one built from the other.
 */
package br.com.seltebex.esocial.business.contrato.comvinculo.vo.edicao;

import br.com.seltebex.esocial.business.integracao.trabalhadorcontrato.comvinculo.dto.TrabTemporarioDTO;
import br.com.seltebex.esocial.model.contrato.comvinculo.celetista.TrabalhadorTemporarioModel;

import java.util.Objects;

public class ContratoComVinculoTrabTemporarioVO {
	private String justProrr;

	/**
	 * A null model, like a null DTO below, leaves justProrr null, and such a VO is equal to any
	 * other whose text is null.
	 */
	public ContratoComVinculoTrabTemporarioVO(TrabalhadorTemporarioModel model) {
		if ( model != null ) {
			this.justProrr = model.getJustProrr();
		}
	}

	public ContratoComVinculoTrabTemporarioVO(TrabTemporarioDTO dto) {
		if ( dto != null ) {
			this.justProrr = dto.getJustProrr();
		}
	}

	@Override
	public int hashCode() {
		return Objects.hash(justProrr);
	}

	@Override
	public boolean equals(Object obj) {
		if ( this == obj )
			return true;
		if ( obj == null )
			return false;
		if ( getClass() != obj.getClass() )
			return false;
		ContratoComVinculoTrabTemporarioVO other = (ContratoComVinculoTrabTemporarioVO) obj;
		return Objects.equals(justProrr, other.justProrr);
	}

	public String getJustProrr() {
		return justProrr;
	}

	public void setJustProrr(final String justProrr) {
		this.justProrr = justProrr;
	}

	public ContratoComVinculoTrabTemporarioVO() {
	}

}
