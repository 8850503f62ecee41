/*
 * Carries one reimbursement detail: the inscription type and number and the amounts vlrReemb and
 * vlrReembAnt.
 */
package br.com.seltebex.esocial.business.integracao.s1210.dto;

import br.com.seltebex.esocial.model.types.TipoInscricaoType;

import java.math.BigDecimal;

public class DetReembTitDTO {
    private TipoInscricaoType tpInsc;
    private String            nrInsc;
    private BigDecimal        vlrReemb;
    private BigDecimal        vlrReembAnt;

    /**
     * A null source leaves all four fields null. Otherwise each field is copied by reference, and
     * since the enum and BigDecimal values cannot change, the copy does not track later changes to
     * the source.
     */
    public DetReembTitDTO(final DetReembTitDTO dto) {
        if (dto == null) return;

        this.tpInsc = dto.tpInsc;
        this.nrInsc = dto.nrInsc;
        this.vlrReemb = dto.vlrReemb;
        this.vlrReembAnt = dto.vlrReembAnt;
    }

    public TipoInscricaoType getTpInsc() {
        return tpInsc;
    }

    public String getNrInsc() {
        return nrInsc;
    }

    public BigDecimal getVlrReemb() {
        return vlrReemb;
    }

    public BigDecimal getVlrReembAnt() {
        return vlrReembAnt;
    }

    public void setTpInsc(final TipoInscricaoType tpInsc) {
        this.tpInsc = tpInsc;
    }

    public void setNrInsc(final String nrInsc) {
        this.nrInsc = nrInsc;
    }

    public void setVlrReemb(final BigDecimal vlrReemb) {
        this.vlrReemb = vlrReemb;
    }

    public void setVlrReembAnt(final BigDecimal vlrReembAnt) {
        this.vlrReembAnt = vlrReembAnt;
    }

    public DetReembTitDTO() {
    }
}
