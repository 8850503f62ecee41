package br.com.seltebex.esocial.envio.beneficio.xml;

import br.com.seltebex.esocial.envio.ValidadorUtils;
import br.com.seltebex.esocial.envio.configuracao.ComunsEsocial;
import br.com.seltebex.esocial.model.beneficio.BeneficioModel;

import lombok.Getter;
import lombok.Setter;

/**
 * The infoPenMorte group, shared by the benefit inclusion and change events. A benefit that is not
 * a pension by death leaves every field null, and the parent drops the group.
 */
@Getter
@Setter
public class BeneficioInfoPenMorteXml {

	private String tpPenMorte;

	private BeneficioInstPenMorteXml instPenMorte;

	/**
	 * comIdentificacaoInstituidor: the inclusion writes cpfInst and dtInst in instPenMorte, the
	 * change does not.
	 */
	public BeneficioInfoPenMorteXml(final BeneficioModel beneficioModel, final boolean comIdentificacaoInstituidor) {
		if (!ValidadorUtils.preenchido(beneficioModel.getTpPenMorte())) {
			return;
		}
		this.tpPenMorte = beneficioModel.getTpPenMorte().getCodigoExportacao();

		this.instPenMorte = new BeneficioInstPenMorteXml(beneficioModel, comIdentificacaoInstituidor);
		if (ComunsEsocial.verificarCamposDaClasseSaoNulos(this.instPenMorte)) {
			this.instPenMorte = null;
		}
	}
}
