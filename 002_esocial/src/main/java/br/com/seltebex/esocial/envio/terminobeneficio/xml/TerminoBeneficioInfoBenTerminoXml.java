package br.com.seltebex.esocial.envio.terminobeneficio.xml;

import br.com.seltebex.esocial.envio.ValidadorUtils;
import br.com.seltebex.esocial.envio.configuracao.ComunsEsocial;
import br.com.seltebex.esocial.model.terminobeneficio.TerminoBeneficioModel;

import lombok.Getter;
import lombok.Setter;

/**
 * The infoBenTermino group. The date is held as a string already formatted for eSocial; the
 * optional fields stay null, and are left out, when not filled.
 */
@Getter
@Setter
public class TerminoBeneficioInfoBenTerminoXml {

	private String dtTermBeneficio;

	private String mtvTermino;

	private String cnpjOrgaoSuc;

	private String novoCPF;

	public TerminoBeneficioInfoBenTerminoXml(final TerminoBeneficioModel terminoBeneficioModel) {
		this.dtTermBeneficio = ComunsEsocial.formatarDataEsocial(terminoBeneficioModel.getDtTermBeneficio());
		this.mtvTermino = terminoBeneficioModel.getMtvTermino();
		if (ValidadorUtils.preenchido(terminoBeneficioModel.getCnpjOrgaoSuc())) {
			this.cnpjOrgaoSuc = terminoBeneficioModel.getCnpjOrgaoSuc();
		}
		if (ValidadorUtils.preenchido(terminoBeneficioModel.getNovoCPF())) {
			this.novoCPF = terminoBeneficioModel.getNovoCPF();
		}
	}
}
