/*
 * Holds a national address, copied field by field from an EnderecoNacionalModel or a
 * LocalTempDomDTO, or filled by setters after the no-argument constructor. The municipality is
 * kept as a primitive int, so a missing value cannot be null and remains 0. equals and hashCode
 * treat that 0 like any other code.
 */
package br.com.seltebex.esocial.business.contrato.comvinculo.vo.edicao;

import br.com.seltebex.esocial.business.integracao.trabalhadorcontrato.comvinculo.dto.LocalTempDomDTO;
import br.com.seltebex.esocial.model.endereco.EnderecoNacionalModel;
import br.com.seltebex.esocial.model.types.UfType;

import java.util.Objects;

public class ContratoComVinculoLocalTempDomVO {

    private String tpLograd;
    private String dscLograd;
    private String nrLograd;
    private String complemento;
    private String bairro;
    private String cep;
    /**
     * Primitive int: it stays at its default of 0 when the model has no municipality, since it
     * cannot hold null.
     */
    private int codMunic;
    private UfType uf;

    /**
     * A null model leaves every String and uf null and codMunic at 0.
     */
    public ContratoComVinculoLocalTempDomVO(EnderecoNacionalModel model) {

        if (null != model) {

            this.tpLograd = model.getTpLograd();
            this.dscLograd = model.getDscLograd();
            this.nrLograd = model.getNrLograd();
            this.complemento = model.getComplemento();
            this.bairro = model.getBairro();
            this.cep = model.getCep();

            // The model holds the municipality as an object and only its getCodigoIbge() value is
            // kept. The null check avoids a NullPointerException for an address without a
            // municipality.
            if (null != model.getCodMunic()) {
                this.codMunic = model.getCodMunic().getCodigoIbge();
            }

            this.uf = model.getUf();
        }
    }

    public ContratoComVinculoLocalTempDomVO(LocalTempDomDTO dto) {

        if (null != dto) {

            this.tpLograd = dto.getTpLograd();
            this.dscLograd = dto.getDscLograd();
            this.nrLograd = dto.getNrLograd();
            this.complemento = dto.getComplemento();
            this.bairro = dto.getBairro();
            this.cep = dto.getCep();
            // The DTO supplies the code directly, with no lookup object in between.
            this.codMunic = dto.getCodMunic();
            this.uf = dto.getUf();
        }
    }

    @Override
    public int hashCode() {
        return Objects.hash(bairro, cep, codMunic, complemento, dscLograd, nrLograd, tpLograd, uf);
    }

    /**
     * Strings are compared with Objects.equals, codMunic and uf with ==. Example: two addresses
     * whose municipality was never set both hold 0, so they match on that field.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        if (getClass() != obj.getClass())
            return false;
        ContratoComVinculoLocalTempDomVO other = (ContratoComVinculoLocalTempDomVO) obj;
        return Objects.equals(bairro, other.bairro) && Objects.equals(cep, other.cep) && codMunic == other.codMunic
                && Objects.equals(complemento, other.complemento) && Objects.equals(dscLograd, other.dscLograd)
                && Objects.equals(nrLograd, other.nrLograd) && Objects.equals(tpLograd, other.tpLograd)
                && uf == other.uf;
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

    public int getCodMunic() {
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

    /**
     * Stores the value as given; passing 0 is indistinguishable from leaving the municipality
     * unset.
     */
    public void setCodMunic(final int codMunic) {
        this.codMunic = codMunic;
    }

    public void setUf(final UfType uf) {
        this.uf = uf;
    }

    public ContratoComVinculoLocalTempDomVO() {
    }
}
