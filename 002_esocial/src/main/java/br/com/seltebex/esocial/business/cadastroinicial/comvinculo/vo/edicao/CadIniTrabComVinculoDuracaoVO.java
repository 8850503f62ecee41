/*
 * Holds tpContr, dtTerm, clauAssec and objDet, filled from a ContratoTrabalhadorComVinculoModel or
 * a DuracaoDTO. Both constructors copy the same four fields and pass only dtTerm through
 * TrataData.ajustaHoraParaZeroHoras. equals and hashCode cover all four fields, so values from the
 * two sources can be compared directly.
 */
package br.com.seltebex.esocial.business.cadastroinicial.comvinculo.vo.edicao;

import br.com.seltebex.esocial.business.integracao.trabalhadorcontrato.comvinculo.dto.DuracaoDTO;
import br.com.seltebex.esocial.model.contrato.comvinculo.ContratoTrabalhadorComVinculoModel;
import br.com.seltebex.esocial.model.types.SimNaoType;
import br.com.seltebex.esocial.model.types.TipoContratoType;
import br.com.seltebex.utils.tratamento.TrataData;

import java.util.Date;
import java.util.Objects;

public class CadIniTrabComVinculoDuracaoVO
{
    private TipoContratoType tpContr;
    private Date dtTerm;
    private SimNaoType clauAssec;
    private String objDet;

    public CadIniTrabComVinculoDuracaoVO(ContratoTrabalhadorComVinculoModel model)
    {
        if (model != null)
        {
            this.tpContr = model.getTpContr();
            // A null dtTerm is skipped and stays null, while the other three fields are still
            // copied. A source with no dtTerm therefore still carries its tpContr.
            if (model.getDtTerm() != null)
            {
                this.dtTerm = TrataData.ajustaHoraParaZeroHoras(model.getDtTerm());
            }
            this.clauAssec = model.getClauAssec();
            this.objDet = model.getObjDet();
        }
    }
    
    public CadIniTrabComVinculoDuracaoVO(DuracaoDTO dto)
    {
        if (dto != null)
        {
            this.tpContr = dto.getTpContr();
            if (dto.getDtTerm() != null)
            {
                this.dtTerm = TrataData.ajustaHoraParaZeroHoras(dto.getDtTerm());
            }
            this.clauAssec = dto.getClauAssec();
            this.objDet = dto.getObjDet();
        }
    }
    
    @Override
    public int hashCode()
    {
        return Objects.hash(clauAssec, dtTerm, objDet, tpContr);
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
        CadIniTrabComVinculoDuracaoVO other = (CadIniTrabComVinculoDuracaoVO)obj;
        // tpContr and clauAssec are compared with ==, by reference. dtTerm and objDet are compared
        // by content through Objects.equals.
        return clauAssec == other.clauAssec && Objects.equals(dtTerm, other.dtTerm) && Objects.equals(objDet, other.objDet) && tpContr == other.tpContr;
    }

    public TipoContratoType getTpContr()
    {
        return tpContr;
    }

    public Date getDtTerm()
    {
        return dtTerm;
    }

    public SimNaoType getClauAssec()
    {
        return clauAssec;
    }

    public String getObjDet()
    {
        return objDet;
    }

    public void setTpContr(final TipoContratoType tpContr)
    {
        this.tpContr = tpContr;
    }

    /**
     * Takes the Date as given, without the adjustment the constructors apply.
     */
    public void setDtTerm(final Date dtTerm)
    {
        this.dtTerm = dtTerm;
    }

    public void setClauAssec(final SimNaoType clauAssec)
    {
        this.clauAssec = clauAssec;
    }

    public void setObjDet(final String objDet)
    {
        this.objDet = objDet;
    }

    /**
     * Gives the same all-null state as passing null to either of the other constructors.
     */
    public CadIniTrabComVinculoDuracaoVO()
    {
        // vazio
    }
}
