/*
 * Builds the site-identification group of the accident location from an IdeLocalAcidDTO; a null
 * DTO leaves both fields null.
 */
package br.com.seltebex.esocial.envio.s2210.xml;

import br.com.seltebex.esocial.business.integracao.s2210.dto.IdeLocalAcidDTO;
import br.com.seltebex.esocial.envio.ValidadorUtils;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class S2210IdeLocalAcidXml {

    private String tpInsc;

    private String nrInsc;

    public S2210IdeLocalAcidXml(IdeLocalAcidDTO ideLocalAcid) {
        if (ideLocalAcid == null) {
            return;
        }
        if (ValidadorUtils.preenchido(ideLocalAcid.getTpInsc())) {
            this.tpInsc = ideLocalAcid.getTpInsc().getCodigoExportacao();
        }
        if (ValidadorUtils.preenchido(ideLocalAcid.getNrInsc())) {
            // Strips dots, slashes and hyphens from the registration number, so "12.345/6-7"
            // becomes "1234567".
            this.nrInsc = ideLocalAcid.getNrInsc().replace(".", "").replace("/", "").replace("-", "");
        }
    }
}
