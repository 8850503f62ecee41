/*
 * Holds address fields as six Strings, an int codMunic and a UfType uf, exposed through plain
 * getters and setters that store each value as given.
 */
package br.com.seltebex.esocial.business.integracao.trabalhadorcontrato.comvinculo.dto;

import br.com.seltebex.esocial.model.types.UfType;

public class BrasilDTO
{

    private String tpLograd;
    private String dscLograd;
    private String nrLograd;
    private String complemento;
    private String bairro;
    /**
     * cep is a String, so leading zeros are kept; no length or digit check is made.
     */
    private String cep;
    /**
     * Primitive int like LocalTempDomDTO, so an absent municipality reads as 0, not null.
     */
    private int codMunic;
    /**
     * An enum reference that stays null when unset; nothing ties it to codMunic.
     */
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

    /**
     * Accepts any int, including 0 and negatives, with no range check.
     */
    public void setCodMunic(final int codMunic)
    {
        this.codMunic = codMunic;
    }

    public void setUf(final UfType uf)
    {
        this.uf = uf;
    }
}
