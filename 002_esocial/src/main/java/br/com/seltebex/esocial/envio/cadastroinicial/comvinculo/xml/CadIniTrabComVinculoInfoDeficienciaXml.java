/*
 * Converts a worker's disability indicators into the infoDeficiencia element. Each enum-like
 * indicator becomes its getCodigoExportacao string only when preenchido accepts it, and the
 * free-text observacao is copied as is. infoCota also depends on the labour regime the caller
 * passes in, which arrives as a separate argument and is used only for that field.
 */
package br.com.seltebex.esocial.envio.cadastroinicial.comvinculo.xml;

import br.com.seltebex.esocial.envio.ValidadorUtils;
import br.com.seltebex.esocial.model.trabalhador.TrabalhadorModel;
import br.com.seltebex.esocial.model.types.RegimeTrabalhistaType;

import com.thoughtworks.xstream.annotations.XStreamAlias;

@XStreamAlias("infoDeficiencia")
public class CadIniTrabComVinculoInfoDeficienciaXml {

    private String defFisica;

    private String defVisual;

    private String defAuditiva;

    private String defMental;

    private String defIntelectual;

    private String reabReadap;

    private String infoCota;

    private String observacao;

    /**
     * tpRegTrab may be null: CLT.equals(null) is false, so a null regime simply suppresses
     * infoCota. A null model leaves all eight fields null.
     */
    public CadIniTrabComVinculoInfoDeficienciaXml(final TrabalhadorModel model, final RegimeTrabalhistaType tpRegTrab) {
        super();

        if (model != null) {
            // Every indicator is checked on its own, so the element can carry any subset of them,
            // and this constructor requires none.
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
            // infoCota só é informada para o regime CLT
            if (ValidadorUtils.preenchido(model.getInfoCota()) && RegimeTrabalhistaType.CLT.equals(tpRegTrab)) {
                // Example: with infoCota filled and tpRegTrab set to CLT, the field gets its
                // export code. The same model with any other regime, or with no regime, leaves
                // infoCota null, so it is not written.
                this.infoCota = model.getInfoCota().getCodigoExportacao();
            }
            // Unlike the other fields, observacao is copied without preenchido or trimming, so an
            // empty or padded string reaches the XML unchanged.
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
