package br.com.seltebex.esocial.envio.beneficio.xml;

import br.com.seltebex.esocial.envio.ValidadorUtils;
import br.com.seltebex.esocial.envio.configuracao.ComunsEsocial;
import br.com.seltebex.esocial.model.beneficio.BeneficioModel;

import lombok.Getter;
import lombok.Setter;

/**
 * The instPenMorte group: the instituidor of the pension and the dependency that links the
 * beneficiary to him. descrDepInst is written only when filled.
 */
@Getter
@Setter
public class BeneficioInstPenMorteXml {

	private String cpfInst;

	private String dtInst;

	private String tpDepInst;

	private String descrDepInst;

	public BeneficioInstPenMorteXml(final BeneficioModel beneficioModel, final boolean comIdentificacaoInstituidor) {
		if (comIdentificacaoInstituidor) {
			if (ValidadorUtils.preenchido(beneficioModel.getCpfInst())) {
				this.cpfInst = beneficioModel.getCpfInst();
			}
			this.dtInst = ComunsEsocial.formatarDataEsocial(beneficioModel.getDtInst());
		}
		if (beneficioModel.getTpDepInst() != null) {
			this.tpDepInst = beneficioModel.getTpDepInst().getCodigoExportacao();
		}
		if (ValidadorUtils.preenchido(beneficioModel.getDescrDepInst())) {
			this.descrDepInst = beneficioModel.getDescrDepInst();
		}
	}
}
