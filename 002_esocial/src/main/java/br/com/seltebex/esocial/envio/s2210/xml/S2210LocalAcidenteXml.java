/*
 * Maps a LocalAcidenteDTO into a holder of plain strings that the S-2210 XML layer reads through
 * its getters. The constructor does all the conversion in one pass: coded values become their
 * export codes, the municipality code becomes text, and the nested identification group is wrapped
 * in an S2210IdeLocalAcidXml only when it carries data. Free-text fields are copied as they are,
 * so their nulls and lengths pass through unchanged. The setters let callers overwrite any field
 * after construction.
 */
package br.com.seltebex.esocial.envio.s2210.xml;

import br.com.seltebex.esocial.business.integracao.s2210.dto.LocalAcidenteDTO;
import br.com.seltebex.esocial.envio.ValidadorUtils;
import br.com.seltebex.esocial.envio.configuracao.ComunsEsocial;

public class S2210LocalAcidenteXml {

    private String tpLocal;
    private String dscLocal;
    private String tpLograd;
    private String dscLograd;
    private String nrLograd;
    private String complemento;
    private String bairro;
    private String cep;
    private String codMunic;
    private String uf;
    private String pais;
    private String codPostal;
    /**
     * Null when the DTO's identification group was judged empty, so a reader of this object must
     * treat null as an absent group.
     */
    private S2210IdeLocalAcidXml ideLocalAcid;

    /**
     * The DTO must not be null, since every step dereferences it directly.
     */
    public S2210LocalAcidenteXml(LocalAcidenteDTO localAcidente) {
        // Only a value accepted by ValidadorUtils.preenchido is converted with
        // getCodigoExportacao; otherwise tpLocal stays null. The same pattern applies to uf below.
        if (ValidadorUtils.preenchido(localAcidente.getTpLocal())) {
            this.tpLocal = localAcidente.getTpLocal().getCodigoExportacao();
        }
        this.dscLocal = localAcidente.getDscLocal();
        this.tpLograd = localAcidente.getTpLograd();
        this.dscLograd = localAcidente.getDscLograd();
        this.nrLograd = localAcidente.getNrLograd();
        this.complemento = localAcidente.getComplemento();
        this.bairro = localAcidente.getBairro();
        this.cep = localAcidente.getCep();
        // The null check guards the toString call, so a missing municipality code leaves the field
        // null.
        if (localAcidente.getCodMunic() != null) {
            this.codMunic = localAcidente.getCodMunic().toString();
        }
        if (ValidadorUtils.preenchido(localAcidente.getUf())) {
            this.uf = localAcidente.getUf().getCodigoExportacao();
        }
        this.pais = localAcidente.getPais();
        this.codPostal = localAcidente.getCodPostal();
        // The nested group is built only when verificarCamposDaClasseSaoNulos returns false for
        // it; otherwise ideLocalAcid keeps its default null.
        if (!ComunsEsocial.verificarCamposDaClasseSaoNulos(localAcidente.getIdeLocalAcid())) {
            this.ideLocalAcid = new S2210IdeLocalAcidXml(localAcidente.getIdeLocalAcid());
        }
    }

    public String getTpLocal() {
        return tpLocal;
    }

    public String getDscLocal() {
        return dscLocal;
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

    public String getPais() {
        return pais;
    }

    public String getCodPostal() {
        return codPostal;
    }

    public S2210IdeLocalAcidXml getIdeLocalAcid() {
        return ideLocalAcid;
    }

    public void setTpLocal(final String tpLocal) {
        this.tpLocal = tpLocal;
    }

    public void setDscLocal(final String dscLocal) {
        this.dscLocal = dscLocal;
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

    public void setPais(final String pais) {
        this.pais = pais;
    }

    public void setCodPostal(final String codPostal) {
        this.codPostal = codPostal;
    }

    public void setIdeLocalAcid(final S2210IdeLocalAcidXml ideLocalAcid) {
        this.ideLocalAcid = ideLocalAcid;
    }
}
