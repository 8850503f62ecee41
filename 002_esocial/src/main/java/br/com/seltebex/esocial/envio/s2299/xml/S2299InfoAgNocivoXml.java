/*
 * Wraps a single exposure-grade value as the infoAgNocivo element, storing the export code of the
 * DTO's grauExp enum.
 */
package br.com.seltebex.esocial.envio.s2299.xml;

import br.com.seltebex.esocial.business.integracao.s2299.dto.InfoAgNocivoDTO;
import br.com.seltebex.esocial.envio.ValidadorUtils;

import com.thoughtworks.xstream.annotations.XStreamAlias;

@XStreamAlias("infoAgNocivo")
public class S2299InfoAgNocivoXml {

    private String grauExp;

    public S2299InfoAgNocivoXml (InfoAgNocivoDTO infoAgNocivoDTO) {
        if (infoAgNocivoDTO != null) {
            // The code is copied only when ValidadorUtils.preenchido accepts grauExp; otherwise
            // grauExp stays null.
            if (ValidadorUtils.preenchido(infoAgNocivoDTO.getGrauExp())) {
                this.grauExp = infoAgNocivoDTO.getGrauExp().getCodigoExportacao();
            }
        }
    }

    public String getGrauExp() {
        return grauExp;
    }

    public void setGrauExp(String grauExp) {
        this.grauExp = grauExp;
    }
}
