package br.com.seltebex.esocial.envio.beneficio.xml;

import br.com.seltebex.esocial.envio.configuracao.ComunsEsocial;
import br.com.seltebex.esocial.model.beneficio.BeneficioModel;

import lombok.Getter;
import lombok.Setter;

/**
 * The infoHomolog group: homologation of the benefit by the audit court.
 */
@Getter
@Setter
public class BeneficioInclusaoInfoHomologXml {

	private String sitHomolog;

	private String dtHomolog;

	public BeneficioInclusaoInfoHomologXml(final BeneficioModel beneficioModel) {
		// SituacaoHomologacaoTcType has no blank constant: "0" is a real code.
		if (beneficioModel.getSitHomolog() != null) {
			this.sitHomolog = beneficioModel.getSitHomolog().getCodigoExportacao();
		}
		this.dtHomolog = ComunsEsocial.formatarDataEsocial(beneficioModel.getDtHomolog());
	}
}
