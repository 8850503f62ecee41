/*
 * Holds two typed values, tmpResid and condIng, reached through TrabalhadorDTO's trabImig field.
 * Both start null and the accessors pass references through unchanged. A holder with only one of
 * them set is allowed, since nothing here ties the two together.
 */
package br.com.seltebex.esocial.business.integracao.trabalhadorcontrato.comvinculo.dto;

import br.com.seltebex.esocial.model.types.CondicaoIngressoImigranteType;
import br.com.seltebex.esocial.model.types.TempoResidenciaImigranteType;

public class TrabImigDTO
{

    private TempoResidenciaImigranteType tmpResid;
    private CondicaoIngressoImigranteType condIng;

    public TempoResidenciaImigranteType getTmpResid()
    {
        return this.tmpResid;
    }

    public CondicaoIngressoImigranteType getCondIng()
    {
        return this.condIng;
    }

    public void setTmpResid(final TempoResidenciaImigranteType tmpResid)
    {
        this.tmpResid = tmpResid;
    }

    public void setCondIng(final CondicaoIngressoImigranteType condIng)
    {
        this.condIng = condIng;
    }
}
