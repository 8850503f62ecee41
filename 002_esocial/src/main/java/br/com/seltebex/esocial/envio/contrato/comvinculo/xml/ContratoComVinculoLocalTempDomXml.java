/*
 * Maps a national address model into the localTempDom XML node. Most string fields are copied
 * directly, and complemento is copied only when ValidadorUtils.preenchido accepts it. The
 * municipality becomes the decimal text of its IBGE code and the state becomes its export code. A
 * null address leaves every field null.
 */
package br.com.seltebex.esocial.envio.contrato.comvinculo.xml;

import br.com.seltebex.esocial.envio.ValidadorUtils;
import br.com.seltebex.esocial.model.endereco.EnderecoNacionalModel;

import com.thoughtworks.xstream.annotations.XStreamAlias;

@XStreamAlias(value = "localTempDom")
public class ContratoComVinculoLocalTempDomXml {

    /**
     * Declaration order sets the order in which XStream writes these elements, so keep it aligned
     * with the expected layout.
     */
    private String tpLograd;
    private String dscLograd;
    private String nrLograd;
    private String complemento;
    private String bairro;
    private String cep;
    private String codMunic;
    private String uf;

    public ContratoComVinculoLocalTempDomXml(final EnderecoNacionalModel localTempDom) {
        if(localTempDom != null) {
            this.tpLograd = localTempDom.getTpLograd();
            this.dscLograd = localTempDom.getDscLograd();
            this.nrLograd = localTempDom.getNrLograd();
            // An unfilled complemento leaves the field null, so no complemento element is written
            // instead of an empty one.
            if(ValidadorUtils.preenchido(localTempDom.getComplemento())) this.complemento = localTempDom.getComplemento();
            this.bairro = localTempDom.getBairro();
            this.cep = localTempDom.getCep();
            // The null check is needed because getCodigoIbge is called on the municipality. The
            // numeric code is written as its plain decimal string, and no padding is added here.
            if(localTempDom.getCodMunic() != null) this.codMunic = Integer.toString(localTempDom.getCodMunic().getCodigoIbge());
            // uf is set only for a value that preenchido accepts, since its export code is read
            // from that value.
            if(ValidadorUtils.preenchido(localTempDom.getUf())) this.uf = localTempDom.getUf().getCodigoExportacao();
        }
    }

    public String getTpLograd() {
        return this.tpLograd;
    }

    public String getDscLograd() {
        return this.dscLograd;
    }

    public String getNrLograd() {
        return this.nrLograd;
    }

    public String getComplemento() {
        return this.complemento;
    }

    public String getBairro() {
        return this.bairro;
    }

    public String getCep() {
        return this.cep;
    }

    public String getCodMunic() {
        return this.codMunic;
    }

    public String getUf() {
        return this.uf;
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
