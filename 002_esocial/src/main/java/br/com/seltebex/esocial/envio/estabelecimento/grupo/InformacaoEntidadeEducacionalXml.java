/*
 * Holds one infoEntEduc item: the education entity's inscription number, copied as is.
 */
package br.com.seltebex.esocial.envio.estabelecimento.grupo;

import br.com.seltebex.esocial.model.estabelecimento.EstabelecimentoEntidadeEducacionalModel;

import com.thoughtworks.xstream.annotations.XStreamAlias;

/**
 * Grupo infoEntEduc.
 */
@XStreamAlias("infoEntEduc")
public class InformacaoEntidadeEducacionalXml {

    private String nrInsc;

    /**
     * The entity must be non-null; InformacaoAprendizXml passes each element of its list or set,
     * and a null element would throw NullPointerException here.
     */
    public InformacaoEntidadeEducacionalXml(final EstabelecimentoEntidadeEducacionalModel entidadeEducacional) {
        nrInsc = entidadeEducacional.getNumeroInscricao();
    }

    public String getNrInsc() {
        return nrInsc;
    }

    public void setNrInsc(final String nrInsc) {
        this.nrInsc = nrInsc;
    }

}
