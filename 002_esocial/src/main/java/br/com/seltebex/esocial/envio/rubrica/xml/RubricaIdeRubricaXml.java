/*
 * Builds the ideRubrica XML element from a RubricaModel, holding its code, table identifier and
 * validity period as strings. The constructor copies the identifiers, raises a start of validity
 * that is earlier than the employer's to the employer's value, and formats both periods through
 * ComunsEsocial.formatarPeriodo. The setters let callers override any field afterwards.
 */
package br.com.seltebex.esocial.envio.rubrica.xml;

import br.com.seltebex.esocial.envio.configuracao.ComunsEsocial;
import br.com.seltebex.esocial.model.rubrica.RubricaModel;

import com.thoughtworks.xstream.annotations.XStreamAlias;

@XStreamAlias("ideRubrica")
public class RubricaIdeRubricaXml {

    private String codRubr;
    private String ideTabRubr;
    private String iniValid;
    private String fimValid;

    public RubricaIdeRubricaXml(RubricaModel rubrica, Integer inicioDaValidadeDoEmpregador) {
        // A null rubrica leaves every field null.
        if (rubrica == null) { return; }

        this.codRubr = rubrica.getCodRubr();
        this.ideTabRubr = rubrica.getIdeTabRubr();

        // Rubricas com data inicial da validade inferior a do empregador, serão enviadas com a data do empregador
        if ((inicioDaValidadeDoEmpregador != null) && (rubrica.getIniValid() < inicioDaValidadeDoEmpregador)) {
            this.iniValid = ComunsEsocial.formatarPeriodo(inicioDaValidadeDoEmpregador);
        } else {
            this.iniValid = ComunsEsocial.formatarPeriodo(rubrica.getIniValid());
        }

        // When the end of validity equals 999912, fimValid stays null, so XStream does not write
        // the element.
        if (999912 != rubrica.getFimValid().intValue()) {
            this.fimValid = ComunsEsocial.formatarPeriodo(rubrica.getFimValid());
        }
    }

    //region GETS
    public String getCodRubr() {
        return codRubr;
    }

    public String getIdeTabRubr() {
        return ideTabRubr;
    }

    public String getIniValid() {
        return iniValid;
    }

    public String getFimValid() {
        return fimValid;
    }
    //endregion

    public void setCodRubr(final String codRubr) {
        this.codRubr = codRubr;
    }

    public void setIdeTabRubr(final String ideTabRubr) {
        this.ideTabRubr = ideTabRubr;
    }

    public void setIniValid(final String iniValid) {
        this.iniValid = iniValid;
    }

    public void setFimValid(final String fimValid) {
        this.fimValid = fimValid;
    }
}
