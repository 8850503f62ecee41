/*
 * Pairs a dependent's CPF with the value vlrDepenSusp, as one entry in a DedSuspDTO list.
 */
package br.com.seltebex.esocial.business.integracao.s1210.dto;

import java.math.BigDecimal;

public class BenefPenDTO {

    private String     cpfDep;
    private BigDecimal vlrDepenSusp;

    /**
     * A null source gives an instance with both fields null; the BigDecimal reference is shared,
     * and BigDecimal is immutable.
     */
    public BenefPenDTO(final BenefPenDTO dto) {
        if (dto == null) return;

        this.cpfDep = dto.cpfDep;
        this.vlrDepenSusp = dto.vlrDepenSusp;
    }

    public String getCpfDep() {
        return cpfDep;
    }

    public BigDecimal getVlrDepenSusp() {
        return vlrDepenSusp;
    }

    public void setCpfDep(final String cpfDep) {
        this.cpfDep = cpfDep;
    }

    public void setVlrDepenSusp(final BigDecimal vlrDepenSusp) {
        this.vlrDepenSusp = vlrDepenSusp;
    }

    public BenefPenDTO() {
    }
}
