/*
 * Represents one row of the benefit-termination listing. The record id, nrBeneficio, cpfBenef and
 * dtTermBeneficio come from a TerminoBeneficioModel, while nome is supplied separately. There is
 * no equals or hashCode, so rows compare by identity.
 */
package br.com.seltebex.esocial.business.terminobeneficio.vo.listagem;

import br.com.seltebex.esocial.model.terminobeneficio.TerminoBeneficioModel;

import java.math.BigInteger;
import java.util.Date;

public class TerminoBeneficioListagemVO {

    private BigInteger idTerminoBeneficio;

    private String nrBeneficio;

    private String cpfBenef;

    private String nome;

    /**
     * Stored as the same Date reference the model getter returns, not a copy.
     */
    private Date dtTermBeneficio;

    public TerminoBeneficioListagemVO() {
        super();
    }

    /**
     * Reads four fields from the model, but nome is not read from it; the caller passes nome in. A
     * null model throws NullPointerException, while a null nome is stored as is.
     */
    public TerminoBeneficioListagemVO(final TerminoBeneficioModel terminoBeneficioModel, final String nome) {
        this.idTerminoBeneficio = terminoBeneficioModel.getIdTerminoBeneficio();
        this.nrBeneficio = terminoBeneficioModel.getNrBeneficio();
        this.cpfBenef = terminoBeneficioModel.getCpfBenef();
        this.dtTermBeneficio = terminoBeneficioModel.getDtTermBeneficio();
        this.nome = nome;
    }

    public BigInteger getIdTerminoBeneficio() {
        return this.idTerminoBeneficio;
    }

    public String getNrBeneficio() {
        return this.nrBeneficio;
    }

    public String getCpfBenef() {
        return this.cpfBenef;
    }

    public String getNome() {
        return this.nome;
    }

    public Date getDtTermBeneficio() {
        return this.dtTermBeneficio;
    }

    public void setIdTerminoBeneficio(final BigInteger idTerminoBeneficio) {
        this.idTerminoBeneficio = idTerminoBeneficio;
    }

    public void setNrBeneficio(final String nrBeneficio) {
        this.nrBeneficio = nrBeneficio;
    }

    public void setCpfBenef(final String cpfBenef) {
        this.cpfBenef = cpfBenef;
    }

    public void setNome(final String nome) {
        this.nome = nome;
    }

    public void setDtTermBeneficio(final Date dtTermBeneficio) {
        this.dtTermBeneficio = dtTermBeneficio;
    }
}
