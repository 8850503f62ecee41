/*
 * Key of the reactivation to exclude: the beneficiary CPF, checked by the CPF validator, and the
 * benefit number, which must not be blank.
 */
package br.com.seltebex.esocial.business.integracao.reativacaobeneficio.dto;

public class ExclusaoReativacaoBeneficioDTO {
    private String cpfBenef;
    private String nrBeneficio;

    public String getCpfBenef() {
        return this.cpfBenef;
    }

    public String getNrBeneficio() {
        return this.nrBeneficio;
    }

    public void setCpfBenef(final String cpfBenef) {
        this.cpfBenef = cpfBenef;
    }

    public void setNrBeneficio(final String nrBeneficio) {
        this.nrBeneficio = nrBeneficio;
    }
}
