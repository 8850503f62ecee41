package br.com.seltebex.esocial.envio.terminobeneficio.xml;

import br.com.seltebex.esocial.model.terminobeneficio.TerminoBeneficioModel;

import lombok.Getter;
import lombok.Setter;

/**
 * The ideBeneficio group. The field names cpfBenef and nrBeneficio become the element names.
 */
@Getter
@Setter
public class TerminoBeneficioIdeBeneficioXml {

	private String cpfBenef;

	private String nrBeneficio;

	public TerminoBeneficioIdeBeneficioXml(final TerminoBeneficioModel terminoBeneficioModel) {
		this.cpfBenef = terminoBeneficioModel.getCpfBenef();
		this.nrBeneficio = terminoBeneficioModel.getNrBeneficio();
	}
}
