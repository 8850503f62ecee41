package br.com.seltebex.esocial.envio.beneficio.xml;

import br.com.seltebex.esocial.envio.configuracao.ComunsEsocial;
import br.com.seltebex.esocial.model.beneficio.BeneficioModel;

import lombok.Getter;
import lombok.Setter;

/**
 * The infoBenAlteracao group: the change date and the benefit data in force from it.
 */
@Getter
@Setter
public class BeneficioAlteracaoInfoBenAlteracaoXml {

	private String dtAltBeneficio;

	private BeneficioAlteracaoDadosBeneficioXml dadosBeneficio;

	public BeneficioAlteracaoInfoBenAlteracaoXml(final BeneficioModel beneficioModel) {
		this.dtAltBeneficio = ComunsEsocial.formatarDataEsocial(beneficioModel.getDtAltBeneficio());
		this.dadosBeneficio = new BeneficioAlteracaoDadosBeneficioXml(beneficioModel);
	}
}
