/*
 * Extracts the educational institution's CNPJ, name and address from an EstagiarioModel into flat
 * strings for the intern block. The intern holder creates this object whenever its own model is
 * non-null. Address parts are read from the model's institution address object and are skipped as
 * a group when that object is absent.
 */
package br.com.seltebex.esocial.envio.cadastroinicial.semvinculo.xml;

import static br.com.seltebex.esocial.envio.ValidadorUtils.preenchido;

import br.com.seltebex.esocial.model.contrato.semvinculo.EstagiarioModel;

public class CadIniTrabSemVinculInstEnsinoXml {
    private String cnpjInstEnsino;

    private String nmRazao;

    private String dscLograd;

    private String nrLograd;

    private String bairro;

    private String cep;

    private String codMunic;

    private String uf;

    public CadIniTrabSemVinculInstEnsinoXml(final EstagiarioModel modelo) {
        // A null model leaves every field null.
        if (modelo != null) {
            this.cnpjInstEnsino = modelo.getCnpjInstEnsino();
            this.nmRazao = modelo.getNmRazao();

            // Without an address object, all six address fields stay null while CNPJ and name are
            // still set.
            if (modelo.getEnderecoInstEnsino() != null) {
                this.dscLograd = modelo.getEnderecoInstEnsino().getDscLograd();
                this.nrLograd = modelo.getEnderecoInstEnsino().getNrLograd();
                this.bairro = modelo.getEnderecoInstEnsino().getBairro();
                this.cep = modelo.getEnderecoInstEnsino().getCep();

                // The municipality is stored as the decimal text of getCodigoIbge, converted with
                // String.valueOf; for example, a code 1234567 becomes the string "1234567".
                if (modelo.getEnderecoInstEnsino().getCodMunic() != null) {
                    this.codMunic = String.valueOf(modelo.getEnderecoInstEnsino().getCodMunic().getCodigoIbge());
                }

                // The state is converted only when filled, independently of the municipality check
                // above.
                if (preenchido(modelo.getEnderecoInstEnsino().getUf())) {
                    this.uf = modelo.getEnderecoInstEnsino().getUf().getCodigoExportacao();
                }
            }

        }
    }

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

    public String getCodMunic() {
        return codMunic;
    }

    public String getUf() {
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

    public void setCodMunic(final String codMunic) {
        this.codMunic = codMunic;
    }

    public void setUf(final String uf) {
        this.uf = uf;
    }
}
