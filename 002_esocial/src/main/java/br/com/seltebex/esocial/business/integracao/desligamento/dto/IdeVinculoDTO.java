/*
 * Identifies the link for an insert or rectify request. cpfTrab and matricula are the lookup keys
 * that the key check requires, while receber reads neither nmTrab nor matriculaSrh.
 */
package br.com.seltebex.esocial.business.integracao.desligamento.dto;

public class IdeVinculoDTO {
	private String cpfTrab;
	private String nmTrab;
	private String matricula;
	private String matriculaSrh;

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
