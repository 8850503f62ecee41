/*
 * Holds the CPF of an internship supervisor, copied from a stored EstagiarioModel or from an
 * incoming SupervisorEstagioDTO so that both can be compared; equality and hash depend on that one
 * value.
 */
package br.com.seltebex.esocial.business.cadastroinicial.semvinculo.vo.edicao;

import br.com.seltebex.esocial.business.integracao.trabalhadorcontrato.semvinculo.dto.SupervisorEstagioDTO;
import br.com.seltebex.esocial.model.contrato.semvinculo.EstagiarioModel;

import java.util.Objects;

public class CadIniTrabSemVinculoEstagiarioSupervisorEstagioVO {

	private String cpfSupervisor;
	public CadIniTrabSemVinculoEstagiarioSupervisorEstagioVO() {
	}
	
	public CadIniTrabSemVinculoEstagiarioSupervisorEstagioVO(EstagiarioModel estagiarioModel) {
		// A null model leaves cpfSupervisor null, so the object then equals one built with the
		// no-argument constructor.
		if(estagiarioModel != null)
		{
			this.cpfSupervisor = estagiarioModel.getCpfSupervisor();
		}
	}
	
	/**
	 * This constructor has no null check, so the DTO passed in must not be null.
	 */
	public CadIniTrabSemVinculoEstagiarioSupervisorEstagioVO(SupervisorEstagioDTO supervisorEstagioDTO) {
		this.cpfSupervisor = supervisorEstagioDTO.getCpfSupervisor();
	}
	@Override
	public int hashCode() {
		// Hashes only cpfSupervisor, the same single field equals compares, keeping the two
		// consistent.
		return Objects.hash(cpfSupervisor);
	}
	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		CadIniTrabSemVinculoEstagiarioSupervisorEstagioVO other = (CadIniTrabSemVinculoEstagiarioSupervisorEstagioVO) obj;
		return Objects.equals(cpfSupervisor, other.cpfSupervisor);
	}
	public String getCpfSupervisor() {
		return cpfSupervisor;
	}
	public void setCpfSupervisor(final String cpfSupervisor) {
		this.cpfSupervisor = cpfSupervisor;
	}
}
