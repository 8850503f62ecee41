/*
 * Builds the "infoDeficiencia" element, turning each disability indicator of the worker model into
 * its export code string. Each indicator is converted only when ValidadorUtils.preenchido accepts
 * it. Otherwise its field stays null. The quota indicator also depends on the labour regime passed
 * in. The observation text is copied as it is. A null model leaves every field null.
 */
package br.com.seltebex.esocial.envio.trabalhador.xml;

import br.com.seltebex.esocial.envio.ValidadorUtils;
import br.com.seltebex.esocial.model.trabalhador.TrabalhadorModel;
import br.com.seltebex.esocial.model.types.RegimeTrabalhistaType;

import com.thoughtworks.xstream.annotations.XStreamAlias;

/**
 * Informações de deficiência.
 *
 */
@XStreamAlias("infoDeficiencia")
public class TrabalhadorInfoDeficienciaXml {

    private String defFisica;
    private String defVisual;
    private String defAuditiva;
    private String defMental;
    private String defIntelectual;
    private String reabReadap;
    private String infoCota;
    private String observacao;

    public TrabalhadorInfoDeficienciaXml(TrabalhadorModel model, RegimeTrabalhistaType tpRegTrab) {
        if (model != null) {
            // Each indicator uses the same pattern: test with preenchido, then store
            // getCodigoExportacao. Converting without the test would call getCodigoExportacao on a
            // value that may be absent.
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
            // The quota code is written only when the regime is CLT. With any other regime, or a
            // null regime, infoCota stays null even when the model has a value. CLT.equals is used
            // so that a null tpRegTrab simply fails the test.
            if (RegimeTrabalhistaType.CLT.equals(tpRegTrab) && ValidadorUtils.preenchido(model.getInfoCota())) {
                this.infoCota = model.getInfoCota().getCodigoExportacao();
            }
            // The observation is copied without the preenchido test, so whatever the model holds,
            // empty text included, is kept.
            this.observacao = model.getObservacao();
        }
    }

    public String getDefFisica() {
        return defFisica;
    }

    public String getDefVisual() {
        return defVisual;
    }

    public String getDefAuditiva() {
        return defAuditiva;
    }

    public String getDefMental() {
        return defMental;
    }

    public String getDefIntelectual() {
        return defIntelectual;
    }

    public String getReabReadap() {
        return reabReadap;
    }

    public String getInfoCota() {
        return infoCota;
    }

    public String getObservacao() {
        return observacao;
    }

    public void setDefFisica(final String defFisica) {
        this.defFisica = defFisica;
    }

    public void setDefVisual(final String defVisual) {
        this.defVisual = defVisual;
    }

    public void setDefAuditiva(final String defAuditiva) {
        this.defAuditiva = defAuditiva;
    }

    public void setDefMental(final String defMental) {
        this.defMental = defMental;
    }

    public void setDefIntelectual(final String defIntelectual) {
        this.defIntelectual = defIntelectual;
    }

    public void setReabReadap(final String reabReadap) {
        this.reabReadap = reabReadap;
    }

    public void setInfoCota(final String infoCota) {
        this.infoCota = infoCota;
    }

    public void setObservacao(final String observacao) {
        this.observacao = observacao;
    }
}
