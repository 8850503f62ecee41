/*
 * Holds the CPF of a substituted worker as a single string, copied from a
 * TrabalhadorSubstituidoModel or an IdeTrabSubstituidoDTO. Equality and the hash depend on that
 * string alone, so instances from the two sources match only when the strings are identical, with
 * no formatting or normalization applied.
 */
package br.com.seltebex.esocial.business.cadastroinicial.comvinculo.vo.edicao;

import br.com.seltebex.esocial.business.integracao.trabalhadorcontrato.comvinculo.dto.IdeTrabSubstituidoDTO;
import br.com.seltebex.esocial.model.contrato.comvinculo.celetista.TrabalhadorSubstituidoModel;

import java.util.Objects;

public class CadIniTrabComVinculoIdeTrabSubstituidoVO {
	
	private String cpfTrabSubst;
	
	/**
	 * A null model or DTO leaves cpfTrabSubst null, and an instance in that state equals any other
	 * with a null value.
	 */
	public CadIniTrabComVinculoIdeTrabSubstituidoVO(TrabalhadorSubstituidoModel model) {
		if(model != null) {
			this.cpfTrabSubst = model.getCpfTrabSubst();
		}
	}
	
	public CadIniTrabComVinculoIdeTrabSubstituidoVO(IdeTrabSubstituidoDTO dto) {
		if(dto != null) {
			this.cpfTrabSubst = dto.getCpfTrabSubst();
		}
	}

	@Override
	public int hashCode() {
		return Objects.hash(cpfTrabSubst);
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		CadIniTrabComVinculoIdeTrabSubstituidoVO other = (CadIniTrabComVinculoIdeTrabSubstituidoVO) obj;
		return Objects.equals(cpfTrabSubst, other.cpfTrabSubst);
	}

	public String getCpfTrabSubst() {
		return cpfTrabSubst;
	}

	public void setCpfTrabSubst(final String cpfTrabSubst) {
		this.cpfTrabSubst = cpfTrabSubst;
	}

	public CadIniTrabComVinculoIdeTrabSubstituidoVO() {
	}
	
}
