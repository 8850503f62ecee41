/*
 * Top-level edit view of a worker, combining an identification VO and a TrabalhadorAlteracaoVO
 * built from a stored model or from either integration DTO. Only the model constructor sets
 * registroAtual, from the model's end date; the DTO constructors leave it null. Equality and hash
 * code ignore registroAtual.
 */
package br.com.seltebex.esocial.business.trabalhador.vo.edicao;

import br.com.seltebex.esocial.business.integracao.trabalhadorcontrato.comvinculo.dto.IntegracaoTrabalhadorContratoComVinculoDTO;
import br.com.seltebex.esocial.business.integracao.trabalhadorcontrato.semvinculo.dto.IntegracaoTrabalhadorContratoSemVinculoDTO;
import br.com.seltebex.esocial.envio.configuracao.ComunsEsocial;
import br.com.seltebex.esocial.model.trabalhador.TrabalhadorModel;

import java.util.Objects;

public class TrabalhadorVO
{
    private TrabalhadorIdeTrabalhadorVO ideTrabalhador;

    private TrabalhadorAlteracaoVO alteracao;

    /**
     * Boxed Boolean with three states: true or false after the model constructor, null after a DTO
     * or no-argument constructor unless set later.
     */
    private Boolean registroAtual;

    public TrabalhadorVO( TrabalhadorModel model )
    {
        if ( model != null )
        {
            this.ideTrabalhador = new TrabalhadorIdeTrabalhadorVO( model );
            this.alteracao = new TrabalhadorAlteracaoVO( model );
            
            // The flag is true only when dataFim is non-null and equals
            // ComunsEsocial.MAXIMA_COMPETENCIA_FINAL_NUMERICO; a null or any other end date gives
            // false. The null check comes first so equals is never called on null.
            if( model.getDataFim() != null && model.getDataFim().equals( ComunsEsocial.MAXIMA_COMPETENCIA_FINAL_NUMERICO ) )
            {
                this.registroAtual = true;
            }
            else
            {
                this.registroAtual = false;
            }
        }
    }

    public TrabalhadorVO( IntegracaoTrabalhadorContratoComVinculoDTO dto )
    {
        if ( dto != null )
        {
            // The identification comes from the nested trabalhador DTO, while the alteracao VO
            // receives the whole integration DTO.
            this.ideTrabalhador = new TrabalhadorIdeTrabalhadorVO( dto.getTrabalhador() );
            this.alteracao = new TrabalhadorAlteracaoVO( dto );
        }
    }

    public TrabalhadorVO( IntegracaoTrabalhadorContratoSemVinculoDTO dto )
    {
        if ( dto != null )
        {
            this.ideTrabalhador = new TrabalhadorIdeTrabalhadorVO( dto.getTrabalhador() );
            this.alteracao = new TrabalhadorAlteracaoVO( dto );
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public int hashCode()
    {
        // registroAtual is left out here and in equals, so two instances that differ only in that
        // flag are equal and hash alike.
        return Objects.hash( this.alteracao, this.ideTrabalhador );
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
        TrabalhadorVO other = (TrabalhadorVO) obj;
        return Objects.equals( this.alteracao, other.alteracao )
            && Objects.equals( this.ideTrabalhador, other.ideTrabalhador );
    }

    public TrabalhadorIdeTrabalhadorVO getIdeTrabalhador()
    {
        return this.ideTrabalhador;
    }

    public TrabalhadorAlteracaoVO getAlteracao()
    {
        return this.alteracao;
    }

    public Boolean getRegistroAtual()
    {
        return this.registroAtual;
    }

    public void setIdeTrabalhador( TrabalhadorIdeTrabalhadorVO ideTrabalhador )
    {
        this.ideTrabalhador = ideTrabalhador;
    }

    public void setAlteracao( TrabalhadorAlteracaoVO alteracao )
    {
        this.alteracao = alteracao;
    }

    public void setRegistroAtual( Boolean registroAtual )
    {
        this.registroAtual = registroAtual;
    }

    /**
     * Leaves all three fields null, including registroAtual.
     */
    public TrabalhadorVO()
    {
    }
}
