/*
 * Holds tpPrev, cnpjEntidPC and four BigDecimal amounts as a leaf of InfoIRCRDTO's previdCompl
 * list. It has a copy constructor and plain accessors, and no lists, so it has no null cleanup.
 */
package br.com.seltebex.esocial.business.integracao.s1210.dto;

import br.com.seltebex.esocial.model.types.PrevidenciaComplementarIRType;

import java.math.BigDecimal;

public class PrevidComplDTO {

    private PrevidenciaComplementarIRType              tpPrev;
    private String                                     cnpjEntidPC;

    /**
     * The four amounts are independent fields, and any of them may be null. Nothing here adds them
     * together or validates them.
     */
    private BigDecimal                                 vlrDedPC;
    private BigDecimal                                 vlrDedPC13;
    private BigDecimal                                 vlrPatrocFunp;
    private BigDecimal                                 vlrPatrocFunp13;

    /**
     * InfoIRCRDTO's copy passes null for a null previdCompl entry, and a null source yields an
     * object with all six fields null. Otherwise every value is assigned by reference. BigDecimal
     * and String values cannot be modified, so sharing them between copy and source does not tie
     * the two together. A setter called on one object never affects the other.
     */
    public PrevidComplDTO(PrevidComplDTO dto) {

        if (dto == null) {
            return;
        }

        this.tpPrev = dto.tpPrev;
        this.cnpjEntidPC = dto.cnpjEntidPC;
        this.vlrDedPC = dto.vlrDedPC;
        this.vlrDedPC13 = dto.vlrDedPC13;
        this.vlrPatrocFunp = dto.vlrPatrocFunp;
        this.vlrPatrocFunp13 = dto.vlrPatrocFunp13;
    }

    public PrevidenciaComplementarIRType getTpPrev() {
        return this.tpPrev;
    }

    public String getCnpjEntidPC() {
        return this.cnpjEntidPC;
    }

    public BigDecimal getVlrDedPC() {
        return this.vlrDedPC;
    }

    public BigDecimal getVlrDedPC13() {
        return this.vlrDedPC13;
    }

    public BigDecimal getVlrPatrocFunp() {
        return this.vlrPatrocFunp;
    }

    public BigDecimal getVlrPatrocFunp13() {
        return this.vlrPatrocFunp13;
    }

    public void setTpPrev(final PrevidenciaComplementarIRType tpPrev) {
        this.tpPrev = tpPrev;
    }

    public void setCnpjEntidPC(final String cnpjEntidPC) {
        this.cnpjEntidPC = cnpjEntidPC;
    }

    public void setVlrDedPC(final BigDecimal vlrDedPC) {
        this.vlrDedPC = vlrDedPC;
    }

    public void setVlrDedPC13(final BigDecimal vlrDedPC13) {
        this.vlrDedPC13 = vlrDedPC13;
    }

    public void setVlrPatrocFunp(final BigDecimal vlrPatrocFunp) {
        this.vlrPatrocFunp = vlrPatrocFunp;
    }

    public void setVlrPatrocFunp13(final BigDecimal vlrPatrocFunp13) {
        this.vlrPatrocFunp13 = vlrPatrocFunp13;
    }

    public PrevidComplDTO() {}
}
