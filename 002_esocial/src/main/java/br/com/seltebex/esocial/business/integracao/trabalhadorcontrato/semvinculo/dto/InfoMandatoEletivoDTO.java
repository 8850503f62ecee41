/*
 * Holds seven origin fields as a mutable bean, with a getter and a setter for each and no logic
 * running between them.
 */
package br.com.seltebex.esocial.business.integracao.trabalhadorcontrato.semvinculo.dto;

import br.com.seltebex.esocial.model.types.RegimePrevidenciarioType;
import br.com.seltebex.esocial.model.types.RegimeTrabalhistaType;
import br.com.seltebex.esocial.model.types.SimNaoType;

import java.util.Date;

/**
 * Origin data of an elected official. All fields are nullable, and the setters accept any value.
 */
public class InfoMandatoEletivoDTO {

    /**
     * categOrig and cnpjOrig are raw Strings, so their format is whatever the caller supplied,
     * with nothing stripped or padded.
     */
    private String categOrig;
    private String cnpjOrig;
    private String matricOrig;
    /**
     * getDtExercOrig returns the stored Date by reference, so a caller that mutates it changes the
     * value held here.
     */
    private Date dtExercOrig;
    /**
     * indRemunCargo uses SimNaoType, so it holds one of that enum's values or null, and a null
     * stays distinct from both.
     */
    private SimNaoType indRemunCargo;
    /**
     * tpRegTrab and tpRegPrev are set independently, and nothing checks that they agree with each
     * other or with categOrig.
     */
    private RegimeTrabalhistaType tpRegTrab;
    private RegimePrevidenciarioType tpRegPrev;

    public String getCategOrig() {
        return categOrig;
    }

    public String getCnpjOrig() {
        return cnpjOrig;
    }

    public String getMatricOrig() {
        return matricOrig;
    }

    public Date getDtExercOrig() {
        return dtExercOrig;
    }

    public SimNaoType getIndRemunCargo() {
        return indRemunCargo;
    }

    public RegimeTrabalhistaType getTpRegTrab() {
        return tpRegTrab;
    }

    public RegimePrevidenciarioType getTpRegPrev() {
        return tpRegPrev;
    }

    public void setCategOrig(final String categOrig) {
        this.categOrig = categOrig;
    }

    public void setCnpjOrig(final String cnpjOrig) {
        this.cnpjOrig = cnpjOrig;
    }

    public void setMatricOrig(final String matricOrig) {
        this.matricOrig = matricOrig;
    }

    public void setDtExercOrig(final Date dtExercOrig) {
        this.dtExercOrig = dtExercOrig;
    }

    public void setIndRemunCargo(final SimNaoType indRemunCargo) {
        this.indRemunCargo = indRemunCargo;
    }

    public void setTpRegTrab(final RegimeTrabalhistaType tpRegTrab) {
        this.tpRegTrab = tpRegTrab;
    }

    public void setTpRegPrev(final RegimePrevidenciarioType tpRegPrev) {
        this.tpRegPrev = tpRegPrev;
    }
}
