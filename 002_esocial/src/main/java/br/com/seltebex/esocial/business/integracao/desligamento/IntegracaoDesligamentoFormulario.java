/*
 * Form received by the desligamento integration: the inherited header, including the access key
 * receber reads, plus one IntegracaoDesligamentoDTO payload.
 */
package br.com.seltebex.esocial.business.integracao.desligamento;

import br.com.seltebex.esocial.business.integracao.IntegracaoCabecalho;
import br.com.seltebex.esocial.business.integracao.desligamento.dto.IntegracaoDesligamentoDTO;

public class IntegracaoDesligamentoFormulario extends IntegracaoCabecalho {
	private IntegracaoDesligamentoDTO desligamento;

	public IntegracaoDesligamentoDTO getDesligamento() {
		return desligamento;
	}

	public void setDesligamento(IntegracaoDesligamentoDTO desligamento) {
		this.desligamento = desligamento;
	}
}
