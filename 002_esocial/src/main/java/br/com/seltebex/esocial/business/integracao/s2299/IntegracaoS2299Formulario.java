/*
 * Carries one s2299 integration request: the header fields inherited from IntegracaoCabecalho,
 * plus an EvtDesligDTO tree and a cnpjEmpregador string, both set and read through plain
 * accessors.
 */
package br.com.seltebex.esocial.business.integracao.s2299;

import br.com.seltebex.esocial.business.integracao.IntegracaoCabecalho;
import br.com.seltebex.esocial.business.integracao.s2299.dto.EvtDesligDTO;

public class IntegracaoS2299Formulario extends IntegracaoCabecalho {

    /**
     * Root of the DTO tree that computes totals and identifiers. It stays null until setEvtDeslig
     * is called.
     */
    private EvtDesligDTO evtDeslig;
    private String cnpjEmpregador;

    public EvtDesligDTO getEvtDeslig() {
        return evtDeslig;
    }

    public String getCnpjEmpregador() {
        return cnpjEmpregador;
    }

    public void setEvtDeslig(final EvtDesligDTO evtDeslig) {
        this.evtDeslig = evtDeslig;
    }

    public void setCnpjEmpregador(final String cnpjEmpregador) {
        this.cnpjEmpregador = cnpjEmpregador;
    }
}
