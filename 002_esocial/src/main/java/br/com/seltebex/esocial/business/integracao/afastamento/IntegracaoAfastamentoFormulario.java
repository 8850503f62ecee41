/*
 * Request body for the leave integration, made of the shared header fields plus the leave data
 * that receber validates and applies.
 */
package br.com.seltebex.esocial.business.integracao.afastamento;

import br.com.seltebex.esocial.business.integracao.IntegracaoCabecalho;
import br.com.seltebex.esocial.business.integracao.afastamento.dto.IntegracaoAfastamentoDTO;

import lombok.Getter;
import lombok.Setter;

@Setter
@Getter
public class IntegracaoAfastamentoFormulario extends IntegracaoCabecalho {

	private IntegracaoAfastamentoDTO afastamento;
	
}
