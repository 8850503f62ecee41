/*
 * Mutable holder for the cpfTrab and matricula strings that IntegracaoTerminoDTO keeps as its
 * exclusao part, with no validation or defaults.
 */
package br.com.seltebex.esocial.business.integracao.termino.dto;

public class ExclusaoTerminoDTO {

	private String cpfTrab;
	private String matricula;

	public String getCpfTrab() {
		return cpfTrab;
	}

	public String getMatricula() {
		return matricula;
	}

	public void setCpfTrab(final String cpfTrab) {
		this.cpfTrab = cpfTrab;
	}

	public void setMatricula(final String matricula) {
		this.matricula = matricula;
	}

}
