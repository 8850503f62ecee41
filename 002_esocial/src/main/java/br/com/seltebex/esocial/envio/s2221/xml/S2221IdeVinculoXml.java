/*
 * Holds the worker identification group (CPF and registration) for the event XML. It is built from
 * either the stored exam record or the integration DTO, and the fields are copied as they are,
 * with no formatting.
 */
package br.com.seltebex.esocial.envio.s2221.xml;

import br.com.seltebex.esocial.business.integracao.s2221.dto.IdeVinculoDTO;
import br.com.seltebex.esocial.model.exame.toxicologico.ExameToxicologicoModel;

import com.thoughtworks.xstream.annotations.XStreamAlias;

@XStreamAlias("evtMonit")
public class S2221IdeVinculoXml {

    private String cpfTrab;
    private String matricula;

    public S2221IdeVinculoXml(ExameToxicologicoModel model) {

        // A null source leaves both fields null, and XStream omits null fields, so the group is
        // written empty instead of failing.
        if (model == null) {
            return;
        }

        this.cpfTrab = model.getCpfTrab();
        this.matricula = model.getMatricula();
    }

    public S2221IdeVinculoXml(IdeVinculoDTO dto) {

        if (dto == null) {
            return;
        }

        this.cpfTrab = dto.getCpfTrab();
        this.matricula = dto.getMatricula();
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
