/*
 * Converts a ParteAtingidaDTO into the two strings used for an affected body part in the S-2210
 * XML, with setters for later adjustment.
 */
package br.com.seltebex.esocial.envio.s2210.xml;

import br.com.seltebex.esocial.business.integracao.s2210.dto.ParteAtingidaDTO;
import br.com.seltebex.esocial.envio.ValidadorUtils;

public class S2210ParteAtingidaXml {

    private String codParteAting;
    private String lateralidade;

    public S2210ParteAtingidaXml(ParteAtingidaDTO parteAtingida) {
        this.codParteAting = parteAtingida.getCodParteAting();
        // Lateralidade becomes its export code only when ValidadorUtils.preenchido accepts it,
        // otherwise it stays null, while codParteAting is copied without checks.
        if (ValidadorUtils.preenchido(parteAtingida.getLateralidade())) {
            this.lateralidade = parteAtingida.getLateralidade().getCodigoExportacao();
        }
    }

    public String getCodParteAting() {
        return codParteAting;
    }

    public String getLateralidade() {
        return lateralidade;
    }

    public void setCodParteAting(final String codParteAting) {
        this.codParteAting = codParteAting;
    }

    public void setLateralidade(final String lateralidade) {
        this.lateralidade = lateralidade;
    }
}
