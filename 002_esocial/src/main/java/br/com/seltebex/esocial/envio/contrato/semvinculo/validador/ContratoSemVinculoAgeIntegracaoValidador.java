/*
 * Checks the integration-agent block of an intern contract, adding one error when its CNPJ fails
 * ValidadorDeDocumento. An absent block yields an empty message set, so callers can merge the
 * result without a null check.
 */
package br.com.seltebex.esocial.envio.contrato.semvinculo.validador;

import br.com.seltebex.esocial.business.contrato.semvinculo.vo.edicao.ContratoSemVinculoEstagiarioAgeIntegracaoVO;
import br.com.seltebex.utils.ValidadorDeDocumento;
import br.com.seltebex.utils.front.mensagem.EsMensagens;

public class ContratoSemVinculoAgeIntegracaoValidador {

	public static EsMensagens validar(ContratoSemVinculoEstagiarioAgeIntegracaoVO ageIntegracao) {
		EsMensagens esMensagens = new EsMensagens();

		if (ageIntegracao == null) {
			return esMensagens;
		}

		if (!ValidadorDeDocumento.ehCnpjValido(ageIntegracao.getCnpjAgntInteg())) {
			esMensagens.adicionarNovoErro("CNPJ do agente de integração não preenchido ou incorreto");
		}

		return esMensagens;
	}
}
