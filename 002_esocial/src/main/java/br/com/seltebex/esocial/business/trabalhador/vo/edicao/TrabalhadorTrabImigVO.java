/*
 * Holds two immigration details of a worker, a TempoResidenciaImigranteType and a
 * CondicaoIngressoImigranteType, copied from a stored worker model or from either integration DTO,
 * or set through setters after the no-argument constructor. Each copying constructor skips a null
 * source, leaving both values null. Equality and hash code use both values.
 */
package br.com.seltebex.esocial.business.trabalhador.vo.edicao;

import br.com.seltebex.esocial.business.integracao.trabalhadorcontrato.comvinculo.dto.TrabImigDTO;
import br.com.seltebex.esocial.model.trabalhador.TrabalhadorModel;
import br.com.seltebex.esocial.model.types.CondicaoIngressoImigranteType;
import br.com.seltebex.esocial.model.types.TempoResidenciaImigranteType;

import java.util.Objects;

public class TrabalhadorTrabImigVO
{
    private TempoResidenciaImigranteType tmpResid;

    private CondicaoIngressoImigranteType condIng;

    /**
     * Reads both values straight from the worker model; either may still be null if the model
     * holds null.
     */
    public TrabalhadorTrabImigVO( TrabalhadorModel model )
    {
        if ( model != null )
        {
            this.tmpResid = model.getTmpResid();
            this.condIng = model.getCondIng();
        }
    }

    public TrabalhadorTrabImigVO( TrabImigDTO dto )
    {
        if ( dto != null )
        {
            this.tmpResid = dto.getTmpResid();
            this.condIng = dto.getCondIng();
        }
    }

    /**
     * Same copy as the comvinculo constructor, for the separate semvinculo TrabImigDTO type.
     */
    public TrabalhadorTrabImigVO( br.com.seltebex.esocial.business.integracao.trabalhadorcontrato.semvinculo.dto.TrabImigDTO dto )
    {
        if ( dto != null )
        {
            this.tmpResid = dto.getTmpResid();
            this.condIng = dto.getCondIng();
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public int hashCode()
    {
        return Objects.hash( this.condIng, this.tmpResid );
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean equals( Object obj )
    {
        if ( this == obj )
        {
            return true;
        }
        if ( obj == null )
        {
            return false;
        }
        if ( getClass() != obj.getClass() )
        {
            return false;
        }
        TrabalhadorTrabImigVO other = (TrabalhadorTrabImigVO) obj;
        // Compares both values by reference with ==, so they match only when they are the same
        // object, and null matches null; hashCode uses the same two fields.
        return this.condIng == other.condIng && this.tmpResid == other.tmpResid;
    }

    public TempoResidenciaImigranteType getTmpResid()
    {
        return this.tmpResid;
    }

    public CondicaoIngressoImigranteType getCondIng()
    {
        return this.condIng;
    }

    public void setTmpResid( TempoResidenciaImigranteType tmpResid )
    {
        this.tmpResid = tmpResid;
    }

    public void setCondIng( CondicaoIngressoImigranteType condIng )
    {
        this.condIng = condIng;
    }

    public TrabalhadorTrabImigVO()
    {
    }
}
