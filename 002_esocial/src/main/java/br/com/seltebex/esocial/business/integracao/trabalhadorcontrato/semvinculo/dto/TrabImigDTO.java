/*
 * Pairs two enums, tmpResid and condIng, each set through its own setter with no check that the
 * two fit together.
 */
package br.com.seltebex.esocial.business.integracao.trabalhadorcontrato.semvinculo.dto;

import br.com.seltebex.esocial.model.types.CondicaoIngressoImigranteType;
import br.com.seltebex.esocial.model.types.TempoResidenciaImigranteType;

public class TrabImigDTO {

    /**
     * Each field reads back as null until its setter runs, and a null stays distinct from every
     * enum value.
     */
    private TempoResidenciaImigranteType tmpResid;
    private CondicaoIngressoImigranteType condIng;

    public TempoResidenciaImigranteType getTmpResid() {
        return tmpResid;
    }

    public CondicaoIngressoImigranteType getCondIng() {
        return condIng;
    }

    public void setTmpResid(final TempoResidenciaImigranteType tmpResid) {
        this.tmpResid = tmpResid;
    }

    public void setCondIng(final CondicaoIngressoImigranteType condIng) {
        this.condIng = condIng;
    }
}
