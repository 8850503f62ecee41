/*
 * Request body for S-2221: the header fields inherited from IntegracaoCabecalho plus one
 * EvtToxicDTO, which IntegracaoS2221Business reads only after validating both.
 */
package br.com.seltebex.esocial.business.integracao.s2221;

import br.com.seltebex.esocial.business.integracao.IntegracaoCabecalho;
import br.com.seltebex.esocial.business.integracao.s2221.dto.EvtToxicDTO;

public class IntegracaoS2221Formulario extends IntegracaoCabecalho {

  private EvtToxicDTO evtToxic;
  public EvtToxicDTO getEvtToxic() {
    return evtToxic;
  }
  public void setEvtToxic(final EvtToxicDTO evtToxic) {
    this.evtToxic = evtToxic;
  }
}
