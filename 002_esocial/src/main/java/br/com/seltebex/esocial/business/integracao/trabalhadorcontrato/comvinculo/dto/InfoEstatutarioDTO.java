/*
 * Mutable holder for six values: four of the model's own types and two java.util.Date fields. Each
 * has a plain getter and setter with no logic, checks or defaults between them, so every field is
 * null until its setter runs. InfoRegimeTrabDTO holds one instance next to an InfoCeletistaDTO,
 * and callers fill it through the setters and read it back through the getters.
 */
package br.com.seltebex.esocial.business.integracao.trabalhadorcontrato.comvinculo.dto;

import br.com.seltebex.esocial.model.types.SimNaoType;
import br.com.seltebex.esocial.model.types.TipoPlanoSegregacaoType;
import br.com.seltebex.esocial.model.types.TipoProventoType;

import java.util.Date;

public class InfoEstatutarioDTO
{

    private TipoProventoType tpProv;
    /**
     * Dates are stored and returned as the same java.util.Date reference the caller passed. Date
     * is mutable, so changing that object later also changes what this holder reports.
     */
    private Date dtExercicio;

    private TipoPlanoSegregacaoType tpPlanRP;
    private SimNaoType indTetoRGPS;
    private SimNaoType indAbonoPerm;
    private Date dtIniAbono;

    public TipoProventoType getTpProv()
    {
        return this.tpProv;
    }

    public Date getDtExercicio()
    {
        return this.dtExercicio;
    }

    public TipoPlanoSegregacaoType getTpPlanRP()
    {
        return this.tpPlanRP;
    }

    public SimNaoType getIndTetoRGPS()
    {
        return this.indTetoRGPS;
    }

    public SimNaoType getIndAbonoPerm()
    {
        return this.indAbonoPerm;
    }

    public Date getDtIniAbono()
    {
        return this.dtIniAbono;
    }

    public void setTpProv(final TipoProventoType tpProv)
    {
        this.tpProv = tpProv;
    }

    public void setDtExercicio(final Date dtExercicio)
    {
        this.dtExercicio = dtExercicio;
    }

    public void setTpPlanRP(final TipoPlanoSegregacaoType tpPlanRP)
    {
        this.tpPlanRP = tpPlanRP;
    }

    public void setIndTetoRGPS(final SimNaoType indTetoRGPS)
    {
        this.indTetoRGPS = indTetoRGPS;
    }

    public void setIndAbonoPerm(final SimNaoType indAbonoPerm)
    {
        this.indAbonoPerm = indAbonoPerm;
    }

    public void setDtIniAbono(final Date dtIniAbono)
    {
        this.dtIniAbono = dtIniAbono;
    }
}
