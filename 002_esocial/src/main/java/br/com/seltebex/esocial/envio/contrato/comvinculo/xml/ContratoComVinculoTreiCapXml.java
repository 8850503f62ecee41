/*
 * Wraps one training or qualification code from its model in a treiCap XML node. A null record
 * leaves codTreiCap null and the node empty.
 */
package br.com.seltebex.esocial.envio.contrato.comvinculo.xml;

import br.com.seltebex.esocial.model.contrato.comvinculo.ContratoTrabalhadorComVinculoTreinamentoCapacitacaoModel;

import com.thoughtworks.xstream.annotations.XStreamAlias;

@XStreamAlias(value = "treiCap")
public class ContratoComVinculoTreiCapXml {

    private String codTreiCap;

    public ContratoComVinculoTreiCapXml(final ContratoTrabalhadorComVinculoTreinamentoCapacitacaoModel registro) {
        if(registro != null) {
            // The code is copied as given, with no check or conversion.
            this.codTreiCap = registro.getCodTreiCap();
        }
    }

    public String getCodTreiCap() {
        return this.codTreiCap;
    }

    public void setCodTreiCap(final String codTreiCap) {
        this.codTreiCap = codTreiCap;
    }

}
