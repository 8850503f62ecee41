/*
 * Builds the infoEstatutario XML node from an EstatutarioModel, turning each of its three enum
 * fields into its export code string. Each value is copied only when ValidadorUtils.preenchido
 * accepts it. Otherwise the field stays null and XStream emits no element for it. A null model
 * yields an element with no children.
 */
package br.com.seltebex.esocial.envio.contrato.comvinculo.xml;

import br.com.seltebex.esocial.envio.ValidadorUtils;
import br.com.seltebex.esocial.model.contrato.comvinculo.estatutario.EstatutarioModel;

import com.thoughtworks.xstream.annotations.XStreamAlias;

@XStreamAlias(value = "infoEstatutario")
public class ContratoComVinculoInfoEstatutarioXml {

    private String tpPlanRP;

    private String indTetoRGPS;

    private String indAbonoPerm;

    public ContratoComVinculoInfoEstatutarioXml(final EstatutarioModel estatutario) {
        if(estatutario != null) {
            // The check runs before getCodigoExportacao is called, so an enum that preenchido
            // rejects is left out rather than converted. The same pattern applies to the next two
            // lines.
            if(ValidadorUtils.preenchido(estatutario.getTpPlanRP())) this.tpPlanRP = estatutario.getTpPlanRP().getCodigoExportacao();
            if(ValidadorUtils.preenchido(estatutario.getIndTetoRGPS())) this.indTetoRGPS = estatutario.getIndTetoRGPS().getCodigoExportacao();
            if(ValidadorUtils.preenchido(estatutario.getIndAbonoPerm())) this.indAbonoPerm = estatutario.getIndAbonoPerm().getCodigoExportacao();
        }
    }

    public String getTpPlanRP() {
        return this.tpPlanRP;
    }

    public String getIndTetoRGPS() {
        return this.indTetoRGPS;
    }

    public String getIndAbonoPerm() {
        return this.indAbonoPerm;
    }

    public void setTpPlanRP(final String tpPlanRP) {
        this.tpPlanRP = tpPlanRP;
    }

    public void setIndTetoRGPS(final String indTetoRGPS) {
        this.indTetoRGPS = indTetoRGPS;
    }

    public void setIndAbonoPerm(final String indAbonoPerm) {
        this.indAbonoPerm = indAbonoPerm;
    }
}
