package br.com.seltebex.esocial.envio.beneficio.xml;

import br.com.seltebex.esocial.envio.ValidadorUtils;
import br.com.seltebex.esocial.envio.configuracao.ComunsEsocial;
import br.com.seltebex.esocial.model.beneficio.BeneficioModel;

import lombok.Getter;
import lombok.Setter;

/**
 * The infoBenTermino group of a benefit inclusion, for a benefit already ended when it is sent.
 */
@Getter
@Setter
public class BeneficioInclusaoInfoBenTerminoXml {

	private String dtTermBeneficio;

	private String mtvTermino;

	public BeneficioInclusaoInfoBenTerminoXml(final BeneficioModel beneficioModel) {
		this.dtTermBeneficio = ComunsEsocial.formatarDataEsocial(beneficioModel.getDtTermBeneficio());
		if (ValidadorUtils.preenchido(beneficioModel.getMtvTermino())) {
			this.mtvTermino = beneficioModel.getMtvTermino();
		}
	}
}
