package br.com.seltebex.esocial.business.integracao.s2299.dto;

import br.com.seltebex.esocial.model.types.GrauExposiue7ue3oAgenteNocivoType;

/**
 * Holds only grauExp. Nothing here sets a default, so it stays null until set.
 */
public class InfoAgNocivoDTO {

    private GrauExposiue7ue3oAgenteNocivoType grauExp;

    public GrauExposiue7ue3oAgenteNocivoType getGrauExp() {
        return grauExp;
    }

    public void setGrauExp(final GrauExposiue7ue3oAgenteNocivoType grauExp) {
        this.grauExp = grauExp;
    }
}
