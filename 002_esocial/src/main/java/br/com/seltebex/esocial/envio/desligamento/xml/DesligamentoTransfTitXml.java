/*
 * Holds the substitute CPF and the birth date for the transfTit group, read from the termination
 * model's TransfTit getters. The parent keeps the group if either value is non-null.
 */
package br.com.seltebex.esocial.envio.desligamento.xml;

import br.com.seltebex.esocial.envio.configuracao.ComunsEsocial;
import br.com.seltebex.esocial.model.desligamento.DesligamentoModel;

import com.thoughtworks.xstream.annotations.XStreamAlias;

@XStreamAlias("transfTit")
public class DesligamentoTransfTitXml {

    /**
     * XStream takes the element name from the field name, so renaming this field changes the
     * cpfSubstitudo element in the output.
     */
    private String cpfSubstitudo;
    private String dtNascto;

    public DesligamentoTransfTitXml(final DesligamentoModel model) {
        if (model != null) {
            cpfSubstitudo = model.getCpfSubstitudoTransfTit();
            // The birth date is turned into the XML date text here, while the CPF is copied as is.
            dtNascto = ComunsEsocial.formatarDataEsocial(model.getDtNasctoTransfTit());
        }
    }

    public String getCpfSubstitudo() {
        return cpfSubstitudo;
    }

    public String getDtNascto() {
        return dtNascto;
    }

    public void setCpfSubstitudo(final String cpfSubstitudo) {
        this.cpfSubstitudo = cpfSubstitudo;
    }

    public void setDtNascto(final String dtNascto) {
        this.dtNascto = dtNascto;
    }

}
