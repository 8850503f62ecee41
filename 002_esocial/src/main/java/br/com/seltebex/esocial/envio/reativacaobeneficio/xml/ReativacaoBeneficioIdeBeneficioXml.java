/*
 * Holds the beneficiary CPF and benefit number copied from the reactivation model at construction,
 * for serialization inside the reactivation event. Values are copied as they are, with no
 * formatting or validation.
 */
package br.com.seltebex.esocial.envio.reativacaobeneficio.xml;

import br.com.seltebex.esocial.model.reativacaobeneficio.ReativacaoBeneficioModel;

public class ReativacaoBeneficioIdeBeneficioXml {

	private String cpfBenef;

	private String nrBeneficio;

	public ReativacaoBeneficioIdeBeneficioXml(final ReativacaoBeneficioModel reativacaoBeneficioModel) {
		this.cpfBenef = reativacaoBeneficioModel.getCpfBenef();
		this.nrBeneficio = reativacaoBeneficioModel.getNrBeneficio();
	}

	public String getCpfBenef() {
		return this.cpfBenef;
	}

	public String getNrBeneficio() {
		return this.nrBeneficio;
	}

	public void setCpfBenef(final String cpfBenef) {
		this.cpfBenef = cpfBenef;
	}

	public void setNrBeneficio(final String nrBeneficio) {
		this.nrBeneficio = nrBeneficio;
	}
}
