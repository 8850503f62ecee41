/*
 * Holds a tpContr enum, a dtTerm Date, a clauAssec SimNaoType and objDet text through plain
 * accessors.
 */
package br.com.seltebex.esocial.business.integracao.trabalhadorcontrato.comvinculo.dto;

import br.com.seltebex.esocial.model.types.SimNaoType;
import br.com.seltebex.esocial.model.types.TipoContratoType;

import java.util.Date;

public class DuracaoDTO
{

    private TipoContratoType tpContr;
    /**
     * Nothing here ties dtTerm to tpContr; it can be set for any contract type or left null.
     */
    private Date dtTerm;
    private SimNaoType clauAssec;
    private String objDet;

    public TipoContratoType getTpContr()
    {
        return this.tpContr;
    }

    public Date getDtTerm()
    {
        return this.dtTerm;
    }

    public SimNaoType getClauAssec()
    {
        return this.clauAssec;
    }

    public String getObjDet()
    {
        return this.objDet;
    }

    public void setTpContr(final TipoContratoType tpContr)
    {
        this.tpContr = tpContr;
    }

    /**
     * Stores the caller's Date instance, so later mutation of that object changes this field too.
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
}
