/*
 * Copies a national address model into the localTempDom XML element as plain strings. Street type,
 * description, number, district and postal code are copied as given. The optional complement, the
 * municipality and the state are filtered or converted first, and any field left null is omitted
 * from the output.
 */
package br.com.seltebex.esocial.envio.cadastroinicial.comvinculo.xml;

import br.com.seltebex.esocial.envio.ValidadorUtils;
import br.com.seltebex.esocial.model.endereco.EnderecoNacionalModel;

import com.thoughtworks.xstream.annotations.XStreamAlias;

@XStreamAlias("localTempDom")
public class CadIniTrabComVinculoLocalTempDomXml {

    private String tpLograd;
    private String dscLograd;
    private String nrLograd;
    private String complemento;
    private String bairro;
    private String cep;
    private String codMunic;
    private String uf;

    /**
     * A null address leaves every field null, which gives an empty element.
     */
    public CadIniTrabComVinculoLocalTempDomXml(EnderecoNacionalModel localTempDom) {

        if (localTempDom != null) {
            this.tpLograd = localTempDom.getTpLograd();
            this.dscLograd = localTempDom.getDscLograd();
            this.nrLograd = localTempDom.getNrLograd();

            // The complement is kept only when ValidadorUtils.preenchido accepts it. A value it
            // rejects stays null and drops out of the XML.
            if (ValidadorUtils.preenchido(localTempDom.getComplemento())) {
                this.complemento = localTempDom.getComplemento();
            }

            this.bairro = localTempDom.getBairro();
            this.cep = localTempDom.getCep();

            // The municipality object is reduced to its IBGE code as decimal text. For example, a
            // code of 3550308 becomes the string "3550308".
            if (localTempDom.getCodMunic() != null) {
                this.codMunic = Integer.toString(localTempDom.getCodMunic().getCodigoIbge());
            }

            // The state is written as its export code, and only after ValidadorUtils.preenchido
            // accepts the state value.
            if (ValidadorUtils.preenchido(localTempDom.getUf())) {
                this.uf = localTempDom.getUf().getCodigoExportacao();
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

    public void setTpLograd(String tpLograd) {
        this.tpLograd = tpLograd;
    }

    public void setDscLograd(String dscLograd) {
        this.dscLograd = dscLograd;
    }

    public void setNrLograd(String nrLograd) {
        this.nrLograd = nrLograd;
    }

    public void setComplemento(String complemento) {
        this.complemento = complemento;
    }

    public void setBairro(String bairro) {
        this.bairro = bairro;
    }

    public void setCep(String cep) {
        this.cep = cep;
    }

    public void setCodMunic(String codMunic) {
        this.codMunic = codMunic;
    }

    public void setUf(String uf) {
        this.uf = uf;
    }
}
