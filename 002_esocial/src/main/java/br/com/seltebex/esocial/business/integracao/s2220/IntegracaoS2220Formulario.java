/*
 * Request body for an S-2220 submission: the shared header fields from IntegracaoCabecalho plus
 * the event payload in evtMonit.
 */
package br.com.seltebex.esocial.business.integracao.s2220;

import br.com.seltebex.esocial.business.integracao.IntegracaoCabecalho;
import br.com.seltebex.esocial.business.integracao.s2220.dto.EvtMonitDTO;

public class IntegracaoS2220Formulario extends IntegracaoCabecalho {

	private EvtMonitDTO evtMonit;

	public EvtMonitDTO getEvtMonit() {
		return evtMonit;
	}

	public void setEvtMonit(final EvtMonitDTO evtMonit) {
		this.evtMonit = evtMonit;
	}


}
