/*
 * Converts one exam of the ASO into its XML form, serialised as an `exame` element. The date is
 * formatted for eSocial, and the order and result indicators are replaced by their export codes.
 * Only filled optional values are kept.
 */
package br.com.seltebex.esocial.envio.s2220.xml;

import br.com.seltebex.esocial.business.integracao.s2220.dto.ExameDTO;
import br.com.seltebex.esocial.envio.ValidadorUtils;
import br.com.seltebex.esocial.envio.configuracao.ComunsEsocial;

import com.thoughtworks.xstream.annotations.XStreamAlias;

@XStreamAlias("exame")
public class S2220ExameXml {
    private String dtExm;
    private String procRealizado;
    private String obsProc;
    private String ordExame;
    private String indResult;

    /**
     * Throws if passed null, because nothing is checked before the getters are called. The only
     * caller shown iterates over a DTO list.
     */
    public S2220ExameXml(ExameDTO exameDTO) {

        if (exameDTO.getDtExm() != null) {
            this.dtExm = ComunsEsocial.formatarDataEsocial(exameDTO.getDtExm());
        }
        // The procedure code is copied as is, even when null or empty. Unlike the other fields, it
        // is not filtered by `preenchido`.
        this.procRealizado = exameDTO.getProcRealizado();
        // Observation, order and result are set only when filled, so blank values produce no
        // element instead of an empty one.
        if (ValidadorUtils.preenchido(exameDTO.getObsProc())) {
            this.obsProc = exameDTO.getObsProc();
        }
        if (ValidadorUtils.preenchido(exameDTO.getOrdExame())) {
            this.ordExame = exameDTO.getOrdExame().getCodigoExportacao();
        }
        if (ValidadorUtils.preenchido(exameDTO.getIndResult())) {
            this.indResult = exameDTO.getIndResult().getCodigoExportacao();
        }

    }

    public String getDtExm() {
        return this.dtExm;
    }

    public String getProcRealizado() {
        return this.procRealizado;
    }

    public String getObsProc() {
        return this.obsProc;
    }

    public String getOrdExame() {
        return this.ordExame;
    }

    public String getIndResult() {
        return this.indResult;
    }

    public void setDtExm(final String dtExm) {
        this.dtExm = dtExm;
    }

    public void setProcRealizado(final String procRealizado) {
        this.procRealizado = procRealizado;
    }

    public void setObsProc(final String obsProc) {
        this.obsProc = obsProc;
    }

    public void setOrdExame(final String ordExame) {
        this.ordExame = ordExame;
    }

    public void setIndResult(final String indResult) {
        this.indResult = indResult;
    }

}
