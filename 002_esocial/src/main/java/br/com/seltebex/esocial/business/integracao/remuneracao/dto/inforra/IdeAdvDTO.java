/*
 * Holds one ideAdv entry (tpInsc, nrInsc, vlrAdv). InfoRraDTO keeps a list of these and copies
 * each one through the copy constructor.
 */
package br.com.seltebex.esocial.business.integracao.remuneracao.dto.inforra;

import java.math.BigDecimal;

public class IdeAdvDTO {

    private String tpInsc;
    private String nrInsc;
    private BigDecimal vlrAdv;

    /**
     * A null source yields an instance with all three fields null. A null element in a copied list
     * therefore becomes an empty entry instead of an error.
     */
    public IdeAdvDTO(IdeAdvDTO dto) {
        if (dto == null) {
            return;
        }
        this.tpInsc = dto.tpInsc;
        this.nrInsc = dto.nrInsc;
        this.vlrAdv = dto.vlrAdv;
    }

    public String getTpInsc() {
        return tpInsc;
    }

    public String getNrInsc() {
        return nrInsc;
    }

    public BigDecimal getVlrAdv() {
        return vlrAdv;
    }

    public void setTpInsc(final String tpInsc) {
        this.tpInsc = tpInsc;
    }

    public void setNrInsc(final String nrInsc) {
        this.nrInsc = nrInsc;
    }

    public void setVlrAdv(final BigDecimal vlrAdv) {
        this.vlrAdv = vlrAdv;
    }

    public IdeAdvDTO() {
    }


}
