/*
 * Mutable holder for a foreign address: country of residence, street, number, complement,
 * district, city and postal code, all as strings. Unlike BrasilDTO, it has no municipality code or
 * UfType, and the postal code is free text. Every field starts null, and the setters do no
 * validation. It is used as the exterior branch of EnderecoDTO.
 */
package br.com.seltebex.esocial.business.integracao.trabalhadorcontrato.semvinculo.dto;

public class ExteriorDTO {

    private String paisResid;
    private String dscLograd;
    private String nrLograd;
    private String complemento;
    private String bairro;
    private String nmCid;
    private String codPostal;

    public String getPaisResid() {
        return paisResid;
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

    public String getNmCid() {
        return nmCid;
    }

    public String getCodPostal() {
        return codPostal;
    }

    public void setPaisResid(final String paisResid) {
        this.paisResid = paisResid;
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

    public void setNmCid(final String nmCid) {
        this.nmCid = nmCid;
    }

    public void setCodPostal(final String codPostal) {
        this.codPostal = codPostal;
    }
}
