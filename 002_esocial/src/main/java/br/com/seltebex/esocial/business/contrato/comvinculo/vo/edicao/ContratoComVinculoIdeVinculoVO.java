/*
 * Identifies the worker on a contract by CPF, name, matricula and matriculaSrh. From a contract
 * model, the worker is resolved through TrabalhadorUtils and its pessoa. From integration data, a
 * TrabalhadorDTO and a VinculoDTO each supply their own half, and equals compares all four values
 * together.
 */
package br.com.seltebex.esocial.business.contrato.comvinculo.vo.edicao;

import br.com.seltebex.esocial.business.comum.TrabalhadorUtils;
import br.com.seltebex.esocial.business.integracao.trabalhadorcontrato.comvinculo.dto.TrabalhadorDTO;
import br.com.seltebex.esocial.business.integracao.trabalhadorcontrato.comvinculo.dto.VinculoDTO;
import br.com.seltebex.esocial.model.contrato.comvinculo.ContratoTrabalhadorComVinculoModel;
import br.com.seltebex.esocial.model.trabalhador.TrabalhadorModel;

import java.util.Objects;

public class ContratoComVinculoIdeVinculoVO {
	   
	private String cpfTrab;
	private String nmTrab;
	private String matricula;
	private String matriculaSrh;
	
	/**
	 * CPF and name are set only when the resolved worker and its pessoa are both non-null. The two
	 * matricula fields are copied from the model whenever the model itself is non-null.
	 */
	public ContratoComVinculoIdeVinculoVO(final ContratoTrabalhadorComVinculoModel contratoComVinculoModel) {
		if (contratoComVinculoModel != null) 
		{
			final TrabalhadorModel trabalhadorModel = TrabalhadorUtils.recuperarTrabalhadorComVinculo(contratoComVinculoModel);
			if (trabalhadorModel != null && trabalhadorModel.getPessoa() != null) {
				this.cpfTrab = trabalhadorModel.getPessoa().getCpf();
				this.nmTrab = trabalhadorModel.getPessoa().getNome();
			}
			
			this.matricula = contratoComVinculoModel.getMatricula();	
			this.matriculaSrh = contratoComVinculoModel.getMatriculaSrh();
		}
	}
	
	/**
	 * The two DTOs are checked separately. A null trabalhadorDTO leaves only cpfTrab and nmTrab
	 * null, and a null vinculoDTO leaves only the two matricula fields null.
	 */
	public ContratoComVinculoIdeVinculoVO(final TrabalhadorDTO trabalhadorDTO, final VinculoDTO vinculoDTO) {
		if (trabalhadorDTO != null) 
		{
			this.cpfTrab = trabalhadorDTO.getCpfTrab();
			this.nmTrab = trabalhadorDTO.getNmTrab();
		}
		
		if (vinculoDTO != null)
		{
			this.matricula = vinculoDTO.getMatricula();
			this.matriculaSrh = vinculoDTO.getMatriculaSrh();
		}
	}

	@Override
	public int hashCode() {
		// Equality and hash rest on cpfTrab, nmTrab, matricula and matriculaSrh together.
		return Objects.hash(cpfTrab, nmTrab, matricula, matriculaSrh);
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		ContratoComVinculoIdeVinculoVO other = (ContratoComVinculoIdeVinculoVO) obj;
		// All four fields use Objects.equals, so a missing CPF on both sides still counts as a
		// match.
		return Objects.equals(cpfTrab, other.cpfTrab) && Objects.equals(nmTrab, other.nmTrab)
				&& Objects.equals(matricula, other.matricula) && Objects.equals(matriculaSrh, other.matriculaSrh);
	}

	public String getCpfTrab() {
		return cpfTrab;
	}

	public String getNmTrab() {
		return nmTrab;
	}

	public String getMatricula() {
		return matricula;
	}

	public String getMatriculaSrh() {
		return matriculaSrh;
	}

	public void setCpfTrab(final String cpfTrab) {
		this.cpfTrab = cpfTrab;
	}

	public void setNmTrab(final String nmTrab) {
		this.nmTrab = nmTrab;
	}

	public void setMatricula(final String matricula) {
		this.matricula = matricula;
	}

	public void setMatriculaSrh(final String matriculaSrh) {
		this.matriculaSrh = matriculaSrh;
	}

	/**
	 * Leaves all four fields null.
	 */
	public ContratoComVinculoIdeVinculoVO() {
	}
}
