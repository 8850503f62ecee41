/*
 * Builds the "ideTrabalhador" element, holding only the worker's CPF. The CPF is taken from the
 * worker's person record, and it stays null when either the worker or its person is null.
 */
package br.com.seltebex.esocial.envio.trabalhador.xml;

import br.com.seltebex.esocial.model.trabalhador.TrabalhadorModel;

import com.thoughtworks.xstream.annotations.XStreamAlias;

/**
 * Identificação do trabalhador.
 *
 */
@XStreamAlias("ideTrabalhador")
public class TrabalhadorIdeTrabalhadorXml {

    private String cpfTrab;

    public TrabalhadorIdeTrabalhadorXml(TrabalhadorModel model) {
        if (model != null && model.getPessoa() != null) {
            this.cpfTrab = model.getPessoa().getCpf();
        }
    }

    public String getCpfTrab() {
        return cpfTrab;
    }

    public void setCpfTrab(final String cpfTrab) {
        this.cpfTrab = cpfTrab;
    }
}
