package br.com.seltebex.esocial.business.integracao.trabalhadorcontrato.comvinculo.dto;

import java.util.Date;

/**
 * Leave already in progress when the contract is sent. idSrh is the payroll system key of the
 * leave; nothing here checks that it is filled.
 */
public class AfastamentoDTO
{

    private Date dtIniAfast;
    private String codMotAfast;
    private Integer idSrh;

    public Date getDtIniAfast()
    {
        return this.dtIniAfast;
    }

    public String getCodMotAfast()
    {
        return this.codMotAfast;
    }

    public Integer getIdSrh()
    {
        return this.idSrh;
    }

    public void setDtIniAfast(final Date dtIniAfast)
    {
        this.dtIniAfast = dtIniAfast;
    }

    public void setCodMotAfast(final String codMotAfast)
    {
        this.codMotAfast = codMotAfast;
    }

    public void setIdSrh(final Integer idSrh)
    {
        this.idSrh = idSrh;
    }
}
