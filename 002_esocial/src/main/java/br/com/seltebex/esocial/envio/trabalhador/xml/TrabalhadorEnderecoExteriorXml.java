/*
 * Builds the "exterior" address element of an XStream-serialized document from a foreign address
 * model, copying each value into a string field. All copying happens in the constructor. Country,
 * street, number, district, city and postal code are copied as they are. The complement is copied
 * only when ValidadorUtils.preenchido accepts it. If the model is null, every field stays null.
 * The setters allow any value to be changed afterwards.
 */
package br.com.seltebex.esocial.envio.trabalhador.xml;

import br.com.seltebex.esocial.envio.ValidadorUtils;
import br.com.seltebex.esocial.model.endereco.EnderecoExteriorModel;

import com.thoughtworks.xstream.annotations.XStreamAlias;

/**
 * Endereço no exterior do trabalhador.
 *
 */
@XStreamAlias("exterior")
public class TrabalhadorEnderecoExteriorXml {

    private String paisResid;
    private String dscLograd;
    private String nrLograd;
    private String complemento;
    private String bairro;
    private String nmCid;
    private String codPostal;

    public TrabalhadorEnderecoExteriorXml(EnderecoExteriorModel model) {
        if (model != null) {
            this.paisResid = model.getPaisResid();
            this.dscLograd = model.getDscLograd();
            this.nrLograd = model.getNrLograd();
            // Same rule as the complement of the national address. A value that preenchido rejects
            // is dropped, so the field stays null.
            if (ValidadorUtils.preenchido(model.getComplemento())) {
                this.complemento = model.getComplemento();
            }
            this.bairro = model.getBairro();
            this.nmCid = model.getNmCid();
            // The postal code is copied unchanged, with no check or formatting, unlike the
            // complement above.
            this.codPostal = model.getCodPostal();
        }
    }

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
