/*
 * Extends IntegracaoCabecalho with one termino payload. The same object is first checked by the
 * header validator and then read by IntegracaoTerminoBusinnes for its IntegracaoTerminoDTO.
 */
package br.com.seltebex.esocial.business.integracao.termino;

import br.com.seltebex.esocial.business.integracao.IntegracaoCabecalho;
import br.com.seltebex.esocial.business.integracao.termino.dto.IntegracaoTerminoDTO;

public class IntegracaoTerminoFormulario extends IntegracaoCabecalho {
	private IntegracaoTerminoDTO termino;

	public IntegracaoTerminoDTO getTermino() {
		return this.termino;
	}

	public void setTermino(final IntegracaoTerminoDTO termino) {
		this.termino = termino;
	}
}
