/*
 * Wraps a single observation string from the contract observation model as an observacoes XML
 * element. A null record leaves observacao null.
 */
package br.com.seltebex.esocial.envio.contrato.comvinculo.xml;

import br.com.seltebex.esocial.model.contrato.comvinculo.ContratoTrabalhadorComVinculoObservacaoModel;

import com.thoughtworks.xstream.annotations.XStreamAlias;

@XStreamAlias(value = "observacoes")
public class ContratoComVinculoObservacaoXml {

    /**
     * XStream reads fields directly, so the missing private modifier does not change the output.
     */
    String observacao;

    public ContratoComVinculoObservacaoXml(final ContratoTrabalhadorComVinculoObservacaoModel registro) {
        if(registro != null) {
            this.observacao = registro.getObservacao();
        }
    }

    public String getObservacao() {
        return this.observacao;
    }

    public void setObservacao(final String observacao) {
        this.observacao = observacao;
    }
}
