/*
 * Builds the exclusao group, which carries only the establishment identification. The two-argument
 * constructor takes iniValid from the given period; the one-argument constructor reads it from the
 * model's own start period.
 */
package br.com.seltebex.esocial.envio.estabelecimento.grupo;

import br.com.seltebex.esocial.model.estabelecimento.EstabelecimentoModel;

import com.thoughtworks.xstream.annotations.XStreamAlias;

/**
 * Grupo exclusao.
 */
@XStreamAlias("exclusao")
public class ExclusaoXml {

    private IdentificacaoEstabelecimentoXml ideEstab; // Grupo

    public ExclusaoXml(final EstabelecimentoModel estabelecimento, final Integer inicioValidade) {
        this.ideEstab = new IdentificacaoEstabelecimentoXml(estabelecimento, inicioValidade);
    }

    public ExclusaoXml(final EstabelecimentoModel estabelecimento) {
        this.ideEstab = new IdentificacaoEstabelecimentoXml(estabelecimento);
    }

    public IdentificacaoEstabelecimentoXml getIdeEstab() {
        return ideEstab;
    }

    public void setIdeEstab(final IdentificacaoEstabelecimentoXml ideEstab) {
        this.ideEstab = ideEstab;
    }

}
