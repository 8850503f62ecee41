/*
 * Request body for the S-1202 integration: the inherited header fields plus the evtRmnRPPS event
 * group, which receber checks for null before any further use.
 */
package br.com.seltebex.esocial.business.integracao.s1202;

import br.com.seltebex.esocial.business.integracao.IntegracaoCabecalho;
import br.com.seltebex.esocial.business.integracao.s1202.dto.IntegracaoRemuneracaoRppsDTO;

public class IntegracaoS1202Formulario extends IntegracaoCabecalho {

	private IntegracaoRemuneracaoRppsDTO evtRmnRPPS;

	public IntegracaoRemuneracaoRppsDTO getEvtRmnRPPS() {
		return evtRmnRPPS;
	}

	public void setEvtRmnRPPS(final IntegracaoRemuneracaoRppsDTO evtRmnRPPS) {
		this.evtRmnRPPS = evtRmnRPPS;
	}
		
}
