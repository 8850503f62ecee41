package br.com.seltebex.esocial.business.integracao.trabalhadorcontrato.comvinculo.dto;

import java.util.Date;

/**
 * Cessão already in progress when the contract is sent. idSrh is the payroll system key of the
 * cessão.
 */
public class CessaoDTO
{

    private Date dtIniCessao;
    private Integer idSrh;

    public Date getDtIniCessao()
    {
        return this.dtIniCessao;
    }

    public Integer getIdSrh()
    {
        return this.idSrh;
    }

    public void setDtIniCessao(final Date dtIniCessao)
    {
        this.dtIniCessao = dtIniCessao;
    }

    public void setIdSrh(final Integer idSrh)
    {
        this.idSrh = idSrh;
    }
}
