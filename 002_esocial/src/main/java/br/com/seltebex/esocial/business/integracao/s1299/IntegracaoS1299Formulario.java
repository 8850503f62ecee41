/*
 * Integration form combining the header fields inherited from IntegracaoCabecalho with the closing
 * event DTO, which receber validates and mutates in place.
 */
package br.com.seltebex.esocial.business.integracao.s1299;

import br.com.seltebex.esocial.business.integracao.IntegracaoCabecalho;
import br.com.seltebex.esocial.business.integracao.s1299.dto.EvtFechaEvPerDTO;

public class IntegracaoS1299Formulario extends IntegracaoCabecalho {

	private EvtFechaEvPerDTO evtFechaEvPer;

	public EvtFechaEvPerDTO getEvtFechaEvPer() {
		return evtFechaEvPer;
	}

	public void setEvtFechaEvPer(final EvtFechaEvPerDTO evtFechaEvPer) {
		this.evtFechaEvPer = evtFechaEvPer;
	}

}
