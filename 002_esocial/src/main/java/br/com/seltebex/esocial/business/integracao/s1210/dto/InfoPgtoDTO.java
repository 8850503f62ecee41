/*
 * Holds one payment record of flat values, with a copy constructor and accessors; it has no child
 * lists and therefore no null-entry cleanup.
 */
package br.com.seltebex.esocial.business.integracao.s1210.dto;

import br.com.seltebex.esocial.model.types.TipoPagamentoTerceiraFaseType;

import java.math.BigDecimal;
import java.util.Date;

public class InfoPgtoDTO {

    private Date                        dtPgto;
    private TipoPagamentoTerceiraFaseType tpPgto;
    private String                      perRef;
    private String                      ideDmDev;

    /**
     * Null when unset; nothing here checks its sign or scale.
     */
    private BigDecimal                  vrLiq;


    /**
     * A null source leaves all fields null. Every field is copied by reference. String and
     * BigDecimal values cannot change, but dtPgto is one mutable Date shared by both objects, so a
     * change through one shows in the other.
     */
    public InfoPgtoDTO(InfoPgtoDTO dto) {

        if (dto == null) {
            return;
        }

        this.dtPgto = dto.dtPgto;
        this.tpPgto = dto.tpPgto;
        this.perRef = dto.perRef;
        this.ideDmDev = dto.ideDmDev;
        this.vrLiq = dto.vrLiq;
    }

    public Date getDtPgto() {
        return this.dtPgto;
    }

    public TipoPagamentoTerceiraFaseType getTpPgto() {
        return this.tpPgto;
    }

    public String getPerRef() {
        return this.perRef;
    }

    public String getIdeDmDev() {
        return this.ideDmDev;
    }

    public BigDecimal getVrLiq() {
        return this.vrLiq;
    }

    public void setDtPgto(final Date dtPgto) {
        this.dtPgto = dtPgto;
    }

    public void setTpPgto(final TipoPagamentoTerceiraFaseType tpPgto) {
        this.tpPgto = tpPgto;
    }

    public void setPerRef(final String perRef) {
        this.perRef = perRef;
    }

    public void setIdeDmDev(final String ideDmDev) {
        this.ideDmDev = ideDmDev;
    }

    public void setVrLiq(final BigDecimal vrLiq) {
        this.vrLiq = vrLiq;
    }

    public InfoPgtoDTO() {

    }

}
