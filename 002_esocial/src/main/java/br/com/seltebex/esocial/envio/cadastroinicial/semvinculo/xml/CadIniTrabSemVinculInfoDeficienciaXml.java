/*
 * Maps the def* and reabReadap enums of a TrabalhadorModel to the strings returned by
 * getCodigoExportacao, leaving any field whose source is not filled as null so XStream omits it.
 */
package br.com.seltebex.esocial.envio.cadastroinicial.semvinculo.xml;

import br.com.seltebex.esocial.envio.ValidadorUtils;
import br.com.seltebex.esocial.model.trabalhador.TrabalhadorModel;

import lombok.Getter;
import lombok.Setter;

public class CadIniTrabSemVinculInfoDeficienciaXml {
    @Getter
    @Setter
    private String defFisica;
    @Getter
    @Setter
    private String defVisual;
    @Getter
    @Setter
    private String defAuditiva;
    @Getter
    @Setter
    private String defMental;
    @Getter
    @Setter
    private String defIntelectual;
    @Getter
    @Setter
    private String reabReadap;
    @Getter
    @Setter
    private String observacao;

    /**
     * model must be non-null. Each enum is read twice, once for the ValidadorUtils.preenchido test
     * and once for the conversion, and getCodigoExportacao is only reached when the test passes.
     */
    public CadIniTrabSemVinculInfoDeficienciaXml(TrabalhadorModel model) {
        if (ValidadorUtils.preenchido(model.getDefFisica())) {
            this.defFisica = model.getDefFisica().getCodigoExportacao();
        }
        if (ValidadorUtils.preenchido(model.getDefVisual())) {
            this.defVisual = model.getDefVisual().getCodigoExportacao();
        }
        if (ValidadorUtils.preenchido(model.getDefAuditiva())) {
            this.defAuditiva = model.getDefAuditiva().getCodigoExportacao();
        }
        if (ValidadorUtils.preenchido(model.getDefMental())) {
            this.defMental = model.getDefMental().getCodigoExportacao();
        }
        if (ValidadorUtils.preenchido(model.getDefIntelectual())) {
            this.defIntelectual = model.getDefIntelectual().getCodigoExportacao();
        }
        if (ValidadorUtils.preenchido(model.getReabReadap())) {
            this.reabReadap = model.getReabReadap().getCodigoExportacao();
        }
        // observacao is copied with no check, so a null observation is simply left out of the XML.
        this.observacao = model.getObservacao();
    }
}
