/*
 * Builds the dadosBeneficio group of a benefit inclusion. It follows the change version, but
 * writes indDecJud instead of indSuspensao and infoHomolog instead of suspensao. Each child group
 * is fully built first and only then tested by ComunsEsocial for all-null fields, so the check
 * always sees the finished child.
 */
package br.com.seltebex.esocial.envio.beneficio.xml;

import br.com.seltebex.esocial.envio.ValidadorUtils;
import br.com.seltebex.esocial.envio.configuracao.ComunsEsocial;
import br.com.seltebex.esocial.model.beneficio.BeneficioModel;

import lombok.Getter;
import lombok.Setter;

/**
 * The dadosBeneficio group of a benefit inclusion. infoPenMorte and infoHomolog are written only
 * when they carry data.
 */
@Getter
@Setter
public class BeneficioInclusaoDadosBeneficioXml {

	private String tpBeneficio;

	private String tpPlanRP;

	private String dsc;

	private String indDecJud;

	private BeneficioInfoPenMorteXml infoPenMorte;

	private BeneficioInclusaoInfoHomologXml infoHomolog;

	public BeneficioInclusaoDadosBeneficioXml(final BeneficioModel beneficioModel) {
		this.tpBeneficio = beneficioModel.getTpBeneficio();
		if (ValidadorUtils.preenchido(beneficioModel.getTpPlanRP())) {
			this.tpPlanRP = beneficioModel.getTpPlanRP().getCodigoExportacao();
		}
		if (ValidadorUtils.preenchido(beneficioModel.getDsc())) {
			this.dsc = beneficioModel.getDsc();
		}
		if (ValidadorUtils.preenchido(beneficioModel.getIndDecJud())) {
			this.indDecJud = beneficioModel.getIndDecJud().getCodigoExportacao();
		}

		// The inclusion also identifies the instituidor (cpfInst, dtInst).
		this.infoPenMorte = new BeneficioInfoPenMorteXml(beneficioModel, true);
		// For a benefit with no tpPenMorte, BeneficioInfoPenMorteXml returns before setting any
		// field, so this check drops the group.
		if (ComunsEsocial.verificarCamposDaClasseSaoNulos(this.infoPenMorte)) {
			this.infoPenMorte = null;
		}

		// sitHomolog is copied whenever it is non-null, without a preenchido test, so a set status
		// alone gives this child a non-null field.
		this.infoHomolog = new BeneficioInclusaoInfoHomologXml(beneficioModel);
		if (ComunsEsocial.verificarCamposDaClasseSaoNulos(this.infoHomolog)) {
			this.infoHomolog = null;
		}
	}
}
