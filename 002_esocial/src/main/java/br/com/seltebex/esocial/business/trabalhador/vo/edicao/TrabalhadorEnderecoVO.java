/*
 * Represents a worker address as two optional parts, a Brazilian one and a foreign one, each built
 * by its own part VO from a stored model, from the latest of several models, or from either
 * integration DTO. A part is created only when its source part is non-null, so either, both or
 * neither field may end up set. Equality and hash code delegate to the two part VOs.
 */
package br.com.seltebex.esocial.business.trabalhador.vo.edicao;

import br.com.seltebex.esocial.business.integracao.trabalhadorcontrato.comvinculo.dto.EnderecoDTO;
import br.com.seltebex.esocial.model.endereco.EnderecoModel;
import br.com.seltebex.utils.ordenacao.Ordenador;

import java.util.Collection;
import java.util.Objects;

public class TrabalhadorEnderecoVO
{
    private TrabalhadorEnderecoBrasilVO brasil;

    private TrabalhadorEnderecoExteriorVO exterior;

    public TrabalhadorEnderecoVO( EnderecoModel model )
    {
        montarEndereco( model );
    }

    /**
     * Sorts the addresses by dataCriacao in descending order and takes the first, so the address
     * with the greatest dataCriacao value is the one converted. For example, with values 2 and 5
     * the sorted order is 5, 2 and the address with 5 is used.
     */
    public TrabalhadorEnderecoVO( Collection<EnderecoModel> enderecos )
    {
        EnderecoModel endereco =
            Ordenador.ordenarDesc( enderecos, new String[] { "dataCriacao" } ).get( 0 );

        montarEndereco( endereco );
    }

    /**
     * Shared by both model constructors; a null model leaves both parts null, and a null national
     * or foreign part leaves only that field null.
     */
    private void montarEndereco( EnderecoModel model )
    {
        if ( model != null )
        {
            if ( model.getNacional() != null )
            {
                this.brasil = new TrabalhadorEnderecoBrasilVO( model.getNacional() );
            }

            if ( model.getExterior() != null )
            {
                this.exterior = new TrabalhadorEnderecoExteriorVO( model.getExterior() );
            }
        }
    }

    /**
     * Mirrors montarEndereco for the comvinculo EnderecoDTO, where the Brazilian part is read
     * through getBrasil rather than getNacional.
     */
    public TrabalhadorEnderecoVO( EnderecoDTO dto )
    {
        if ( dto != null )
        {
            if ( dto.getBrasil() != null )
            {
                this.brasil = new TrabalhadorEnderecoBrasilVO( dto.getBrasil() );
            }

            if ( dto.getExterior() != null )
            {
                this.exterior = new TrabalhadorEnderecoExteriorVO( dto.getExterior() );
            }
        }
    }

    /**
     * Same branching for the semvinculo EnderecoDTO, a separate type that has to be kept in step
     * with the comvinculo constructor.
     */
    public TrabalhadorEnderecoVO( br.com.seltebex.esocial.business.integracao.trabalhadorcontrato.semvinculo.dto.EnderecoDTO dto )
    {
        if ( dto != null )
        {
            if ( dto.getBrasil() != null )
            {
                this.brasil = new TrabalhadorEnderecoBrasilVO( dto.getBrasil() );
            }

            if ( dto.getExterior() != null )
            {
                this.exterior = new TrabalhadorEnderecoExteriorVO( dto.getExterior() );
            }
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public int hashCode()
    {
        // Combines the hash codes of the two part VOs, which hash their own fields; a missing part
        // contributes as null.
        return Objects.hash( this.brasil, this.exterior );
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
        TrabalhadorEnderecoVO other = (TrabalhadorEnderecoVO) obj;
        return Objects.equals( this.brasil, other.brasil ) && Objects.equals( this.exterior, other.exterior );
    }

    public TrabalhadorEnderecoBrasilVO getBrasil()
    {
        return this.brasil;
    }

    public TrabalhadorEnderecoExteriorVO getExterior()
    {
        return this.exterior;
    }

    public void setBrasil( TrabalhadorEnderecoBrasilVO brasil )
    {
        this.brasil = brasil;
    }

    public void setExterior( TrabalhadorEnderecoExteriorVO exterior )
    {
        this.exterior = exterior;
    }

    /**
     * Leaves both parts null until the setters are called.
     */
    public TrabalhadorEnderecoVO()
    {
    }
}
