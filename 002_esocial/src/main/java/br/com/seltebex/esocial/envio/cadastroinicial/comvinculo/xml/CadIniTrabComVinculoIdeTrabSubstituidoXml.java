/*
 * Copies cpfTrabSubst unchanged from the substituted-worker model into the ideTrabSubstituido
 * element, and a null model leaves it null.
 */
package br.com.seltebex.esocial.envio.cadastroinicial.comvinculo.xml;

import br.com.seltebex.esocial.model.contrato.comvinculo.celetista.TrabalhadorSubstituidoModel;

import com.thoughtworks.xstream.annotations.XStreamAlias;

@XStreamAlias("ideTrabSubstituido")
public class CadIniTrabComVinculoIdeTrabSubstituidoXml {

    private String cpfTrabSubst;

    public CadIniTrabComVinculoIdeTrabSubstituidoXml(final TrabalhadorSubstituidoModel model) {
        super();

        if (model != null) {

            // The value is copied as given, with no trimming or format check, so any formatting
            // must already be done in the model.
            this.cpfTrabSubst = model.getCpfTrabSubst();
        }
    }

    public String getCpfTrabSubst() {
        return cpfTrabSubst;
    }

    public void setCpfTrabSubst(final String cpfTrabSubst) {
        this.cpfTrabSubst = cpfTrabSubst;
    }

}
