/*
 * Holds the consigFGTS element of the termination event, copying two text values from a
 * ConsigFgtsDTO so XStream can write them as child elements with the same names.
 */
package br.com.seltebex.esocial.envio.s2299.xml;

import br.com.seltebex.esocial.business.integracao.s2299.dto.ConsigFgtsDTO;

import com.thoughtworks.xstream.annotations.XStreamAlias;

@XStreamAlias("consigFGTS")
public class S2299ConsigFgtsXml {

    private String insConsig;

    private String nrContr;

    public S2299ConsigFgtsXml (ConsigFgtsDTO consigFGTS) {
        // A null DTO leaves both fields null, and XStream then writes no child elements for them.
        if (consigFGTS != null) {
            this.insConsig = consigFGTS.getInsConsig();
            this.nrContr = consigFGTS.getNrContr();
        }
    }

    public String getInsConsig() {
        return insConsig;
    }

    public String getNrContr() {
        return nrContr;
    }

    public void setInsConsig(String insConsig) {
        this.insConsig = insConsig;
    }

    public void setNrContr(String nrContr) {
        this.nrContr = nrContr;
    }
}
