/*
 * Maps one FGTS consignment entry from the model into a consigFGTS element, copying its two
 * strings unchanged. DesligamentoInfoDesligXml builds one of these for each model entry and writes
 * them as repeated elements.
 */
package br.com.seltebex.esocial.envio.desligamento.xml;

import br.com.seltebex.esocial.model.desligamento.DesligamentoConsigFgtsModel;

import com.thoughtworks.xstream.annotations.XStreamAlias;

@XStreamAlias("consigFGTS")
public class DesligamentoConsigFgtsXml {

    private String insConsig;
    private String nrContr;

    public DesligamentoConsigFgtsXml(final DesligamentoConsigFgtsModel model) {
        // With a null model both fields stay null, and XStream leaves null fields out, so the
        // element comes out empty.
        if (model != null) {
            insConsig = model.getInsConsig();
            nrContr = model.getNrContr();
        }
    }

    public String getInsConsig() {
        return insConsig;
    }

    public String getNrContr() {
        return nrContr;
    }

    public void setInsConsig(final String insConsig) {
        this.insConsig = insConsig;
    }

    public void setNrContr(final String nrContr) {
        this.nrContr = nrContr;
    }

}
