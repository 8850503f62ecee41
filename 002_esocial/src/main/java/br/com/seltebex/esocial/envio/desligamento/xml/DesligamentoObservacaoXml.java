/*
 * Wraps one free-text observation from the model; the parent writes each instance as a repeated
 * observacoes element.
 */
package br.com.seltebex.esocial.envio.desligamento.xml;

import br.com.seltebex.esocial.model.desligamento.DesligamentoObservacaoModel;

import com.thoughtworks.xstream.annotations.XStreamAlias;

@XStreamAlias("observacoes")
public class DesligamentoObservacaoXml {

    private String observacao;

    public DesligamentoObservacaoXml(final DesligamentoObservacaoModel model) {
        // A null entry leaves the text null, so the observacoes element for it is written with no
        // content.
        if (model != null) {
            observacao = model.getObservacao();
        }
    }

    public String getObservacao() {
        return observacao;
    }

    public void setObservacao(final String observacao) {
        this.observacao = observacao;
    }

}
