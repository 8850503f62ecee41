/*
 * Carries the part of a benefit-termination record that identifies it. The second constructor
 * copies it from a TerminoBeneficioModel; otherwise it is filled through setters. Identity rests
 * only on cpfBenef and nrBeneficio. matriculaSrh travels with the object but plays no part in
 * equality or hashing.
 */
package br.com.seltebex.esocial.business.terminobeneficio.vo.edicao;

import br.com.seltebex.esocial.model.terminobeneficio.TerminoBeneficioModel;

import java.util.Objects;

public class TerminoBeneficioIdeBeneficioVO {

    private String cpfBenef;
    private String nrBeneficio;
    private String matriculaSrh;

    public TerminoBeneficioIdeBeneficioVO() {
        super();
    }

    /**
     * Copies the three identifying fields straight from the model with no checks; a null model
     * throws NullPointerException before any field is set.
     */
    public TerminoBeneficioIdeBeneficioVO(final TerminoBeneficioModel terminoBeneficioModel) {
        this.cpfBenef = terminoBeneficioModel.getCpfBenef();
        this.nrBeneficio = terminoBeneficioModel.getNrBeneficio();
        this.matriculaSrh = terminoBeneficioModel.getMatriculaSrh();
    }

    /**
     * Hashes the same two fields that equals compares, so two instances that differ only in
     * matriculaSrh count as equal and share a hash.
     */
    @Override
    public int hashCode() {
        return Objects.hash(cpfBenef, nrBeneficio);
    }

    @Override
    public boolean equals(final Object obj) {
        if (this == obj) {
            return true;
        }

        if (obj == null) {
            return false;
        }

        if (getClass() != obj.getClass()) {
            return false;
        }

        final TerminoBeneficioIdeBeneficioVO other = (TerminoBeneficioIdeBeneficioVO) obj;
        return Objects.equals(cpfBenef, other.cpfBenef)
                       && Objects.equals(nrBeneficio, other.nrBeneficio);
    }

    public String getCpfBenef() {
        return this.cpfBenef;
    }

    public String getNrBeneficio() {
        return this.nrBeneficio;
    }

    public String getMatriculaSrh() {
        return this.matriculaSrh;
    }

    public void setCpfBenef(final String cpfBenef) {
        this.cpfBenef = cpfBenef;
    }

    public void setNrBeneficio(final String nrBeneficio) {
        this.nrBeneficio = nrBeneficio;
    }

    public void setMatriculaSrh(final String matriculaSrh) {
        this.matriculaSrh = matriculaSrh;
    }
}
