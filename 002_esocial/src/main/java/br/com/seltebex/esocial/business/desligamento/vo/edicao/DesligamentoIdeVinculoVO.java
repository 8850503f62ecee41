/*
 * Carries cpfTrab, nmTrab, matricula and matriculaSrh, filled from a DesligamentoModel or an
 * IdeVinculoDTO; a null source leaves all four null. Identity rests on cpfTrab and matricula only,
 * so hashCode and equals ignore nmTrab and matriculaSrh.
 */
package br.com.seltebex.esocial.business.desligamento.vo.edicao;

import br.com.seltebex.esocial.business.integracao.desligamento.dto.IdeVinculoDTO;
import br.com.seltebex.esocial.model.desligamento.DesligamentoModel;

import java.util.Objects;

public class DesligamentoIdeVinculoVO {

	private String cpfTrab;

	private String nmTrab;

	private String matricula;

	private String matriculaSrh;

	public DesligamentoIdeVinculoVO(DesligamentoModel model) {
		if (model != null) {
			this.cpfTrab = model.getCpfTrab();
			this.nmTrab = model.getNmTrab();
			this.matricula = model.getMatricula();
			this.matriculaSrh = model.getMatriculaSrh();
		}
	}

	public DesligamentoIdeVinculoVO(IdeVinculoDTO dto) {
		if (dto != null) {
			this.cpfTrab = dto.getCpfTrab();
			this.nmTrab = dto.getNmTrab();
			this.matricula = dto.getMatricula();
			this.matriculaSrh = dto.getMatriculaSrh();
		}
	}

	@Override
	public int hashCode() {
		// nmTrab and matriculaSrh are left out, matching equals: two instances with the same
		// cpfTrab and matricula but a different nmTrab hash alike and compare equal.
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
		DesligamentoIdeVinculoVO other = (DesligamentoIdeVinculoVO) obj;
		// Objects.equals treats two null values as equal, so two instances built from null sources
		// are equal to each other.
		return Objects.equals(cpfTrab, other.cpfTrab) && Objects.equals(matricula, other.matricula);
	}

	//region <GETTERS/SETTERS>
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

	/**
	 * Changing matriculaSrh or nmTrab leaves hashCode unchanged, so an instance already stored in
	 * a HashSet or used as a HashMap key can still be found afterwards.
	 */
	public void setMatriculaSrh(final String matriculaSrh) {
		this.matriculaSrh = matriculaSrh;
	}

	//endregion </GETTERS/SETTERS>

	public DesligamentoIdeVinculoVO() {
	}
}
