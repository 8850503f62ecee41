/*
 * Request form for the S-1298 web service, carrying the event body alongside the inherited header
 * fields, such as access key and employer inscription, that receber validates first.
 */
package br.com.seltebex.esocial.business.integracao.s1298;

import br.com.seltebex.esocial.business.integracao.IntegracaoCabecalho;
import br.com.seltebex.esocial.business.integracao.s1298.dto.EvtReabreEvPerDTO;

/**
Web Service
Evento EvtReabreEvPer
*/
public class IntegracaoS1298Formulario extends IntegracaoCabecalho {
	private EvtReabreEvPerDTO evtReabreEvPer;

	public EvtReabreEvPerDTO getEvtReabreEvPer() {
		return evtReabreEvPer;
	}

	public void setEvtReabreEvPer(final EvtReabreEvPerDTO evtReabreEvPer) {
		this.evtReabreEvPer = evtReabreEvPer;
	}

}
