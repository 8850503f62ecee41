/*
 * Copies three general workplace fields of a with-contract worker's contract into the
 * localTrabGeral XML element without conversion: the inscription type, the inscription number and
 * the complementary description.
 */
package br.com.seltebex.esocial.envio.cadastroinicial.comvinculo.xml;

import br.com.seltebex.esocial.model.contrato.comvinculo.ContratoTrabalhadorComVinculoModel;

import com.thoughtworks.xstream.annotations.XStreamAlias;

@XStreamAlias("localTrabGeral")
public class CadIniTrabComVinculoLocalTrabGeralXml {

    private String tpInsc;
    private String nrInsc;
    private String descComp;

    /**
     * The local-trabalho wrapper builds this only when the type or the number is present, so
     * descComp alone never produces this element. A null model leaves all three fields null.
     */
    public CadIniTrabComVinculoLocalTrabGeralXml(ContratoTrabalhadorComVinculoModel contratoTrabalhadorComVinculoModel) {
        if (contratoTrabalhadorComVinculoModel != null) {
            this.tpInsc = contratoTrabalhadorComVinculoModel.getTpInscLocalTrabGeral();
            this.nrInsc = contratoTrabalhadorComVinculoModel.getNrInscLocalTrabGeral();
            this.descComp = contratoTrabalhadorComVinculoModel.getDescCompLocalTrabGeral();
        }
    }

    public String getTpInsc() {
        return tpInsc;
    }

    public String getNrInsc() {
        return nrInsc;
    }

    public String getDescComp() {
        return descComp;
    }

    public void setTpInsc(String tpInsc) {
        this.tpInsc = tpInsc;
    }

    public void setNrInsc(String nrInsc) {
        this.nrInsc = nrInsc;
    }

    public void setDescComp(String descComp) {
        this.descComp = descComp;
    }
}
