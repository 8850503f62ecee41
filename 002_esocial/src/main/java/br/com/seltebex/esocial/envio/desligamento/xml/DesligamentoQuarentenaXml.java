/*
 * Holds the formatted quarantine end date from the termination model for the quarentena group. The
 * parent discards the group when this single field is null.
 */
package br.com.seltebex.esocial.envio.desligamento.xml;

import br.com.seltebex.esocial.envio.configuracao.ComunsEsocial;
import br.com.seltebex.esocial.model.desligamento.DesligamentoModel;

import com.thoughtworks.xstream.annotations.XStreamAlias;

@XStreamAlias("quarentena")
public class DesligamentoQuarentenaXml {

    private String dtFimQuar;

    public DesligamentoQuarentenaXml(final DesligamentoModel model) {
        if (model != null) {
            // The date is formatted here, so the field holds the XML date text rather than the
            // model's date value.
            dtFimQuar = ComunsEsocial.formatarDataEsocial(model.getDtFimQuar());
        }
    }

    public String getDtFimQuar() {
        return dtFimQuar;
    }

    public void setDtFimQuar(final String dtFimQuar) {
        this.dtFimQuar = dtFimQuar;
    }

}
