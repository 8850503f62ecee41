/*
 * Flat record of seven Strings, one int and a UfType, held by LocalTrabalhoDTO next to a
 * LocalTrabGeralDTO. The accessors store and return values unchanged, with no trimming, formatting
 * or length checks. Any normalisation of the text fields has to happen before the setters are
 * called.
 */
package br.com.seltebex.esocial.business.integracao.trabalhadorcontrato.comvinculo.dto;

import br.com.seltebex.esocial.model.types.UfType;

public class LocalTempDomDTO
{

    private String tpLograd;
    private String dscLograd;
    private String nrLograd;
    private String complemento;
    private String bairro;
    private String cep;
    /**
     * codMunic is a primitive int, so an object whose setter was never called reports 0 rather
     * than null. A reader cannot tell an unset code from a real zero.
     */
    private int codMunic;
    private UfType uf;

    public String getTpLograd()
    {
        return this.tpLograd;
    }

    public String getDscLograd()
    {
        return this.dscLograd;
    }

    public String getNrLograd()
    {
        return this.nrLograd;
    }

    public String getComplemento()
    {
        return this.complemento;
    }

    public String getBairro()
    {
        return this.bairro;
    }

    public String getCep()
    {
        return this.cep;
    }

    public int getCodMunic()
    {
        return this.codMunic;
    }

    public UfType getUf()
    {
        return this.uf;
    }

    public void setTpLograd(final String tpLograd)
    {
        this.tpLograd = tpLograd;
    }

    public void setDscLograd(final String dscLograd)
    {
        this.dscLograd = dscLograd;
    }

    public void setNrLograd(final String nrLograd)
    {
        this.nrLograd = nrLograd;
    }

    public void setComplemento(final String complemento)
    {
        this.complemento = complemento;
    }

    public void setBairro(final String bairro)
    {
        this.bairro = bairro;
    }

    public void setCep(final String cep)
    {
        this.cep = cep;
    }

    public void setCodMunic(final int codMunic)
    {
        this.codMunic = codMunic;
    }

    public void setUf(final UfType uf)
    {
        this.uf = uf;
    }
}
