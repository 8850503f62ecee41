/*
 * Holds the receipt fields used to find a stored process, namely its type, number and validity
 * start and end. Instances are filled by ConversaoJsonObjeto.converter and checked, together with
 * the fields inherited from ImportadorReciboBase, by ValidadorImportadorReciboBase.
 */
package br.com.seltebex.esocial.business.importador.fase1.s1070;

import br.com.seltebex.esocial.business.importador.recibo.comuns.ImportadorReciboBase;

public class ImportadorS1070DTO extends ImportadorReciboBase {

    private String tpProc;

    private String nrProc;

    /**
     * Validity is an Integer, in the same form as the validity stored on InformacaoProcessoModel
     * that the lookup compares against.
     */
    private Integer iniValid;

    private Integer fimValid;

    public String getTpProc() {
        return tpProc;
    }

    public String getNrProc() {
        return nrProc;
    }

    public Integer getIniValid() {
        return iniValid;
    }

    public Integer getFimValid() {
        return fimValid;
    }

    public void setTpProc(final String tpProc) {
        this.tpProc = tpProc;
    }

    public void setNrProc(final String nrProc) {
        this.nrProc = nrProc;
    }

    public void setIniValid(final Integer iniValid) {
        this.iniValid = iniValid;
    }

    public void setFimValid(final Integer fimValid) {
        this.fimValid = fimValid;
    }

}
