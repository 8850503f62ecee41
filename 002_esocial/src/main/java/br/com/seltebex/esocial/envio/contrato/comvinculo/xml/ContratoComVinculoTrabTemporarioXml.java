/*
 * Carries the extension justification from a temporary worker model into the trabTemporario XML
 * node. A null model leaves justProrr null, so no justProrr element is written.
 */
package br.com.seltebex.esocial.envio.contrato.comvinculo.xml;

import br.com.seltebex.esocial.model.contrato.comvinculo.celetista.TrabalhadorTemporarioModel;

import com.thoughtworks.xstream.annotations.XStreamAlias;

@XStreamAlias(value = "trabTemporario")
public class ContratoComVinculoTrabTemporarioXml {

    private String justProrr;

    public ContratoComVinculoTrabTemporarioXml(final TrabalhadorTemporarioModel trabTemporario) {
        if(trabTemporario != null) {
            this.justProrr = trabTemporario.getJustProrr();
        }
    }

    public String getJustProrr() {
        return this.justProrr;
    }

    public void setJustProrr(final String justProrr) {
        this.justProrr = justProrr;
    }
}
