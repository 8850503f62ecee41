/*
 * Builds the localTrabGeral XML node from the three LocalTrabGeral fields of the contract model,
 * copied unchanged into tpInsc, nrInsc and descComp.
 */
package br.com.seltebex.esocial.envio.contrato.comvinculo.xml;

import br.com.seltebex.esocial.model.contrato.comvinculo.ContratoTrabalhadorComVinculoModel;

import com.thoughtworks.xstream.annotations.XStreamAlias;

@XStreamAlias(value = "localTrabGeral")
public class ContratoComVinculoLocalTrabGeralXml {

    private String tpInsc;
    private String nrInsc;
    private String descComp;

    /**
     * The workplace node creates this only when tpInsc or nrInsc is non-null, so descComp is never
     * written on its own. A null model gives an element with no children.
     */
    public ContratoComVinculoLocalTrabGeralXml(final ContratoTrabalhadorComVinculoModel trabalhadorComVinculo) {
        if(trabalhadorComVinculo != null) {
            this.tpInsc = trabalhadorComVinculo.getTpInscLocalTrabGeral();
            this.nrInsc = trabalhadorComVinculo.getNrInscLocalTrabGeral();
            this.descComp = trabalhadorComVinculo.getDescCompLocalTrabGeral();
        }
    }

    public String getTpInsc() {
        return this.tpInsc;
    }

    public String getNrInsc() {
        return this.nrInsc;
    }

    public String getDescComp() {
        return this.descComp;
    }

    public void setTpInsc(final String tpInsc) {
        this.tpInsc = tpInsc;
    }

    public void setNrInsc(final String nrInsc) {
        this.nrInsc = nrInsc;
    }

    public void setDescComp(final String descComp) {
        this.descComp = descComp;
    }
}
