/*
 * Converts the occupational medical exam section of the event DTO into its XML form. The exam type
 * becomes its export code, and the ASO and the monitoring doctor are only built when their DTO has
 * some non-null field. A null section gives an object whose fields are all null.
 */
package br.com.seltebex.esocial.envio.s2220.xml;

import br.com.seltebex.esocial.business.integracao.s2220.dto.ExMedOcupDTO;
import br.com.seltebex.esocial.envio.ValidadorUtils;
import br.com.seltebex.esocial.envio.configuracao.ComunsEsocial;

public class S2220ExMedOcupXml {

    private String tpExameOcup;
    private S2220AsoXml aso;
    private S2220RespMonitXml respMonit;

    public S2220ExMedOcupXml(ExMedOcupDTO exMedOcup) {

        // Returning early leaves every field null, so the element is written empty instead of
        // failing.
        if (exMedOcup == null) {
            return;
        }

        if (ValidadorUtils.preenchido(exMedOcup.getTpExameOcup())) {
            this.tpExameOcup = exMedOcup.getTpExameOcup().getCodigoExportacao();
        }
        // Skipping an ASO or doctor whose fields are all null avoids emitting an empty child
        // element for them.
        if (!ComunsEsocial.verificarCamposDaClasseSaoNulos(exMedOcup.getAso())) {
            this.aso = new S2220AsoXml(exMedOcup.getAso());
        }
        if (!ComunsEsocial.verificarCamposDaClasseSaoNulos(exMedOcup.getRespMonit())) {
            this.respMonit = new S2220RespMonitXml(exMedOcup.getRespMonit());
        }

    }

    public String getTpExameOcup() {
        return this.tpExameOcup;
    }

    public S2220AsoXml getAso() {
        return this.aso;
    }

    public S2220RespMonitXml getRespMonit() {
        return this.respMonit;
    }

    public void setTpExameOcup(final String tpExameOcup) {
        this.tpExameOcup = tpExameOcup;
    }

    public void setAso(final S2220AsoXml aso) {
        this.aso = aso;
    }

    public void setRespMonit(final S2220RespMonitXml respMonit) {
        this.respMonit = respMonit;
    }

}
