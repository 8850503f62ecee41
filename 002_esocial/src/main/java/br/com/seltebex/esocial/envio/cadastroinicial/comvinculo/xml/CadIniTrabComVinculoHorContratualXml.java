/*
 * Maps a contract model's working-hours data into the horContratual element that XStream
 * serializes. The constructor reads each source value once: it turns enum-like values into their
 * getCodigoExportacao strings, formats the weekly hours through ComunsEsocial and trims the
 * free-text description. Any value that fails its check stays null, and XStream leaves null fields
 * out of the output. The setters let callers overwrite fields after construction.
 */
package br.com.seltebex.esocial.envio.cadastroinicial.comvinculo.xml;

import br.com.seltebex.esocial.envio.ValidadorUtils;
import br.com.seltebex.esocial.envio.configuracao.ComunsEsocial;
import br.com.seltebex.esocial.model.contrato.comvinculo.ContratoTrabalhadorComVinculoModel;

import com.thoughtworks.xstream.annotations.XStreamAlias;

@XStreamAlias("horContratual")
public class CadIniTrabComVinculoHorContratualXml {

    private String qtdHrsSem;

    private String tpJornada;

    private String tmpParc;

    private String horNoturno;

    private String dscJorn;

    /**
     * A null model gives an object whose fields are all null. Each field is checked on its own, so
     * a partly filled model yields a partly filled element.
     */
    public CadIniTrabComVinculoHorContratualXml(final ContratoTrabalhadorComVinculoModel model) {
        super();
        if (model != null) {
            // qtdHrsSem uses a plain null check rather than preenchido before it is formatted.
            if (model.getQtdHrsSem() != null) {
                this.qtdHrsSem = ComunsEsocial.formatarValorEsocial(model.getQtdHrsSem());
            }
            if (ValidadorUtils.preenchido(model.getTpJornada())) {
                this.tpJornada = model.getTpJornada().getCodigoExportacao();
            }
            if (ValidadorUtils.preenchido(model.getTmpParc())) {
                this.tmpParc = model.getTmpParc().getCodigoExportacao();
            }
            if (ValidadorUtils.preenchido(model.getHorNoturno())) {
                this.horNoturno = model.getHorNoturno().getCodigoExportacao();
            }
            if (ValidadorUtils.preenchido(model.getDscJorn())) {
                // Trimming removes outer spaces only, so "  08:00-17:00  " becomes "08:00-17:00".
                this.dscJorn = model.getDscJorn().trim();
            }
        }
    }

    public String getQtdHrsSem() {
        return qtdHrsSem;
    }

    public String getTpJornada() {
        return tpJornada;
    }

    public String getTmpParc() {
        return tmpParc;
    }

    public String getHorNoturno() {
        return horNoturno;
    }

    public String getDscJorn() {
        return dscJorn;
    }

    public void setQtdHrsSem(final String qtdHrsSem) {
        this.qtdHrsSem = qtdHrsSem;
    }

    public void setTpJornada(final String tpJornada) {
        this.tpJornada = tpJornada;
    }

    public void setTmpParc(final String tmpParc) {
        this.tmpParc = tmpParc;
    }

    public void setHorNoturno(final String horNoturno) {
        this.horNoturno = horNoturno;
    }

    public void setDscJorn(final String dscJorn) {
        this.dscJorn = dscJorn;
    }

}
