/*
 * Mutable identifier for a rubric version: a code, a table identifier and start and end validity
 * values, with value equality and hashing over all four. Nothing checks that iniValid comes before
 * fimValid, and either may be null.
 */
package br.com.seltebex.esocial.business.integracao.rubrica.dto;

import java.util.Objects;

public class IdeRubricaDTO {

    private String codRubr;

    private String ideTabRubr;

    /**
     * Boxed Integer rather than int, so an unset value stays null instead of defaulting to zero.
     */
    private Integer iniValid;

    private Integer fimValid;

    @Override
    public int hashCode() {
        return Objects.hash(codRubr, fimValid, ideTabRubr, iniValid);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        if (getClass() != obj.getClass())
            return false;
        IdeRubricaDTO other = (IdeRubricaDTO) obj;
        // Objects.equals compares the Integer fields by value: two separately boxed 1000s, outside
        // the -128 to 127 cache where == would see different objects, still count as equal here.
        return Objects.equals(codRubr, other.codRubr) && Objects.equals(fimValid, other.fimValid)
                && Objects.equals(ideTabRubr, other.ideTabRubr) && Objects.equals(iniValid, other.iniValid);
    }

    public String getCodRubr() {
        return codRubr;
    }

    public String getIdeTabRubr() {
        return ideTabRubr;
    }

    public Integer getIniValid() {
        return iniValid;
    }

    public Integer getFimValid() {
        return fimValid;
    }

    public void setCodRubr(final String codRubr) {
        this.codRubr = codRubr;
    }

    public void setIdeTabRubr(final String ideTabRubr) {
        this.ideTabRubr = ideTabRubr;
    }

    public void setIniValid(final Integer iniValid) {
        this.iniValid = iniValid;
    }

    public void setFimValid(final Integer fimValid) {
        this.fimValid = fimValid;
    }

}
