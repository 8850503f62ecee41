/*
 * Builds the "brasil" address element of an XStream-serialized document from a national address
 * model, copying each value into a plain string field. The constructor does all of the mapping.
 * Most values are copied as they are. The complement and the state are taken only when
 * ValidadorUtils.preenchido accepts them. The municipality object is reduced to its IBGE code
 * written as a decimal string. If the model is null, every field stays null. The setters can
 * overwrite any value after construction, before the object is serialized.
 */
package br.com.seltebex.esocial.envio.trabalhador.xml;

import br.com.seltebex.esocial.envio.ValidadorUtils;
import br.com.seltebex.esocial.model.endereco.EnderecoNacionalModel;

import com.thoughtworks.xstream.annotations.XStreamAlias;

/**
 * Endereço no Brasil do trabalhador.
 *
 */
@XStreamAlias("brasil")
public class TrabalhadorEnderecoBrasilXml {

    private String tpLograd;
    private String dscLograd;
    private String nrLograd;
    private String complemento;
    private String bairro;
    private String cep;
    private String codMunic;
    private String uf;

    public TrabalhadorEnderecoBrasilXml(EnderecoNacionalModel model) {
        // Endereço no Brasil
        if (model != null) {
            this.tpLograd = model.getTpLograd();
            this.dscLograd = model.getDscLograd();
            this.nrLograd = model.getNrLograd();
            // The complement is copied only when preenchido accepts it. Otherwise the field keeps
            // its default null and does not take whatever the model held.
            if (ValidadorUtils.preenchido(model.getComplemento())) {
                this.complemento = model.getComplemento();
            }
            this.bairro = model.getBairro();
            this.cep = model.getCep();
            // The null check comes first because the IBGE code is read from the municipality
            // object, and calling it on a null reference would throw.
            if (model.getCodMunic() != null) {
                // Integer.toString gives the plain decimal form, so an IBGE code of 1234567
                // becomes "1234567". Any leading zero is not kept, because an int cannot hold one.
                this.codMunic = Integer.toString(model.getCodMunic().getCodigoIbge());
            }
            if (ValidadorUtils.preenchido(model.getUf())) {
                // The state is written as its getCodigoExportacao value, not as the model object
                // itself. It is read only when preenchido accepts the state.
                this.uf = model.getUf().getCodigoExportacao();
            }
        }
    }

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

    public String getCodMunic() {
        return codMunic;
    }

    public String getUf() {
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

    public void setCodMunic(final String codMunic) {
        this.codMunic = codMunic;
    }

    public void setUf(final String uf) {
        this.uf = uf;
    }
}
