/*
 * Holds a worker's identification fields, copied from either a persistence model or an integration
 * DTO. Identity rests on the CPF and registration number alone.
 */
package br.com.seltebex.esocial.business.reintegracao.vo.edicao;

import br.com.seltebex.esocial.business.integracao.reintegracao.dto.IdeVinculoDTO;
import br.com.seltebex.esocial.model.reintegracao.ReintegracaoModel;

import java.util.Objects;

public class ReintegracaoIdeVinculoVO {

	// ====================
	// Attributes

	private String cpfTrab;

	private String nmTrab;

	private String matricula;

	private String matriculaSrh;

	// ====================
	// Override Methods

	@Override
	public int hashCode() {
		// Only cpfTrab and matricula feed the hash, so two instances differing only in nmTrab or
		// matriculaSrh hash alike. This stays consistent with equals.
		return Objects.hash(cpfTrab, matricula);
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;

		ReintegracaoIdeVinculoVO other = (ReintegracaoIdeVinculoVO) obj;
		// Equality uses the same two fields as hashCode. Null fields count as equal to each other
		// through Objects.equals.
		return Objects.equals(cpfTrab, other.cpfTrab) && Objects.equals(matricula, other.matricula);
	}

	// ====================
	// Constructors

	public ReintegracaoIdeVinculoVO() {
	}

	/**
	 * A null model leaves all four fields null, and the object is then equal to one built with the
	 * no-arg constructor.
	 */
	public ReintegracaoIdeVinculoVO(ReintegracaoModel model) {
		if (model != null) {
			this.cpfTrab = model.getCpfTrab();
			this.nmTrab = model.getNmTrab();
			this.matricula = model.getMatricula();
			this.matriculaSrh = model.getMatriculaSrh();
		}
	}

	/**
	 * Mirrors the model constructor field for field. A null DTO also yields an all-null instance
	 * instead of failing.
	 */
	public ReintegracaoIdeVinculoVO(IdeVinculoDTO dto) {
		if (dto != null) {
			this.cpfTrab = dto.getCpfTrab();
			this.nmTrab = dto.getNmTrab();
			this.matricula = dto.getMatricula();
			this.matriculaSrh = dto.getMatriculaSrh();
		}
	}

	// ====================
	// Getters & Setters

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
}
