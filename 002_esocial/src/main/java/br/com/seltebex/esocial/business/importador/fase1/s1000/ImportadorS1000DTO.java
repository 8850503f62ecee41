/*
 * Receipt payload for S-1000. It adds to the shared receipt fields the validity period bounds that
 * ImportadorS1000Business uses, with the client id, to find the employer.
 */
package br.com.seltebex.esocial.business.importador.fase1.s1000;

import br.com.seltebex.esocial.business.importador.recibo.comuns.ImportadorReciboBase;

public class ImportadorS1000DTO extends ImportadorReciboBase {

    private Integer iniValid;
    private Integer fimValid;

    public Integer getIniValid() {
        return iniValid;
    }

    public Integer getFimValid() {
        return fimValid;
    }

    public void setIniValid(Integer iniValid) {
        this.iniValid = iniValid;
    }

    public void setFimValid(Integer fimValid) {
        this.fimValid = fimValid;
    }
}
