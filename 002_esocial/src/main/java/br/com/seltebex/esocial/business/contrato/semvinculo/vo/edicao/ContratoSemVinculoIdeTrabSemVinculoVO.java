/*
 * Identifies a worker without employment bond by cpfTrab, matricula, matriculaSrh and codCateg,
 * built from separate strings or from the integration DTO. Equality and hashing leave matriculaSrh
 * out, so two instances that differ only there count as the same.
 */
package br.com.seltebex.esocial.business.contrato.semvinculo.vo.edicao;

import br.com.seltebex.esocial.business.integracao.trabalhadorcontrato.semvinculo.dto.IntegracaoTrabalhadorContratoSemVinculoDTO;

import java.util.Objects;

public class ContratoSemVinculoIdeTrabSemVinculoVO {

	private String cpfTrab;
	private String matricula;
	private String matriculaSrh;
	private String codCateg;

	public ContratoSemVinculoIdeTrabSemVinculoVO() {
	}

	/**
	 * The parameter order is cpfTrab, matricula, codCateg, matriculaSrh, which differs from the
	 * field order, so callers must pass codCateg third.
	 */
	public ContratoSemVinculoIdeTrabSemVinculoVO(String cpfTrab, String matricula, String codCateg, String matriculaSrh) {
		this.cpfTrab = cpfTrab;
		// A null or blank matricula leaves the field null, so "" and "  " both end up stored as
		// null.
		if (matricula != null && !matricula.isBlank()) {
			this.matricula = matricula;
		}
		this.matriculaSrh = matriculaSrh;
		this.codCateg = codCateg;
	}

	public ContratoSemVinculoIdeTrabSemVinculoVO(IntegracaoTrabalhadorContratoSemVinculoDTO integracaoTrabalhadorContratoSemVinculoDTO) {
		// Each part of the DTO is read only when present; a missing trabalhador leaves cpfTrab
		// null, and a missing infoTSV leaves the other three null.
		if (integracaoTrabalhadorContratoSemVinculoDTO.getTrabalhador() != null) {
			this.cpfTrab = integracaoTrabalhadorContratoSemVinculoDTO.getTrabalhador().getCpfTrab();
		}
		if (integracaoTrabalhadorContratoSemVinculoDTO.getInfoTSV() != null) {
			// Only a null check guards matricula here, so a blank value from the DTO is stored as
			// given, unlike the string constructor.
			if (integracaoTrabalhadorContratoSemVinculoDTO.getInfoTSV().getMatricula() != null) {
				this.matricula = integracaoTrabalhadorContratoSemVinculoDTO.getInfoTSV().getMatricula();
			}
			this.matriculaSrh = integracaoTrabalhadorContratoSemVinculoDTO.getInfoTSV().getMatriculaSrh();
			this.codCateg = integracaoTrabalhadorContratoSemVinculoDTO.getInfoTSV().getCodCateg();
		}
	}

	@Override
	public int hashCode() {
		// matriculaSrh is left out on purpose to match equals.
		return Objects.hash(codCateg, cpfTrab, matricula);
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		ContratoSemVinculoIdeTrabSemVinculoVO other = (ContratoSemVinculoIdeTrabSemVinculoVO) obj;
		return Objects.equals(codCateg, other.codCateg) && Objects.equals(cpfTrab, other.cpfTrab)
				&& Objects.equals(matricula, other.matricula);
	}

	public String getCpfTrab() {
		return cpfTrab;
	}

	public String getMatricula() {
		return matricula;
	}

	public String getMatriculaSrh() {
		return matriculaSrh;
	}

	public String getCodCateg() {
		return codCateg;
	}

	public void setCpfTrab(final String cpfTrab) {
		this.cpfTrab = cpfTrab;
	}

	public void setMatricula(final String matricula) {
		this.matricula = matricula;
	}

	public void setMatriculaSrh(final String matriculaSrh) {
		this.matriculaSrh = matriculaSrh;
	}

	public void setCodCateg(final String codCateg) {
		this.codCateg = codCateg;
	}

}
