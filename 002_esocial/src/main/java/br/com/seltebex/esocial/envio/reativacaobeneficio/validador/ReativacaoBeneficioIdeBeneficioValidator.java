/*
 * Checks the beneficiary identification block of a benefit reactivation and collects every problem
 * found, rather than stopping at the first one. A null block yields one error and nothing else;
 * otherwise the CPF and the benefit number are checked independently.
 */
package br.com.seltebex.esocial.envio.reativacaobeneficio.validador;

import br.com.seltebex.esocial.business.reativacaobeneficio.vo.edicao.ReativacaoBeneficioIdeBeneficioVO;
import br.com.seltebex.esocial.envio.ValidadorUtils;
import br.com.seltebex.utils.ValidadorDeDocumento;
import br.com.seltebex.utils.front.mensagem.EsMensagens;

public class ReativacaoBeneficioIdeBeneficioValidator {

	public static EsMensagens validar(ReativacaoBeneficioIdeBeneficioVO ideBeneficio) {

		EsMensagens esMensagens = new EsMensagens();

		if (ideBeneficio == null) {
			esMensagens.adicionarNovoErro("Informações de identificacao do beneficio não preenchidas");
			return esMensagens;
		}

		if (!ValidadorDeDocumento.ehCpfValido(ideBeneficio.getCpfBenef())) {
			esMensagens.adicionarNovoErro("CPF  não preenchido ou incorreto");
		}

		// The benefit number fails when it is empty or longer than 20 characters, and both cases
		// share one message.
		if (!ValidadorUtils.preenchido(ideBeneficio.getNrBeneficio()) ||
			ValidadorUtils.maiorTamanhoMax(ideBeneficio.getNrBeneficio(), 20)) {
			esMensagens.adicionarNovoErro("Número do benefício não preenchido ou incorreto");
		}

		return esMensagens;
	}
}
