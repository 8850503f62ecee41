/*
 * Carries a worker's identification, which is just the CPF string, taken from the person of a
 * stored worker model or from the cpfTrab field of either integration DTO. Equality rests on that
 * single value.
 */
package br.com.seltebex.esocial.business.trabalhador.vo.edicao;

import br.com.seltebex.esocial.business.integracao.trabalhadorcontrato.comvinculo.dto.TrabalhadorDTO;
import br.com.seltebex.esocial.model.trabalhador.TrabalhadorModel;

import java.util.Objects;

public class TrabalhadorIdeTrabalhadorVO
{
    private String cpfTrab;

    /**
     * Needs both the model and its person to be non-null; if either is null, cpfTrab stays null
     * and no exception is thrown.
     */
    public TrabalhadorIdeTrabalhadorVO( TrabalhadorModel model )
    {
        if ( model != null && model.getPessoa() != null )
        {
            this.cpfTrab = model.getPessoa().getCpf();
        }
    }

    /**
     * Both DTO constructors read the CPF straight from cpfTrab, and a null DTO leaves it null.
     */
    public TrabalhadorIdeTrabalhadorVO( TrabalhadorDTO dto )
    {
        if ( dto != null )
        {
            this.cpfTrab = dto.getCpfTrab();
        }
    }

    public TrabalhadorIdeTrabalhadorVO( br.com.seltebex.esocial.business.integracao.trabalhadorcontrato.semvinculo.dto.TrabalhadorDTO dto )
    {
        if ( dto != null )
        {
            this.cpfTrab = dto.getCpfTrab();
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public int hashCode()
    {
        return Objects.hash( this.cpfTrab );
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
        TrabalhadorIdeTrabalhadorVO other = (TrabalhadorIdeTrabalhadorVO) obj;
        // Two instances with the same CPF are equal whatever source built them, and two with a
        // null CPF are equal as well.
        return Objects.equals( this.cpfTrab, other.cpfTrab );
    }

    public String getCpfTrab()
    {
        return this.cpfTrab;
    }

    public void setCpfTrab( String cpfTrab )
    {
        this.cpfTrab = cpfTrab;
    }

    public TrabalhadorIdeTrabalhadorVO()
    {
    }
}
