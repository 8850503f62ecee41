/*
 * Mutable pair of a rubric code and a table identifier with value equality over both Strings,
 * usable as a map key or set element while neither field changes.
 */
package br.com.seltebex.esocial.business.integracao.rubrica.dto;

import java.util.Objects;

public class ExclusaoDTO {

    private String codRubr;

    private String ideTabRubr;

    @Override
    public int hashCode() {
        return Objects.hash(codRubr, ideTabRubr);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        if (getClass() != obj.getClass())
            return false;
        ExclusaoDTO other = (ExclusaoDTO) obj;
        // Both fields compare by content and null-safely: two instances with codRubr "A" and
        // ideTabRubr null are equal, and Objects.hash gives them the same hash.
        return Objects.equals(codRubr, other.codRubr) && Objects.equals(ideTabRubr, other.ideTabRubr);
    }

    public String getCodRubr() {
        return codRubr;
    }

    public String getIdeTabRubr() {
        return ideTabRubr;
    }

    public void setCodRubr(final String codRubr) {
        this.codRubr = codRubr;
    }

    public void setIdeTabRubr(final String ideTabRubr) {
        this.ideTabRubr = ideTabRubr;
    }

}
