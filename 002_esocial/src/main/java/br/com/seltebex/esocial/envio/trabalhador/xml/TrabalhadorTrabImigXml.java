/*
 * Builds the "trabImig" element with two immigrant-worker codes, residence time and entry
 * condition. Each code is taken from the model's getCodigoExportacao only when
 * ValidadorUtils.preenchido accepts the value. Otherwise, or when the model is null, the field
 * stays null.
 */
package br.com.seltebex.esocial.envio.trabalhador.xml;

import br.com.seltebex.esocial.envio.ValidadorUtils;
import br.com.seltebex.esocial.model.trabalhador.TrabalhadorModel;

import com.thoughtworks.xstream.annotations.XStreamAlias;

/**
 * Informações complementares ao trabalhador imigrante.
 *
 */
@XStreamAlias("trabImig")
public class TrabalhadorTrabImigXml {

    private String tmpResid;
    private String condIng;

    public TrabalhadorTrabImigXml(TrabalhadorModel model) {
        if (model != null) {
            // The two codes are checked independently, so one can be set while the other stays
            // null.
            if (ValidadorUtils.preenchido(model.getTmpResid())) {
                this.tmpResid = model.getTmpResid().getCodigoExportacao();
            }
            if (ValidadorUtils.preenchido(model.getCondIng())) {
                this.condIng = model.getCondIng().getCodigoExportacao();
            }
        }
    }

    public String getTmpResid() {
        return tmpResid;
    }

    public String getCondIng() {
        return condIng;
    }

    public void setTmpResid(final String tmpResid) {
        this.tmpResid = tmpResid;
    }

    public void setCondIng(final String condIng) {
        this.condIng = condIng;
    }
}
