/*
 * Gathers indAprend and four strings (cnpjEntQual, tpInsc, nrInsc, cnpjPrat) from either an
 * AprendizModel or an AprendizDTO. Both constructors copy the same five fields one to one, with no
 * conversion. equals and hashCode cover all five, so a VO from stored data and one from incoming
 * data are compared field by field.
 */
package br.com.seltebex.esocial.business.cadastroinicial.comvinculo.vo.edicao;

import br.com.seltebex.esocial.business.integracao.trabalhadorcontrato.comvinculo.dto.AprendizDTO;
import br.com.seltebex.esocial.model.contrato.comvinculo.celetista.AprendizModel;
import br.com.seltebex.esocial.model.types.IndicativoModalidadeContratacaoAprendizType;

import java.util.Objects;

public class CadIniTrabComVinculoAprendVO
{
    private IndicativoModalidadeContratacaoAprendizType indAprend;
    private String cnpjEntQual;
    private String tpInsc;
    private String nrInsc;
    private String cnpjPrat;
    
    public CadIniTrabComVinculoAprendVO(AprendizModel model)
    {
        // Returning early on null leaves all five fields null, which matches the state the no-arg
        // constructor gives.
        if (model == null)
        {
            return;
        }
        
        this.indAprend = model.getIndAprend();
        this.cnpjEntQual = model.getCnpjEntQual();
        this.tpInsc = model.getTpInsc();
        this.nrInsc = model.getNrInsc();
        this.cnpjPrat = model.getCnpjPrat();
    }
    
    public CadIniTrabComVinculoAprendVO(AprendizDTO dto)
    {
        if (dto == null)
        {
            return;
        }
        this.indAprend = dto.getIndAprend();
        this.cnpjEntQual = dto.getCnpjEntQual();
        this.tpInsc = dto.getTpInsc();
        this.nrInsc = dto.getNrInsc();
        this.cnpjPrat = dto.getCnpjPrat();        
    }
    
    @Override
    public int hashCode()
    {
        // Lists the same five fields as equals. Adding a field to one method without the other
        // would break the rule that equal objects hash alike.
        return Objects.hash(indAprend, cnpjEntQual, nrInsc, tpInsc, cnpjPrat);
    }

    @Override
    public boolean equals(Object obj)
    {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        if (getClass() != obj.getClass())
            return false;
        CadIniTrabComVinculoAprendVO other = (CadIniTrabComVinculoAprendVO)obj;
        // indAprend goes through Objects.equals here, while the other VOs in this package compare
        // their type-valued fields with ==. Both forms treat two nulls as equal.
        return Objects.equals(indAprend, other.indAprend) && Objects.equals(cnpjEntQual, other.cnpjEntQual) && Objects.equals(nrInsc, other.nrInsc) && Objects.equals(tpInsc, other.tpInsc) && Objects.equals(cnpjPrat, other.cnpjPrat);
    }

    public IndicativoModalidadeContratacaoAprendizType getIndAprend()
    {
        return indAprend;
    }

    public String getCnpjEntQual()
    {
        return cnpjEntQual;
    }

    public String getTpInsc()
    {
        return tpInsc;
    }

    public String getNrInsc()
    {
        return nrInsc;
    }

    public String getCnpjPrat()
    {
        return cnpjPrat;
    }

    /**
     * Like the other setters, this stores the value as given, with no check or conversion.
     */
    public void setIndAprend(final IndicativoModalidadeContratacaoAprendizType indAprend)
    {
        this.indAprend = indAprend;
    }

    public void setCnpjEntQual(final String cnpjEntQual)
    {
        this.cnpjEntQual = cnpjEntQual;
    }

    public void setTpInsc(final String tpInsc)
    {
        this.tpInsc = tpInsc;
    }

    public void setNrInsc(final String nrInsc)
    {
        this.nrInsc = nrInsc;
    }

    public void setCnpjPrat(final String cnpjPrat)
    {
        this.cnpjPrat = cnpjPrat;
    }

    public CadIniTrabComVinculoAprendVO()
    {
        // vazio
    }
}
