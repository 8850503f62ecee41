/*
 * Mutable holder for five strings (cpfTrab, nmTrab, matricula, matriculaSrh and codCateg) that
 * IntegracaoTerminoDTO keeps as its ideTrabSemVinculo part. Setters store values exactly as given,
 * with no trimming, format checks or defaults, so each field stays null until it is set.
 */
package br.com.seltebex.esocial.business.integracao.termino.dto;

public class IdeTrabSemVinculoDTO {

	private String cpfTrab;
	private String nmTrab;
	private String matricula;
	private String matriculaSrh;
	private String codCateg;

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

	public String getCodCateg() {
		return codCateg;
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

	public void setCodCateg(final String codCateg) {
		this.codCateg = codCateg;
	}

}
