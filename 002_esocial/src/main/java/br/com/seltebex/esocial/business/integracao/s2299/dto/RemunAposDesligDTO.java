/*
 * Pairs an IndicativoRemunAposDesligType indicator with an end date, dtFimRemun; neither value is
 * checked against the other.
 */
package br.com.seltebex.esocial.business.integracao.s2299.dto;

import br.com.seltebex.esocial.model.types.IndicativoRemunAposDesligType;

import java.util.Date;

/**
 * Direito à remuneração pós-desligamento.
 */
public class RemunAposDesligDTO {

    /**
     * Unlike dtFimRemun, this field has package access, so classes in this package can read or
     * write it without going through the accessors.
     */
    IndicativoRemunAposDesligType indRemun;
    private Date dtFimRemun;

    public RemunAposDesligDTO() {
        super();
    }

    public IndicativoRemunAposDesligType getIndRemun() {
        return indRemun;
    }

    public Date getDtFimRemun() {
        return dtFimRemun;
    }

    public void setIndRemun(final IndicativoRemunAposDesligType indRemun) {
        this.indRemun = indRemun;
    }

    public void setDtFimRemun(final Date dtFimRemun) {
        this.dtFimRemun = dtFimRemun;
    }

}
