/*
 * Copies the suspension reason as its export code and the description from a BeneficioModel, each
 * only when preenchido accepts it. With neither filled, both fields stay null and
 * BeneficioAlteracaoDadosBeneficioXml discards the whole group.
 */
package br.com.seltebex.esocial.envio.beneficio.xml;

import br.com.seltebex.esocial.envio.ValidadorUtils;
import br.com.seltebex.esocial.model.beneficio.BeneficioModel;

import lombok.Getter;
import lombok.Setter;

/**
 * The suspensao group of a benefit change: the reason and its description.
 */
@Getter
@Setter
public class BeneficioAlteracaoSuspensaoXml {

	private String mtvSuspensao;

	private String dscSuspensao;

	public BeneficioAlteracaoSuspensaoXml(final BeneficioModel beneficioModel) {
		if (ValidadorUtils.preenchido(beneficioModel.getMtvSuspensao())) {
			this.mtvSuspensao = beneficioModel.getMtvSuspensao().getCodigoExportacao();
		}
		if (ValidadorUtils.preenchido(beneficioModel.getDscSuspensao())) {
			this.dscSuspensao = beneficioModel.getDscSuspensao();
		}
	}
}
