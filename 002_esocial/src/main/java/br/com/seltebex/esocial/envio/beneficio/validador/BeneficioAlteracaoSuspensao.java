/*
 * Validates the optional suspensao group of a benefit. When the group is supplied, the suspension
 * reason must be one of two enum values, and any description must fit 255 characters. An absent
 * group yields an empty result.
 */
package br.com.seltebex.esocial.envio.beneficio.validador;

import br.com.seltebex.esocial.business.beneficio.vo.edicao.BeneficioSuspensaoVO;
import br.com.seltebex.esocial.envio.ValidadorUtils;
import br.com.seltebex.esocial.model.types.MotivoSuspensaoBeneficioType;
import br.com.seltebex.utils.front.mensagem.EsMensagens;

public class BeneficioAlteracaoSuspensao {

	public static EsMensagens validar(//
			BeneficioSuspensaoVO suspensao ) {

		EsMensagens esMensagens = new EsMensagens();

		if (suspensao == null) {
			return esMensagens;
		}

		// mtvSuspensao: campo obrigatorio, permitido somente 01 ou 99
		if (!ValidadorUtils.preenchido(suspensao.getMtvSuspensao())) {
			esMensagens.adicionarNovoErroNaoVazio("Motivo da suspensão do benefício");
		} else {
			// The reason is compared by equals against exactly two constants, so any other filled
			// value, even a valid enum member, is rejected with a single error.
			if (!suspensao.getMtvSuspensao().equals(MotivoSuspensaoBeneficioType.SUSPENSAO_POR_NAO_RECADASTRAMENTO) //
					&& !suspensao.getMtvSuspensao().equals(MotivoSuspensaoBeneficioType.OUTROS_MOTIVOS) //
					) {
				esMensagens.adicionarNovoErro("Motivo da suspensão permitido somente 01 ou 99");
			}
		}

		// dscSuspensao: campo opcional, limitado a 255
		if (ValidadorUtils.preenchido(suspensao.getDscSuspensao())//
				&& ValidadorUtils.maiorTamanhoMax(suspensao.getDscSuspensao(), 255)) {
			esMensagens.adicionarNovoErro("Descrição do motivo da suspensão do benefício incorreto");

		}
		return esMensagens;
	}

}
