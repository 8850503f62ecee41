/*
 * Validates the benefit identification group. It checks the beneficiary CPF and the benefit
 * number, then adds whatever ComunsEsocial.validarBeneficioPermitida reports for that number and
 * entity code. All three checks run independently, so one call can return several messages.
 */
package br.com.seltebex.esocial.envio.beneficio.validador;

import br.com.seltebex.esocial.business.beneficio.vo.edicao.BeneficioIdeBeneficioVO;
import br.com.seltebex.esocial.envio.ValidadorUtils;
import br.com.seltebex.esocial.envio.configuracao.ComunsEsocial;
import br.com.seltebex.utils.ValidadorDeDocumento;
import br.com.seltebex.utils.front.mensagem.EsMensagens;

public class BeneficioIdeBeneficioValidator {

	public static EsMensagens validar(BeneficioIdeBeneficioVO ideBeneficio, String codEntidade) {
		EsMensagens esMensagens = new EsMensagens();

		if (ideBeneficio == null) {
			esMensagens.adicionarNovoErro("Informações de identificacao do beneficio não preenchidas");
			return esMensagens;
		}

		// cpfBenef: campo obrigatorio, validade CPF
		if (!ValidadorDeDocumento.ehCpfValido(ideBeneficio.getCpfBenef())) {
			esMensagens.adicionarNovoErro("CPF  não preenchido ou incorreto");
		}

		// nrBeneficio: campo obrigatorio, limitado a 20 caracteres
		if (!ValidadorUtils.preenchido(ideBeneficio.getNrBeneficio()) //
				|| ValidadorUtils.maiorTamanhoMax(ideBeneficio.getNrBeneficio(), 20)) {
			esMensagens.adicionarNovoErro("Número do benefício não preenchido ou incorreto");
		}

		// Called even when the number is blank or too long, so its messages can add to the error
		// above.
		esMensagens.adicionar(ComunsEsocial.validarBeneficioPermitida(ideBeneficio.getNrBeneficio(), codEntidade));

		return esMensagens;
	}
}
