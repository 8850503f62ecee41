/*
 * Carries the S-2210 event payload alongside the header fields, such as access key and operation
 * type, inherited from IntegracaoCabecalho.
 */
package br.com.seltebex.esocial.business.integracao.s2210;

import br.com.seltebex.esocial.business.integracao.IntegracaoCabecalho;
import br.com.seltebex.esocial.business.integracao.s2210.dto.EvtCATDTO;

public class IntegracaoS2210Formulario extends IntegracaoCabecalho {

	private EvtCATDTO evtCAT;

	public EvtCATDTO getEvtCAT() {
		return evtCAT;
	}

	public void setEvtCAT(final EvtCATDTO evtCAT) {
		this.evtCAT = evtCAT;
	}

}
