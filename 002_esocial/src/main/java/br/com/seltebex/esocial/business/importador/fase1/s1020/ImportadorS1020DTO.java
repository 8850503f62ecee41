/*
 * Carries the receipt fields specific to S-1020 on top of ImportadorReciboBase: the lotação code
 * and the validity start and end. Together with the client, these locate the stored lotação when a
 * receipt is imported.
 */
package br.com.seltebex.esocial.business.importador.fase1.s1020;

import br.com.seltebex.esocial.business.importador.recibo.comuns.ImportadorReciboBase;

public class ImportadorS1020DTO extends ImportadorReciboBase{

    private String    codLotacao;
    private Integer   iniValid;
    private Integer   fimValid;

    public String getCodLotacao(){
        return codLotacao;
    }

    public Integer getIniValid(){
        return iniValid;
    }

    public Integer getFimValid(){
        return fimValid;
    }

    public void setCodLotacao(final String codLotacao){
        this.codLotacao = codLotacao;
    }

    public void setIniValid(final Integer iniValid){
        this.iniValid = iniValid;
    }

    public void setFimValid(final Integer fimValid){
        this.fimValid = fimValid;
    }
}
