/*
 * Extends IntegracaoCabecalho with the S-2399 event payload, an EvtTSVTerminoDTO, and a
 * cnpjEmpregador string. It has no logic beyond accessors, and both fields are null until set.
 */
package br.com.seltebex.esocial.business.integracao.s2399;

import br.com.seltebex.esocial.business.integracao.IntegracaoCabecalho;
import br.com.seltebex.esocial.business.integracao.s2399.dto.EvtTSVTerminoDTO;

public class IntegracaoS2399Formulario extends IntegracaoCabecalho {
    private EvtTSVTerminoDTO evtTSVTermino;
    private String cnpjEmpregador;

    public EvtTSVTerminoDTO getEvtTSVTermino() {
        return evtTSVTermino;
    }

    public String getCnpjEmpregador() {
        return cnpjEmpregador;
    }

    public void setEvtTSVTermino(final EvtTSVTerminoDTO evtTSVTermino) {
        this.evtTSVTermino = evtTSVTermino;
    }

    public void setCnpjEmpregador(final String cnpjEmpregador) {
        this.cnpjEmpregador = cnpjEmpregador;
    }

}
