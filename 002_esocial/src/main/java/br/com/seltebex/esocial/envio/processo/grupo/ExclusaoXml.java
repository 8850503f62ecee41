/*
 * Builds the "exclusao" element, which carries only the process identification; the first
 * constructor takes the start period from its argument, and the second takes it from the model.
 */
package br.com.seltebex.esocial.envio.processo.grupo;

import br.com.seltebex.esocial.model.processo.InformacaoProcessoModel;

import com.thoughtworks.xstream.annotations.XStreamAlias;

@XStreamAlias("exclusao")
public class ExclusaoXml {

    private IdentificacaoProcessoXml ideProcesso;

    public ExclusaoXml(InformacaoProcessoModel processo, Integer inicioValidade) {
        this.ideProcesso = new IdentificacaoProcessoXml(processo, inicioValidade);
    }

    public ExclusaoXml(InformacaoProcessoModel processo) {
        this.ideProcesso = new IdentificacaoProcessoXml(processo);
    }

    public IdentificacaoProcessoXml getIdeProcesso() {
        return ideProcesso;
    }

    public void setIdeProcesso(final IdentificacaoProcessoXml ideProcesso) {
        this.ideProcesso = ideProcesso;
    }
}
