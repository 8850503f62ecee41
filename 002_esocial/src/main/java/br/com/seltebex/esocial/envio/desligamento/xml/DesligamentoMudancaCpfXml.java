/*
 * Carries the worker's new CPF for the mudancaCPF group. DesligamentoInfoDesligXml drops the whole
 * group when this value is null.
 */
package br.com.seltebex.esocial.envio.desligamento.xml;

import br.com.seltebex.esocial.model.desligamento.DesligamentoModel;

import com.thoughtworks.xstream.annotations.XStreamAlias;

@XStreamAlias("mudancaCPF")
public class DesligamentoMudancaCpfXml {

    /**
     * The Java field is novoCpf, but the element is written as novoCPF.
     */
    @XStreamAlias("novoCPF")
    private String novoCpf;

    public DesligamentoMudancaCpfXml(final DesligamentoModel model) {
        if (model != null) {
            novoCpf = model.getNovoCpfMudancaCPF();
        }
    }

    public String getNovoCpf() {
        return novoCpf;
    }

    public void setNovoCpf(final String novoCpf) {
        this.novoCpf = novoCpf;
    }

}
