/*
 * Carries one exam's data: its date, lab, sequence code and the doctor's name, number and state.
 * All six fields take part in equals and hashCode, so changing any of them changes both identity
 * and hash.
 */
package br.com.seltebex.esocial.business.integracao.s2221.dto;

import br.com.seltebex.esocial.model.types.UfType;

import java.util.Date;
import java.util.Objects;

public class ToxicologicoDTO {

    /**
     * Stored and returned as the same mutable Date reference. Changing that Date after the DTO is
     * placed in a hashed collection changes its hash, so the DTO can no longer be found there.
     */
    private Date dtExame;
    private String cnpjLab;
    private String codSeqExame;
    private String nmMed;
    private String nrCRM;
    /**
     * Compared with == in equals, which works because UfType is an enum. Two null values compare
     * equal.
     */
    private UfType ufCRM;

    @Override
    public int hashCode() {
        return Objects.hash(cnpjLab, codSeqExame, dtExame, nmMed, nrCRM, ufCRM);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        if (getClass() != obj.getClass())
            return false;
        ToxicologicoDTO other = (ToxicologicoDTO) obj;
        // Objects.equals treats two nulls as equal, so two DTOs with every field unset are equal
        // and share a hash.
        return Objects.equals(cnpjLab, other.cnpjLab) && Objects.equals(codSeqExame, other.codSeqExame)
                && Objects.equals(dtExame, other.dtExame) && Objects.equals(nmMed, other.nmMed)
                && Objects.equals(nrCRM, other.nrCRM) && ufCRM == other.ufCRM;
    }

    public Date getDtExame() {
        return dtExame;
    }

    public String getCnpjLab() {
        return cnpjLab;
    }

    public String getCodSeqExame() {
        return codSeqExame;
    }

    public String getNmMed() {
        return nmMed;
    }

    public String getNrCRM() {
        return nrCRM;
    }

    public UfType getUfCRM() {
        return ufCRM;
    }

    public void setDtExame(final Date dtExame) {
        this.dtExame = dtExame;
    }

    public void setCnpjLab(final String cnpjLab) {
        this.cnpjLab = cnpjLab;
    }

    public void setCodSeqExame(final String codSeqExame) {
        this.codSeqExame = codSeqExame;
    }

    public void setNmMed(final String nmMed) {
        this.nmMed = nmMed;
    }

    public void setNrCRM(final String nrCRM) {
        this.nrCRM = nrCRM;
    }

    public void setUfCRM(final UfType ufCRM) {
        this.ufCRM = ufCRM;
    }
}
