/*
 * Holds the worker's CPF and matricula, copied unchanged from the termination model, for the
 * ideVinculo element of the event.
 */
package br.com.seltebex.esocial.envio.desligamento.xml;

import br.com.seltebex.esocial.model.desligamento.DesligamentoModel;

import com.thoughtworks.xstream.annotations.XStreamAlias;

@XStreamAlias("ideVinculo")
public class DesligamentoIdeVinculoXml {

    private String cpfTrab;
    private String matricula;

    public DesligamentoIdeVinculoXml(final DesligamentoModel model) {
        // With a null model both fields stay null and XStream leaves them out of the element.
        if (model != null) {
            cpfTrab = model.getCpfTrab();
            matricula = model.getMatricula();
        }
    }

    public String getCpfTrab() {
        return cpfTrab;
    }

    public String getMatricula() {
        return matricula;
    }

    public void setCpfTrab(final String cpfTrab) {
        this.cpfTrab = cpfTrab;
    }

    public void setMatricula(final String matricula) {
        this.matricula = matricula;
    }

}
