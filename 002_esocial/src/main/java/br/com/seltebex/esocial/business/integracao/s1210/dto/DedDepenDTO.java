/*
 * Carries a dependent deduction made of an income type, the dependent's CPF and the deducted
 * amount.
 */
package br.com.seltebex.esocial.business.integracao.s1210.dto;

import br.com.seltebex.esocial.model.types.TipoRendimentoIRType;

import java.math.BigDecimal;

public class DedDepenDTO {
    private TipoRendimentoIRType tpRend;
    private String               cpfDep;
    private BigDecimal           vlrDedDep;

    /**
     * A null source leaves every field null. Otherwise the three fields are copied by reference,
     * and the enum and BigDecimal values they hold cannot change.
     */
    public DedDepenDTO(final DedDepenDTO dto) {
        if (dto == null) return;

        this.tpRend = dto.tpRend;
        this.cpfDep = dto.cpfDep;
        this.vlrDedDep = dto.vlrDedDep;
    }

    public TipoRendimentoIRType getTpRend() {
        return tpRend;
    }

    public String getCpfDep() {
        return cpfDep;
    }

    public BigDecimal getVlrDedDep() {
        return vlrDedDep;
    }

    public void setTpRend(final TipoRendimentoIRType tpRend) {
        this.tpRend = tpRend;
    }

    public void setCpfDep(final String cpfDep) {
        this.cpfDep = cpfDep;
    }

    public void setVlrDedDep(final BigDecimal vlrDedDep) {
        this.vlrDedDep = vlrDedDep;
    }

    public DedDepenDTO() {
    }
}
