/*
 * Holds the single cpfSupervisor value of an intern's contract, copied either from a stored
 * EstagiarioModel or from an integration SupervisorEstagioDTO. Instances compare by value on that
 * one field.
 */
package br.com.seltebex.esocial.business.contrato.semvinculo.vo.edicao;

import br.com.seltebex.esocial.business.integracao.trabalhadorcontrato.semvinculo.dto.SupervisorEstagioDTO;
import br.com.seltebex.esocial.model.contrato.semvinculo.EstagiarioModel;

import java.util.Objects;

public class ContratoSemVinculoEstagiarioSupervisorEstagioVO {

	private String cpfSupervisor;

	public ContratoSemVinculoEstagiarioSupervisorEstagioVO() {
	}

	public ContratoSemVinculoEstagiarioSupervisorEstagioVO(EstagiarioModel infoEstagiario) {
		// Copies the value as the model returns it, without checking for null or blank.
		this.cpfSupervisor = infoEstagiario.getCpfSupervisor();
	}

	public ContratoSemVinculoEstagiarioSupervisorEstagioVO(SupervisorEstagioDTO supervisorEstagioDTO) {
		this.cpfSupervisor = supervisorEstagioDTO.getCpfSupervisor();
	}

	@Override
	public int hashCode() {
		// Hashes the same single field that equals compares, so equal objects share a hash.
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
		ContratoSemVinculoEstagiarioSupervisorEstagioVO other = (ContratoSemVinculoEstagiarioSupervisorEstagioVO) obj;
		return Objects.equals(cpfSupervisor, other.cpfSupervisor);
	}

	public String getCpfSupervisor() {
		return cpfSupervisor;
	}

	public void setCpfSupervisor(final String cpfSupervisor) {
		this.cpfSupervisor = cpfSupervisor;
	}
}
