/*
 * Holds a worker's disability details as seven SimNaoType flags plus a free-text observation,
 * copied from a stored worker model or from either integration DTO, or set through setters after
 * the no-argument constructor. The three copying constructors read the same eight getters and skip
 * a null source, so an instance built from null has every field null. Equality and hash code cover
 * all eight fields.
 */
package br.com.seltebex.esocial.business.trabalhador.vo.edicao;

import br.com.seltebex.esocial.business.integracao.trabalhadorcontrato.comvinculo.dto.InfoDeficienciaDTO;
import br.com.seltebex.esocial.model.trabalhador.TrabalhadorModel;
import br.com.seltebex.esocial.model.types.SimNaoType;

import java.util.Objects;

public class TrabalhadorInfoDeficienciaVO
{
    private SimNaoType defFisica;

    private SimNaoType defVisual;

    private SimNaoType defAuditiva;

    private SimNaoType defMental;

    private SimNaoType defIntelectual;

    private SimNaoType reabReadap;

    private SimNaoType infoCota;

    /**
     * The only text field, and the only one equals compares with Objects.equals instead of ==.
     */
    private String observacao;

    /**
     * Reads the flags straight from the worker model itself, with no nested object, so a null
     * model is the only case that leaves the fields unset.
     */
    public TrabalhadorInfoDeficienciaVO( TrabalhadorModel  model )
    {
        if ( model != null )
        {
            this.defFisica      = model.getDefFisica();
            this.defVisual      = model.getDefVisual();
            this.defAuditiva    = model.getDefAuditiva();
            this.defMental      = model.getDefMental();
            this.defIntelectual = model.getDefIntelectual();
            this.reabReadap     = model.getReabReadap();
            this.infoCota       = model.getInfoCota();
            this.observacao     = model.getObservacao();
        }
    }

    /**
     * Same eight-field copy from the comvinculo InfoDeficienciaDTO.
     */
    public TrabalhadorInfoDeficienciaVO( InfoDeficienciaDTO dto )
    {
        if ( dto != null )
        {
            this.defFisica      = dto.getDefFisica();
            this.defVisual      = dto.getDefVisual();
            this.defAuditiva    = dto.getDefAuditiva();
            this.defMental      = dto.getDefMental();
            this.defIntelectual = dto.getDefIntelectual();
            this.reabReadap     = dto.getReabReadap();
            this.infoCota       = dto.getInfoCota();
            this.observacao     = dto.getObservacao();
        }
    }

    /**
     * Same eight-field copy from the semvinculo InfoDeficienciaDTO; a field added to the model
     * must also be added here, in the other two constructors and in equals and hashCode.
     */
    public TrabalhadorInfoDeficienciaVO( br.com.seltebex.esocial.business.integracao.trabalhadorcontrato.semvinculo.dto.InfoDeficienciaDTO dto )
    {
        if ( dto != null )
        {
            this.defFisica      = dto.getDefFisica();
            this.defVisual      = dto.getDefVisual();
            this.defAuditiva    = dto.getDefAuditiva();
            this.defMental      = dto.getDefMental();
            this.defIntelectual = dto.getDefIntelectual();
            this.reabReadap     = dto.getReabReadap();
            this.infoCota       = dto.getInfoCota();
            this.observacao     = dto.getObservacao();
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public int hashCode()
    {
        // Hashes the same eight fields that equals compares, in the same alphabetical order;
        // keeping the two lists matched keeps equal instances hashing alike.
        return Objects.hash( this.defAuditiva, this.defFisica, this.defIntelectual, this.defMental, this.defVisual,
            this.infoCota, this.observacao, this.reabReadap );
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
        TrabalhadorInfoDeficienciaVO other = (TrabalhadorInfoDeficienciaVO) obj;
        // Flags are compared by reference with ==, so two flags match only when they are the same
        // SimNaoType object, and null matches null; the observation is compared by content. For
        // example, two instances whose flags are all null and whose observation is the same text
        // are equal.
        return this.defAuditiva == other.defAuditiva && this.defFisica == other.defFisica
            && this.defIntelectual == other.defIntelectual && this.defMental == other.defMental
            && this.defVisual == other.defVisual && this.infoCota == other.infoCota
            && Objects.equals( this.observacao, other.observacao ) && this.reabReadap == other.reabReadap;
    }

    public SimNaoType getDefFisica()
    {
        return this.defFisica;
    }

    public SimNaoType getDefVisual()
    {
        return this.defVisual;
    }

    public SimNaoType getDefAuditiva()
    {
        return this.defAuditiva;
    }

    public SimNaoType getDefMental()
    {
        return this.defMental;
    }

    public SimNaoType getDefIntelectual()
    {
        return this.defIntelectual;
    }

    public SimNaoType getReabReadap()
    {
        return this.reabReadap;
    }

    public SimNaoType getInfoCota()
    {
        return this.infoCota;
    }

    public String getObservacao()
    {
        return this.observacao;
    }

    public void setDefFisica( SimNaoType defFisica )
    {
        this.defFisica = defFisica;
    }

    public void setDefVisual( SimNaoType defVisual )
    {
        this.defVisual = defVisual;
    }

    public void setDefAuditiva( SimNaoType defAuditiva )
    {
        this.defAuditiva = defAuditiva;
    }

    public void setDefMental( SimNaoType defMental )
    {
        this.defMental = defMental;
    }

    public void setDefIntelectual( SimNaoType defIntelectual )
    {
        this.defIntelectual = defIntelectual;
    }

    public void setReabReadap( SimNaoType reabReadap )
    {
        this.reabReadap = reabReadap;
    }

    public void setInfoCota( SimNaoType infoCota )
    {
        this.infoCota = infoCota;
    }

    public void setObservacao( String observacao )
    {
        this.observacao = observacao;
    }

    /**
     * Leaves every flag and the observation null until the setters run.
     */
    public TrabalhadorInfoDeficienciaVO()
    {
    }
}
