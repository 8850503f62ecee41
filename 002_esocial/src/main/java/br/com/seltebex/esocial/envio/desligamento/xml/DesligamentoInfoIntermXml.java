/*
 * Maps one intermittent-work day from the model into an infoInterm element: the day is turned into
 * text with toString and the hours are copied as given.
 */
package br.com.seltebex.esocial.envio.desligamento.xml;

import br.com.seltebex.esocial.model.desligamento.DesligamentoTrabalhoIntermitenteModel;

import com.thoughtworks.xstream.annotations.XStreamAlias;

@XStreamAlias("infoInterm")
public class DesligamentoInfoIntermXml {

    private String dia;
    private String hrsTrab;

    public DesligamentoInfoIntermXml(final DesligamentoTrabalhoIntermitenteModel model) {
        if (model != null) {
            // A non-null model must carry a non-null day, because toString is called on it
            // directly; a null model skips both fields.
            dia = model.getDia().toString();
            hrsTrab = model.getHrsTrab();
        }
    }

    public String getDia() {
        return dia;
    }

    public String getHrsTrab() {
        return hrsTrab;
    }

    public void setDia(final String dia) {
        this.dia = dia;
    }

    public void setHrsTrab(final String hrsTrab) {
        this.hrsTrab = hrsTrab;
    }

}
