/*
 * Carries the S-1207 event block and the employer CNPJ on top of the inherited header fields;
 * receber validates both, and the event block is what gets serialized and stored.
 */
package br.com.seltebex.esocial.business.integracao.s1207;

import br.com.seltebex.esocial.business.integracao.IntegracaoCabecalho;
import br.com.seltebex.esocial.business.integracao.s1207.dto.EvtBenPrRPDTO;

public class IntegracaoS1207Formulario extends IntegracaoCabecalho {

    private EvtBenPrRPDTO evtBenPrRP;
    private String cnpjEmpregador;

    public EvtBenPrRPDTO getEvtBenPrRP() {
        return evtBenPrRP;
    }

    public String getCnpjEmpregador() {
        return cnpjEmpregador;
    }

    public void setEvtBenPrRP(final EvtBenPrRPDTO evtBenPrRP) {
        this.evtBenPrRP = evtBenPrRP;
    }

    public void setCnpjEmpregador(final String cnpjEmpregador) {
        this.cnpjEmpregador = cnpjEmpregador;
    }
}
