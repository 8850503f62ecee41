package br.com.seltebex.esocial.business.integracao.s2240;

import br.com.seltebex.esocial.business.integracao.IntegracaoCabecalho;
import br.com.seltebex.esocial.business.integracao.s2240.dto.EvtExpRiscoDTO;

/**
 * Request form for S2240: the header inherited from IntegracaoCabecalho plus the event, which
 * receber and the inclusion handler read.
 */
public class IntegracaoS2240Formulario extends IntegracaoCabecalho {

    private EvtExpRiscoDTO evtExpRisco;

    public EvtExpRiscoDTO getEvtExpRisco() {
        return evtExpRisco;
    }

    public void setEvtExpRisco(final EvtExpRiscoDTO evtExpRisco) {
        this.evtExpRisco = evtExpRisco;
    }
}
