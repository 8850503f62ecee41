/*
 * Holds ten dependent fields, built from either a DependenteModel or a DependenteDTO. Both
 * constructors copy the same fields. They pass dtNascto through TrataData.ajustaHoraParaZeroHoras
 * and keep cpfDep only when it has non-blank text. equals and hashCode cover all ten fields, so a
 * dependent built from stored data can be matched against one built from incoming data. The
 * setters apply neither adjustment.
 */
package br.com.seltebex.esocial.business.cadastroinicial.comvinculo.vo.edicao;

import br.com.seltebex.esocial.business.integracao.geral.DependenteDTO;
import br.com.seltebex.esocial.model.pessoa.DependenteModel;
import br.com.seltebex.esocial.model.types.SexoType;
import br.com.seltebex.esocial.model.types.SimNaoType;
import br.com.seltebex.utils.tratamento.TrataData;

import java.util.Date;
import java.util.Objects;

public class CadIniTrabComVinculoDependenteVO
{
    private String tpDep;
    private String nmDep;
    private Date dtNascto;
    private String cpfDep;
    private SexoType sexoDep;
    private SimNaoType depIRRF;
    private SimNaoType depSF;
    private SimNaoType incFisMen;
    private SimNaoType incTrab;
    private String descrDep;

    public CadIniTrabComVinculoDependenteVO(DependenteModel model)
    {
        // A null model leaves all ten fields null, which equals a VO built from a null DTO or by
        // the no-arg constructor.
        if (model != null)
        {
            this.tpDep = model.getTpDep();
            this.nmDep = model.getNmDep();
            if (model.getDtNascto() != null)
            {
                this.dtNascto = TrataData.ajustaHoraParaZeroHoras(model.getDtNascto());
            }
            // The null test must come first, because calling isBlank on a null reference would
            // throw and the && stops before that call.
            if (model.getCpfDep() != null && !model.getCpfDep().isBlank())
            {
                this.cpfDep =  model.getCpfDep();
            }
            // sexoDep and the four flags are copied as given, null included, and no default is
            // filled in.
            this.sexoDep =  model.getSexoDep();
            this.depIRRF =  model.getDepIRRF();
            this.depSF =  model.getDepSF();
            this.incFisMen =  model.getIncFisMen();
            this.incTrab =  model.getIncTrab();
            this.descrDep = model.getDescrDep();
        }
    }
    
    public CadIniTrabComVinculoDependenteVO(DependenteDTO dto)
    {
        if (dto != null)
        {
            this.tpDep = dto.getTpDep();
            this.nmDep = dto.getNmDep();
            if (dto.getDtNascto() != null)
            {
                this.dtNascto = TrataData.ajustaHoraParaZeroHoras(dto.getDtNascto());
            }
            // A null or blank CPF leaves cpfDep null, as in the model constructor; for example, ""
            // or "   " leaves cpfDep null on both paths.
            if (dto.getCpfDep() != null && !dto.getCpfDep().isBlank())
            {
                this.cpfDep =  dto.getCpfDep();
            }
            this.sexoDep =  dto.getSexoDep();
            this.depIRRF =  dto.getDepIRRF();
            this.depSF =  dto.getDepSF();
            this.incFisMen =  dto.getIncFisMen();
            this.incTrab =  dto.getIncTrab();
            this.descrDep = dto.getDescrDep();
        }
    }
    
    @Override
    public int hashCode()
    {
        // Hashes the same ten fields that equals compares. The order here need not match equals;
        // only the set of fields must.
        return Objects.hash(cpfDep, depIRRF, depSF, dtNascto, incTrab, incFisMen, nmDep, sexoDep, tpDep, descrDep);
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
        CadIniTrabComVinculoDependenteVO other = (CadIniTrabComVinculoDependenteVO)obj;
        // sexoDep and the four SimNaoType fields are compared with ==, by reference. The strings
        // and the Date are compared by content through Objects.equals. Two nulls are equal either
        // way.
        return Objects.equals(cpfDep, other.cpfDep) && depIRRF == other.depIRRF && depSF == other.depSF && Objects.equals(dtNascto, other.dtNascto) && incTrab == other.incTrab && incFisMen == other.incFisMen && Objects.equals(nmDep, other.nmDep) && sexoDep == other.sexoDep && Objects.equals(tpDep, other.tpDep)
            && Objects.equals(descrDep, other.descrDep);
    }

    public String getTpDep()
    {
        return tpDep;
    }

    public String getNmDep()
    {
        return nmDep;
    }

    public Date getDtNascto()
    {
        return dtNascto;
    }

    public String getCpfDep()
    {
        return cpfDep;
    }

    public SexoType getSexoDep()
    {
        return sexoDep;
    }

    public SimNaoType getDepIRRF()
    {
        return depIRRF;
    }

    public SimNaoType getDepSF()
    {
        return depSF;
    }

    public SimNaoType getIncFisMen()
    {
        return incFisMen;
    }

    public SimNaoType getIncTrab()
    {
        return incTrab;
    }

    public String getDescrDep()
    {
        return descrDep;
    }

    public void setTpDep(final String tpDep)
    {
        this.tpDep = tpDep;
    }

    public void setNmDep(final String nmDep)
    {
        this.nmDep = nmDep;
    }

    /**
     * Stores the Date as given, without the adjustment the constructors apply, so the result may
     * differ from what a constructor would store for the same input.
     */
    public void setDtNascto(final Date dtNascto)
    {
        this.dtNascto = dtNascto;
    }

    /**
     * Unlike the constructors, this accepts a blank string. A VO set to "" therefore does not
     * equal one built from a source with a blank cpfDep, which stores null.
     */
    public void setCpfDep(final String cpfDep)
    {
        this.cpfDep = cpfDep;
    }

    public void setSexoDep(final SexoType sexoDep)
    {
        this.sexoDep = sexoDep;
    }

    public void setDepIRRF(final SimNaoType depIRRF)
    {
        this.depIRRF = depIRRF;
    }

    public void setDepSF(final SimNaoType depSF)
    {
        this.depSF = depSF;
    }

    public void setIncFisMen(final SimNaoType incFisMen)
    {
        this.incFisMen = incFisMen;
    }

    public void setIncTrab(final SimNaoType incTrab)
    {
        this.incTrab = incTrab;
    }

    public void setDescrDep(final String descrDep)
    {
        this.descrDep = descrDep;
    }

    /**
     * Gives the all-null state that the other two constructors also produce for a null source.
     */
    public CadIniTrabComVinculoDependenteVO()
    {
        // vazio
    }
}
