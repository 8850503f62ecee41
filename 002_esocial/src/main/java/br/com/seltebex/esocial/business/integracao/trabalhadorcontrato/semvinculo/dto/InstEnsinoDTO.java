/*
 * Stores an institution's nmRazao, cnpjInstEnsino and address parts as a mutable bean, with each
 * field read and written through its own getter and setter and no validation or formatting.
 */
package br.com.seltebex.esocial.business.integracao.trabalhadorcontrato.semvinculo.dto;

import br.com.seltebex.esocial.model.types.UfType;

/**
 * Teaching institution of an intern. As in BrasilDTO the CEP is a String and the municipality code
 * an Integer.
 */
public class InstEnsinoDTO {

    /**
     * cnpjInstEnsino is a String, so any leading zeros or separators the caller includes are kept
     * exactly as given.
     */
    private String cnpjInstEnsino;
    private String nmRazao;
    private String dscLograd;
    /**
     * nrLograd is a String rather than a number, so it may hold letters or any other text the
     * caller supplies.
     */
    private String nrLograd;
    private String bairro;
    private String cep;
    /**
     * codMunic is a boxed Integer so it can be null, and unboxing it into an int without a check
     * throws NullPointerException.
     */
    private Integer codMunic;
    /**
     * uf is an enum set separately, and it is not checked against codMunic.
     */
    private UfType uf;

    public String getCnpjInstEnsino() {
        return cnpjInstEnsino;
    }

    public String getNmRazao() {
        return nmRazao;
    }

    public String getDscLograd() {
        return dscLograd;
    }

    public String getNrLograd() {
        return nrLograd;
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

    public void setCnpjInstEnsino(final String cnpjInstEnsino) {
        this.cnpjInstEnsino = cnpjInstEnsino;
    }

    public void setNmRazao(final String nmRazao) {
        this.nmRazao = nmRazao;
    }

    public void setDscLograd(final String dscLograd) {
        this.dscLograd = dscLograd;
    }

    public void setNrLograd(final String nrLograd) {
        this.nrLograd = nrLograd;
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
