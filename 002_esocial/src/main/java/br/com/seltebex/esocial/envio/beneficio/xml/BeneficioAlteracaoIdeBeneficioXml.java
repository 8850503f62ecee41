package br.com.seltebex.esocial.envio.beneficio.xml;

import br.com.seltebex.esocial.model.beneficio.BeneficioModel;

import lombok.Getter;
import lombok.Setter;

/**
 * The ideBeneficio group of a benefit change. The field names become the element names.
 */
@Getter
@Setter
public class BeneficioAlteracaoIdeBeneficioXml {

	private String cpfBenef;

	private String nrBeneficio;

	public BeneficioAlteracaoIdeBeneficioXml(final BeneficioModel beneficioModel, final String cpfBenef) {
		this.cpfBenef = cpfBenef;
		this.nrBeneficio = beneficioModel.getNrBeneficio();
	}
}
