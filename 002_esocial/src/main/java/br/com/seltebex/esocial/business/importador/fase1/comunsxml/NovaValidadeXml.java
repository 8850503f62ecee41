/*
 * Plain holder for the two text bounds of a validity period, iniValid and fimValid, with getters
 * and setters and no checks.
 */
package br.com.seltebex.esocial.business.importador.fase1.comunsxml;

public class NovaValidadeXml {

    private String iniValid;
    private String fimValid;

    public String getIniValid() {
        return this.iniValid;
    }

    public String getFimValid() {
        return this.fimValid;
    }

    public void setIniValid(final String iniValid) {
        this.iniValid = iniValid;
    }

    public void setFimValid(final String fimValid) {
        this.fimValid = fimValid;
    }
}
