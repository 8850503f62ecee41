/*
 * Builds the ideVinculo element from the worker identification held in an EvtDesligDTO, copying
 * cpfTrab and matricula as text.
 */
package br.com.seltebex.esocial.envio.s2299.xml;

import br.com.seltebex.esocial.business.integracao.s2299.dto.EvtDesligDTO;

import com.thoughtworks.xstream.annotations.XStreamAlias;

@XStreamAlias("ideVinculo")
public class S2299IdeVinculoXml {

    private String cpfTrab;

    private String matricula;

    public S2299IdeVinculoXml(EvtDesligDTO eventoRegistro) {
        // With a null event DTO both fields stay null; otherwise both values come from its
        // ideVinculo object.
        if (eventoRegistro != null) {
            this.cpfTrab = eventoRegistro.getIdeVinculo().getCpfTrab();
            this.matricula = eventoRegistro.getIdeVinculo().getMatricula();
        }
    }

    public String getCpfTrab() {
        return cpfTrab;
    }

    public String getMatricula() {
        return matricula;
    }

    public void setCpfTrab(String cpfTrab) {
        this.cpfTrab = cpfTrab;
    }

    public void setMatricula(String matricula) {
        this.matricula = matricula;
    }
}
