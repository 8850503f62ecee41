/*
 * Holds the ideVinculo group, copying the worker's cpfTrab and matricula from the reinstatement
 * model. XStream writes both as child elements.
 */
package br.com.seltebex.esocial.envio.reitegracao.xml;

import br.com.seltebex.esocial.model.reintegracao.ReintegracaoModel;

import com.thoughtworks.xstream.annotations.XStreamAlias;

@XStreamAlias("ideVinculo")
public class ReintegracaoIdeVinculoXml {

    private String cpfTrab;
    private String matricula;

    /**
     * A null model leaves both fields null instead of throwing.
     */
    public ReintegracaoIdeVinculoXml(ReintegracaoModel model) {
        if(model != null) {
            this.cpfTrab = model.getCpfTrab();
            this.matricula = model.getMatricula();
        }
    }

    public String getCpfTrab() {
        return this.cpfTrab;
    }

    public String getMatricula() {
        return this.matricula;
    }

    public void setCpfTrab(final String cpfTrab) {
        this.cpfTrab = cpfTrab;
    }

    public void setMatricula(final String matricula) {
        this.matricula = matricula;
    }
}
