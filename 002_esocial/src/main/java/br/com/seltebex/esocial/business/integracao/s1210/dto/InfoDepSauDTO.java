/*
 * Pairs a dependent's CPF with the amount vlrSaudeDep.
 */
package br.com.seltebex.esocial.business.integracao.s1210.dto;

import java.math.BigDecimal;

public class InfoDepSauDTO {
    private String     cpfDep;
    private BigDecimal vlrSaudeDep;

    /**
     * A null source gives an instance with both fields null; otherwise both references are copied,
     * and the BigDecimal cannot change.
     */
    public InfoDepSauDTO(final InfoDepSauDTO dto) {
        if (dto == null) return;

        this.cpfDep = dto.cpfDep;
        this.vlrSaudeDep = dto.vlrSaudeDep;
    }

    public String getCpfDep() {
        return cpfDep;
    }

    public BigDecimal getVlrSaudeDep() {
        return vlrSaudeDep;
    }

    public void setCpfDep(final String cpfDep) {
        this.cpfDep = cpfDep;
    }

    public void setVlrSaudeDep(final BigDecimal vlrSaudeDep) {
        this.vlrSaudeDep = vlrSaudeDep;
    }

    public InfoDepSauDTO() {
    }
}
