/*
 * Builds the infoEstatutario element from an EstatutarioModel. It turns the four enum-like fields
 * into getCodigoExportacao strings when preenchido accepts them and formats the two dates through
 * ComunsEsocial. XStream does not write fields left null, and the setters allow later overrides.
 */
package br.com.seltebex.esocial.envio.cadastroinicial.comvinculo.xml;

import br.com.seltebex.esocial.envio.ValidadorUtils;
import br.com.seltebex.esocial.envio.configuracao.ComunsEsocial;
import br.com.seltebex.esocial.model.contrato.comvinculo.estatutario.EstatutarioModel;

import com.thoughtworks.xstream.annotations.XStreamAlias;

@XStreamAlias("infoEstatutario")
public class CadIniTrabComVinculoInfoEstatutarioXml {

    private String tpProv;

    private String dtExercicio;

    private String tpPlanRP;

    private String indTetoRGPS;

    private String indAbonoPerm;

    private String dtIniAbono;

    public CadIniTrabComVinculoInfoEstatutarioXml(final EstatutarioModel model) {
        super();

        // A null model yields an object with all six fields null.
        if (model != null) {
            if (ValidadorUtils.preenchido(model.getTpProv())) {
                this.tpProv = model.getTpProv().getCodigoExportacao();
            }
            // Both dates are formatted with no null check, unlike the coded fields, so
            // formatarDataEsocial alone decides how a missing dtExercicio or dtIniAbono is
            // rendered.
            this.dtExercicio = ComunsEsocial.formatarDataEsocial(model.getDtExercicio());
            if (ValidadorUtils.preenchido(model.getTpPlanRP())) {
                this.tpPlanRP = model.getTpPlanRP().getCodigoExportacao();
            }
            if (ValidadorUtils.preenchido(model.getIndTetoRGPS())) {
                this.indTetoRGPS = model.getIndTetoRGPS().getCodigoExportacao();
            }
            if (ValidadorUtils.preenchido(model.getIndAbonoPerm())) {
                this.indAbonoPerm = model.getIndAbonoPerm().getCodigoExportacao();
            }
            // dtIniAbono is set regardless of indAbonoPerm, because the constructor does not tie
            // the two together. A date present in the model is formatted even when indAbonoPerm is
            // empty.
            this.dtIniAbono = ComunsEsocial.formatarDataEsocial(model.getDtIniAbono());
        }
    }

    public String getTpProv() {
        return tpProv;
    }

    public String getDtExercicio() {
        return dtExercicio;
    }

    public String getTpPlanRP() {
        return tpPlanRP;
    }

    public String getIndTetoRGPS() {
        return indTetoRGPS;
    }

    public String getIndAbonoPerm() {
        return indAbonoPerm;
    }

    public String getDtIniAbono() {
        return dtIniAbono;
    }

    public void setTpProv(final String tpProv) {
        this.tpProv = tpProv;
    }

    public void setDtExercicio(final String dtExercicio) {
        this.dtExercicio = dtExercicio;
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

    public void setDtIniAbono(final String dtIniAbono) {
        this.dtIniAbono = dtIniAbono;
    }

}
