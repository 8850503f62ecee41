package br.com.seltebex.esocial.envio.beneficio.xml;

import br.com.seltebex.esocial.envio.ValidadorUtils;
import br.com.seltebex.esocial.model.beneficio.BeneficioModel;

import lombok.Getter;
import lombok.Setter;

/**
 * The beneficiario group of a benefit inclusion: cpfBenef, matricula, cnpjOrigem. The optional
 * fields stay null, and are left out, when not filled.
 */
@Getter
@Setter
public class BeneficioInclusaoBeneficiarioXml {

	private String cpfBenef;

	private String matricula;

	private String cnpjOrigem;

	public BeneficioInclusaoBeneficiarioXml(final BeneficioModel beneficioModel, final String cpfBenef) {
		this.cpfBenef = cpfBenef;
		if (ValidadorUtils.preenchido(beneficioModel.getMatricula())) {
			this.matricula = beneficioModel.getMatricula();
		}
		if (ValidadorUtils.preenchido(beneficioModel.getCnpjOrigem())) {
			this.cnpjOrigem = beneficioModel.getCnpjOrigem();
		}
	}
}
