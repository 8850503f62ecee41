/*
 * Copies the registration type and number from a temporary-worker model into the ideEstabVinc
 * element and passes both strings through unchanged.
 */
package br.com.seltebex.esocial.envio.cadastroinicial.comvinculo.xml;

import br.com.seltebex.esocial.model.contrato.comvinculo.celetista.TrabalhadorTemporarioModel;

import com.thoughtworks.xstream.annotations.XStreamAlias;

@XStreamAlias("ideEstabVinc")
public class CadIniTrabComVinculoIdeEstabVincXml {

    private String tpInsc;

    private String nrInsc;

    public CadIniTrabComVinculoIdeEstabVincXml(final TrabalhadorTemporarioModel model) {
        super();

        // With a null model both fields stay null, and neither value gets a format or presence
        // check.
        if (model != null) {

            this.tpInsc = model.getTpInsc();
            this.nrInsc = model.getNrInsc();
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
