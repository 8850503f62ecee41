/*
 * Form object extending IntegracaoCabecalho that carries one IntegracaoRubricaDTO as the rubric
 * payload.
 */
package br.com.seltebex.esocial.business.integracao.rubrica;

import br.com.seltebex.esocial.business.integracao.IntegracaoCabecalho;
import br.com.seltebex.esocial.business.integracao.rubrica.dto.IntegracaoRubricaDTO;

public class IntegracaoRubricaFormulario extends IntegracaoCabecalho {
	
	private IntegracaoRubricaDTO rubrica;

	public IntegracaoRubricaDTO getRubrica() {
		return rubrica;
	}

	public void setRubrica(IntegracaoRubricaDTO rubrica) {
		this.rubrica = rubrica;
	}
}
