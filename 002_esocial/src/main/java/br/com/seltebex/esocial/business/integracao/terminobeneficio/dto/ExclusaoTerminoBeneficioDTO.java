/*
 * Holds a beneficiary CPF and a benefit number as two plain mutable strings, with no validation in
 * the getters or setters.
 */
package br.com.seltebex.esocial.business.integracao.terminobeneficio.dto;

public class ExclusaoTerminoBeneficioDTO {

	private String cpfBenef;
	private String nrBeneficio;

	public String getCpfBenef() {
		return cpfBenef;
	}

	public String getNrBeneficio() {
		return nrBeneficio;
	}

	public void setCpfBenef(String cpfBenef) {
		this.cpfBenef = cpfBenef;
	}

	public void setNrBeneficio(String nrBeneficio) {
		this.nrBeneficio = nrBeneficio;
	}

}
