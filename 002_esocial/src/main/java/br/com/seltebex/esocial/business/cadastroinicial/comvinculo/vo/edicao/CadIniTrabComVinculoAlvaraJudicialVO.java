/*
 * Carries one string, nrProcJud, copied from either a ContratoTrabalhadorComVinculoModel or an
 * AlvaraJudicialDTO. Equality and hash rest on that single field, so VOs from the two sources can
 * be compared.
 */
package br.com.seltebex.esocial.business.cadastroinicial.comvinculo.vo.edicao;

import br.com.seltebex.esocial.business.integracao.trabalhadorcontrato.comvinculo.dto.AlvaraJudicialDTO;
import br.com.seltebex.esocial.model.contrato.comvinculo.ContratoTrabalhadorComVinculoModel;

import java.util.Objects;

public class CadIniTrabComVinculoAlvaraJudicialVO
{
    private String nrProcJud;

    public CadIniTrabComVinculoAlvaraJudicialVO(ContratoTrabalhadorComVinculoModel model)
    {
        // A null model leaves nrProcJud null, and such a VO equals one built from a null DTO or by
        // the no-arg constructor.
        if (model != null)
        {
            this.nrProcJud = model.getNrProcJud();
        }
    }
    
    public CadIniTrabComVinculoAlvaraJudicialVO(AlvaraJudicialDTO dto)
    {
        if (dto != null)
        {
            this.nrProcJud = dto.getNrProcJud();
        }
    }
    
    @Override
    public int hashCode()
    {
        return Objects.hash(nrProcJud);
    }

    @Override
    public boolean equals(Object obj)
    {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        // Using getClass() rather than instanceof means an instance of a subclass never equals an
        // instance of this class.
        if (getClass() != obj.getClass())
            return false;
        CadIniTrabComVinculoAlvaraJudicialVO other = (CadIniTrabComVinculoAlvaraJudicialVO)obj;
        return Objects.equals(nrProcJud, other.nrProcJud);
    }

    public String getNrProcJud()
    {
        return nrProcJud;
    }

    public void setNrProcJud(final String nrProcJud)
    {
        this.nrProcJud = nrProcJud;
    }

    public CadIniTrabComVinculoAlvaraJudicialVO()
    {
        // vazio
    }
}
