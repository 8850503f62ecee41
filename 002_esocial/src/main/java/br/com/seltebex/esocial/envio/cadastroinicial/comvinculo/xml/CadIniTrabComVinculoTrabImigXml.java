/*
 * Fills the trabImig XML element from a worker model with two export codes, residence time and
 * entry condition. Each code is set only when ValidadorUtils.preenchido accepts its source value.
 */
package br.com.seltebex.esocial.envio.cadastroinicial.comvinculo.xml;

import br.com.seltebex.esocial.envio.ValidadorUtils;
import br.com.seltebex.esocial.model.trabalhador.TrabalhadorModel;

import com.thoughtworks.xstream.annotations.XStreamAlias;

@XStreamAlias("trabImig")
public class CadIniTrabComVinculoTrabImigXml {

    private String tmpResid;
    private String condIng;

    public CadIniTrabComVinculoTrabImigXml(TrabalhadorModel trabalhadorModel) {
        if(trabalhadorModel != null) {
            // The two checks are independent, so either code can appear alone. A null or rejected
            // source leaves its field null and out of the XML.
            if(ValidadorUtils.preenchido(trabalhadorModel.getTmpResid())) {
                this.tmpResid = trabalhadorModel.getTmpResid().getCodigoExportacao();
            }

            if(ValidadorUtils.preenchido(trabalhadorModel.getCondIng())) {
                this.condIng = trabalhadorModel.getCondIng().getCodigoExportacao();
            }
        }
    }

    public String getTmpResid() {
        return tmpResid;
    }

    public String getCondIng() {
        return condIng;
    }

    public void setTmpResid(String tmpResid) {
        this.tmpResid = tmpResid;
    }

    public void setCondIng(String condIng) {
        this.condIng = condIng;
    }
}
