/*
 * Holds seven address Strings, from paisResid to codPostal, with plain getters and setters that
 * keep each value exactly as given and do no validation.
 */
package br.com.seltebex.esocial.business.integracao.trabalhadorcontrato.comvinculo.dto;

public class ExteriorDTO
{

    /**
     * A free String with no check against any list of values.
     */
    private String paisResid;
    private String dscLograd;
    private String nrLograd;
    private String complemento;
    private String bairro;
    /**
     * The city is carried only as text, since this class has no numeric codMunic.
     */
    private String nmCid;
    /**
     * A String, so letters, spaces and leading zeros are kept; unlike BrasilDTO there is no uf or
     * codMunic beside it.
     */
    private String codPostal;

    public String getPaisResid()
    {
        return this.paisResid;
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

    public String getNmCid()
    {
        return this.nmCid;
    }

    public String getCodPostal()
    {
        return this.codPostal;
    }

    public void setPaisResid(final String paisResid)
    {
        this.paisResid = paisResid;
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

    public void setNmCid(final String nmCid)
    {
        this.nmCid = nmCid;
    }

    public void setCodPostal(final String codPostal)
    {
        this.codPostal = codPostal;
    }
}
