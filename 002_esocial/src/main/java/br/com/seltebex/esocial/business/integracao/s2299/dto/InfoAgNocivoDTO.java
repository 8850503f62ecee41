/*
 * Wraps one grauExp value with a getter and setter; IdeEstabLotDTO holds it as an optional block.
 */
package br.com.seltebex.esocial.business.integracao.s2299.dto;

import br.com.seltebex.esocial.model.types.GrauExposicaoAgenteNocivoType;

public class InfoAgNocivoDTO {

    private GrauExposicaoAgenteNocivoType grauExp;

    public GrauExposicaoAgenteNocivoType getGrauExp() {
        return grauExp;
    }

    public void setGrauExp(final GrauExposicaoAgenteNocivoType grauExp) {
        this.grauExp = grauExp;
    }
}
