package br.com.seltebex.esocial.envio.s2220.xml;

import br.com.seltebex.esocial.business.integracao.s2220.dto.RespMonitDTO;
import br.com.seltebex.esocial.envio.ValidadorUtils;

public class S2220RespMonitXml {

    private String cpfResp;
    private String nmResp;
    private String nrCRM;
    private String ufCRM;

    /**
     * Expects a non-null DTO. The exam section mapping creates this only when the DTO has some
     * non-null field, and otherwise leaves the element out.
     */
    public S2220RespMonitXml(RespMonitDTO respMonit) {

        this.cpfResp = respMonit.getCpfResp();
        this.nmResp = respMonit.getNmResp();
        this.nrCRM = respMonit.getNrCRM();
        if (ValidadorUtils.preenchido(respMonit.getUfCRM())) {
            this.ufCRM = respMonit.getUfCRM().getCodigoExportacao();
        }

    }

    public String getCpfResp() {
        return this.cpfResp;
    }

    public String getNmResp() {
        return this.nmResp;
    }

    public String getNrCRM() {
        return this.nrCRM;
    }

    public String getUfCRM() {
        return this.ufCRM;
    }

    public void setCpfResp(final String cpfResp) {
        this.cpfResp = cpfResp;
    }

    public void setNmResp(final String nmResp) {
        this.nmResp = nmResp;
    }

    public void setNrCRM(final String nrCRM) {
        this.nrCRM = nrCRM;
    }

    public void setUfCRM(final String ufCRM) {
        this.ufCRM = ufCRM;
    }
}
