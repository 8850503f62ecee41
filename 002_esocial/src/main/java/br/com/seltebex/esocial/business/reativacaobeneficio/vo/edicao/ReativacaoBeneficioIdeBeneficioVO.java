/*
 * Holds the beneficiary identification of a reactivation (CPF and benefit number) for the edit
 * form, filled through setters or copied from a ReativacaoBeneficioModel.
 */
package br.com.seltebex.esocial.business.reativacaobeneficio.vo.edicao;

import br.com.seltebex.esocial.model.reativacaobeneficio.ReativacaoBeneficioModel;

public class ReativacaoBeneficioIdeBeneficioVO {

    private String cpfBenef;
    
    private String nrBeneficio;

    public ReativacaoBeneficioIdeBeneficioVO() {
        //Construtor padrao
    }

    /**
     * Copies both values straight from the model, which must be non-null.
     */
    public ReativacaoBeneficioIdeBeneficioVO(final ReativacaoBeneficioModel model) {
        cpfBenef = model.getCpfBenef();
        nrBeneficio = model.getNrBeneficio();
    }

    public String getCpfBenef() {
        return cpfBenef;
    }

    public String getNrBeneficio() {
        return nrBeneficio;
    }

    public void setCpfBenef(final String cpfBenef) {
        this.cpfBenef = cpfBenef;
    }

    public void setNrBeneficio(final String nrBeneficio) {
        this.nrBeneficio = nrBeneficio;
    }
    
}
