/*
 * Mutable holder for a domestic address: street type, description, number, complement, district,
 * cep, an Integer codMunic and a UfType. Every field starts null, and the setters store whatever
 * they receive without validation or normalisation. That means cep and the street number keep any
 * formatting the caller supplies, including separators or leading zeros. codMunic is an Integer,
 * so a missing code stays null rather than zero, and code that unboxes it must check for null
 * first. It is paired with ExteriorDTO inside EnderecoDTO.
 */
package br.com.seltebex.esocial.business.integracao.trabalhadorcontrato.semvinculo.dto;

import br.com.seltebex.esocial.model.types.UfType;

public class BrasilDTO {

    private String tpLograd;
    private String dscLograd;
    private String nrLograd;
    private String complemento;
    private String bairro;
    private String cep;
    private Integer codMunic;
    private UfType uf;

    public String getTpLograd() {
        return tpLograd;
    }

    public String getDscLograd() {
        return dscLograd;
    }

    public String getNrLograd() {
        return nrLograd;
    }

    public String getComplemento() {
        return complemento;
    }

    public String getBairro() {
        return bairro;
    }

    public String getCep() {
        return cep;
    }

    public Integer getCodMunic() {
        return codMunic;
    }

    public UfType getUf() {
        return uf;
    }

    public void setTpLograd(final String tpLograd) {
        this.tpLograd = tpLograd;
    }

    public void setDscLograd(final String dscLograd) {
        this.dscLograd = dscLograd;
    }

    public void setNrLograd(final String nrLograd) {
        this.nrLograd = nrLograd;
    }

    public void setComplemento(final String complemento) {
        this.complemento = complemento;
    }

    public void setBairro(final String bairro) {
        this.bairro = bairro;
    }

    public void setCep(final String cep) {
        this.cep = cep;
    }

    public void setCodMunic(final Integer codMunic) {
        this.codMunic = codMunic;
    }

    public void setUf(final UfType uf) {
        this.uf = uf;
    }
}
