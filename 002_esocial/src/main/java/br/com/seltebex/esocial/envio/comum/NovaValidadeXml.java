/*
 * Holds the validity period written as the XStream element "novaValidade". A field left null has
 * no value to write, so the constructors leave a bound null instead of writing a sentinel. The
 * integer constructor also keeps both bounds from falling before the employer's own start period.
 */
package br.com.seltebex.esocial.envio.comum;

import br.com.seltebex.esocial.envio.configuracao.ComunsEsocial;

import com.thoughtworks.xstream.annotations.XStreamAlias;

@XStreamAlias("novaValidade")
public class NovaValidadeXml {

    private String iniValid;
    private String fimValid;

    public NovaValidadeXml(String inicioValidade, String fimValidade) {
        // An input equal to "1900-12" counts as no start, so iniValid stays null.
        if (inicioValidade != null && !"1900-12".equals(inicioValidade)) {
            this.iniValid = inicioValidade;
        }
        // An input equal to "9999-12" counts as an open end, so fimValid stays null.
        if (fimValidade != null && !"9999-12".equals(fimValidade)) {
            this.fimValid = fimValidade;
        }
    }

    /**
     * Periods are integers and are formatted through ComunsEsocial.formatarPeriodo; a fimValid of
     * 999912 leaves the end open (null).
     */
    public NovaValidadeXml(Integer iniValid, Integer fimValid, Integer iniValidEmpregador) {
        if (iniValidEmpregador != null) {
            // A start before the employer's start is raised to the employer's start, so the record
            // never begins before the employer exists.
            if (iniValid < iniValidEmpregador) {
                this.iniValid = ComunsEsocial.formatarPeriodo(iniValidEmpregador);
            } else {
                this.iniValid = ComunsEsocial.formatarPeriodo(iniValid);
            }

            // An end before the employer's start is also set to the employer's start, so both
            // bounds hold the same period.
            if (fimValid < iniValidEmpregador) {
                this.fimValid = ComunsEsocial.formatarPeriodo(iniValidEmpregador);
            } else if (999912 != fimValid) {
                this.fimValid = ComunsEsocial.formatarPeriodo(fimValid);
            }
        } else {
            this.iniValid = ComunsEsocial.formatarPeriodo(iniValid);

            if (999912 != fimValid) {
                this.fimValid = ComunsEsocial.formatarPeriodo(fimValid);
            }
        }
    }

    public String getIniValid() {
        return iniValid;
    }

    public String getFimValid() {
        return fimValid;
    }

    public void setIniValid(final String iniValid) {
        this.iniValid = iniValid;
    }

    public void setFimValid(final String fimValid) {
        this.fimValid = fimValid;
    }

}
