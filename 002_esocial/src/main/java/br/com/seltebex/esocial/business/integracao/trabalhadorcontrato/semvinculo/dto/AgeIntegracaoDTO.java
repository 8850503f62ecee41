/*
 * Mutable holder for a single cnpjAgntInteg string. It starts null, and the setter does no format
 * check.
 */
package br.com.seltebex.esocial.business.integracao.trabalhadorcontrato.semvinculo.dto;

public class AgeIntegracaoDTO {

    private String cnpjAgntInteg;

    public String getCnpjAgntInteg() {
        return cnpjAgntInteg;
    }

    public void setCnpjAgntInteg(final String cnpjAgntInteg) {
        this.cnpjAgntInteg = cnpjAgntInteg;
    }
}
