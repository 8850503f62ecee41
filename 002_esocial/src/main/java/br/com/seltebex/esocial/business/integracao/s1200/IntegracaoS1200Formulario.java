/*
 * Carries one S-1200 remuneration event, as an EvtRemunDTO, together with the employer's CNPJ, in
 * addition to whatever header data IntegracaoCabecalho supplies; it only stores and returns these
 * values.
 */
package br.com.seltebex.esocial.business.integracao.s1200;

import br.com.seltebex.esocial.business.integracao.IntegracaoCabecalho;
import br.com.seltebex.esocial.business.integracao.s1200.dto.EvtRemunDTO;

public class IntegracaoS1200Formulario extends IntegracaoCabecalho {

    private EvtRemunDTO evtRemun;
    private String cnpjEmpregador;

    public EvtRemunDTO getEvtRemun() {
        return evtRemun;
    }

    public String getCnpjEmpregador() {
        return cnpjEmpregador;
    }

    public void setEvtRemun(final EvtRemunDTO evtRemun) {
        this.evtRemun = evtRemun;
    }

    public void setCnpjEmpregador(final String cnpjEmpregador) {
        this.cnpjEmpregador = cnpjEmpregador;
    }

}
