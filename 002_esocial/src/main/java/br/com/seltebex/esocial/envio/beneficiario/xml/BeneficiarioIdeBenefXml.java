/*
 * Holds only the beneficiary CPF, copied from the model's person in the constructor, so
 * getPessoa() must not return null.
 */
package br.com.seltebex.esocial.envio.beneficiario.xml;

import br.com.seltebex.esocial.model.beneficiario.BeneficiarioModel;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class BeneficiarioIdeBenefXml {
	private String cpfBenef;

	public BeneficiarioIdeBenefXml(BeneficiarioModel model) {
		this.cpfBenef = model.getPessoa().getCpf();
	}
}
