/*
 * Request form for S-1210 integration that adds the payment event and employer CNPJ to the fields
 * inherited from IntegracaoCabecalho, such as the access key that receber reads.
 */
package br.com.seltebex.esocial.business.integracao.s1210;

import br.com.seltebex.esocial.business.integracao.IntegracaoCabecalho;
import br.com.seltebex.esocial.business.integracao.s1210.dto.EvtPgtosDTO;

import java.util.List;

public class IntegracaoS1210Formulario extends IntegracaoCabecalho {

    private EvtPgtosDTO evtPgtos;
    private String      cnpjEmpregador;

    /**
     * Goes through evtPgtos to the beneficiary's payments, so evtPgtos, ideBenef and infoPgto must
     * all be non-null.
     */
    public List<Integer> getPeriodosReferencias() {
        return evtPgtos.getPeriodosReferencia();
    }

    public EvtPgtosDTO getEvtPgtos() {
        return evtPgtos;
    }

    public String getCnpjEmpregador() {
        return cnpjEmpregador;
    }

    public void setEvtPgtos(final EvtPgtosDTO evtPgtos) {
        this.evtPgtos = evtPgtos;
    }

    public void setCnpjEmpregador(final String cnpjEmpregador) {
        this.cnpjEmpregador = cnpjEmpregador;
    }
}
