package br.com.seltebex.esocial.envio.beneficio.xml;

import br.com.seltebex.esocial.envio.ValidadorUtils;
import br.com.seltebex.esocial.envio.configuracao.ComunsEsocial;
import br.com.seltebex.esocial.model.beneficio.BeneficioModel;

import lombok.Getter;
import lombok.Setter;

/**
 * The mudancaCPF group of a benefit inclusion. The model keeps nrBeneficioAnt and observacao in
 * fields of their own, apart from those of sucessaoBenef.
 */
@Getter
@Setter
public class BeneficioInclusaoMudancaCpfXml {

	private String cpfAnt;

	private String nrBeneficioAnt;

	private String dtAltCPF;

	private String observacao;

	public BeneficioInclusaoMudancaCpfXml(final BeneficioModel beneficioModel) {
		if (ValidadorUtils.preenchido(beneficioModel.getCpfAnt())) {
			this.cpfAnt = beneficioModel.getCpfAnt();
		}
		if (ValidadorUtils.preenchido(beneficioModel.getNrBeneficioAntMudancaCPF())) {
			this.nrBeneficioAnt = beneficioModel.getNrBeneficioAntMudancaCPF();
		}
		this.dtAltCPF = ComunsEsocial.formatarDataEsocial(beneficioModel.getDtAltCPF());
		if (ValidadorUtils.preenchido(beneficioModel.getObservacaoMudancaCPF())) {
			this.observacao = beneficioModel.getObservacaoMudancaCPF();
		}
	}
}
