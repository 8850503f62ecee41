/*
 * Builds the dadosBeneficio group of a benefit change from a BeneficioModel in its constructor.
 * Scalar fields are copied or turned into export codes. The infoPenMorte and suspensao child
 * groups are then built and set back to null when ComunsEsocial reports all their fields null. Any
 * field left null is omitted from the XML.
 */
package br.com.seltebex.esocial.envio.beneficio.xml;

import br.com.seltebex.esocial.envio.ValidadorUtils;
import br.com.seltebex.esocial.envio.configuracao.ComunsEsocial;
import br.com.seltebex.esocial.model.beneficio.BeneficioModel;

import lombok.Getter;
import lombok.Setter;

/**
 * The dadosBeneficio group of a benefit change. infoPenMorte and suspensao are written only when
 * they carry data.
 */
@Getter
@Setter
public class BeneficioAlteracaoDadosBeneficioXml {

	private String tpBeneficio;

	private String tpPlanRP;

	private String dsc;

	private String indSuspensao;

	private BeneficioInfoPenMorteXml infoPenMorte;

	private BeneficioAlteracaoSuspensaoXml suspensao;

	public BeneficioAlteracaoDadosBeneficioXml(final BeneficioModel beneficioModel) {
		this.tpBeneficio = beneficioModel.getTpBeneficio();
		// Enum-typed fields are read through getCodigoExportacao only after preenchido accepts
		// them, so an unfilled plan type leaves tpPlanRP null.
		if (ValidadorUtils.preenchido(beneficioModel.getTpPlanRP())) {
			this.tpPlanRP = beneficioModel.getTpPlanRP().getCodigoExportacao();
		}
		if (ValidadorUtils.preenchido(beneficioModel.getDsc())) {
			this.dsc = beneficioModel.getDsc();
		}
		if (ValidadorUtils.preenchido(beneficioModel.getIndSuspensao())) {
			this.indSuspensao = beneficioModel.getIndSuspensao().getCodigoExportacao();
		}

		// The change does not repeat the instituidor identification (cpfInst, dtInst).
		this.infoPenMorte = new BeneficioInfoPenMorteXml(beneficioModel, false);
		if (ComunsEsocial.verificarCamposDaClasseSaoNulos(this.infoPenMorte)) {
			this.infoPenMorte = null;
		}

		this.suspensao = new BeneficioAlteracaoSuspensaoXml(beneficioModel);
		if (ComunsEsocial.verificarCamposDaClasseSaoNulos(this.suspensao)) {
			this.suspensao = null;
		}
	}
}
