/*
 * Holds the tpInsc and nrInsc values for the sucessaoVinc group, read from the termination model's
 * SucessaoVinc getters. The parent keeps the group only if at least one of them is non-null.
 */
package br.com.seltebex.esocial.envio.desligamento.xml;

import br.com.seltebex.esocial.model.desligamento.DesligamentoModel;

import com.thoughtworks.xstream.annotations.XStreamAlias;

@XStreamAlias("sucessaoVinc")
public class DesligamentoSucessaoVincXml {

    private String tpInsc;
    private String nrInsc;

    public DesligamentoSucessaoVincXml(final DesligamentoModel model) {
        // Both strings are copied unchanged, with no formatting.
        if (model != null) {
            tpInsc = model.getTpInscSucessaoVinc();
            nrInsc = model.getNrInscSucessaoVinc();
        }
    }

    public String getTpInsc() {
        return tpInsc;
    }

    public String getNrInsc() {
        return nrInsc;
    }

    public void setTpInsc(final String tpInsc) {
        this.tpInsc = tpInsc;
    }

    public void setNrInsc(final String nrInsc) {
        this.nrInsc = nrInsc;
    }

}
