/*
 * Holds tpRend, cpfDep and vlrDedPenAlim as a leaf of InfoIRCRDTO's penAlim list; it has no lists,
 * so it has no null cleanup.
 */
package br.com.seltebex.esocial.business.integracao.s1210.dto;

import br.com.seltebex.esocial.model.types.TipoRendimentoIRType;

import java.math.BigDecimal;

public class PenAlimDTO {

    private TipoRendimentoIRType                       tpRend;
    private String                                     cpfDep;

    private BigDecimal                                 vlrDedPenAlim;


    /**
     * InfoIRCRDTO's copy passes null for a null list entry, and a null source produces an object
     * with all fields null. Otherwise the three values are shared by reference.
     */
    public PenAlimDTO(PenAlimDTO dto) {

        if (dto == null) {
            return;
        }

        this.tpRend = dto.tpRend;
        this.cpfDep = dto.cpfDep;
        this.vlrDedPenAlim = dto.vlrDedPenAlim;
    }

    public TipoRendimentoIRType getTpRend() {
        return this.tpRend;
    }

    public String getCpfDep() {
        return this.cpfDep;
    }

    public BigDecimal getVlrDedPenAlim() {
        return this.vlrDedPenAlim;
    }

    public void setTpRend(final TipoRendimentoIRType tpRend) {
        this.tpRend = tpRend;
    }

    public void setCpfDep(final String cpfDep) {
        this.cpfDep = cpfDep;
    }

    public void setVlrDedPenAlim(final BigDecimal vlrDedPenAlim) {
        this.vlrDedPenAlim = vlrDedPenAlim;
    }

    public PenAlimDTO() {
    }
}
