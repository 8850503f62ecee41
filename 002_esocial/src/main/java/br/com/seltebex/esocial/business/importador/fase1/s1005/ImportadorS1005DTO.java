package br.com.seltebex.esocial.business.importador.fase1.s1005;

import br.com.seltebex.esocial.business.importador.recibo.comuns.ImportadorReciboBase;

/**
 * DTO com as informações do retorno do envio do S-1005
 */
public class ImportadorS1005DTO extends ImportadorReciboBase{
    /**
     * Inscription number used to find the establishment the receipt belongs to.
     */
    private String nrInsc; // Número de Inscrição
    /**
     * Validity bounds as integers, used with nrInsc to select the matching period.
     */
    private Integer iniValid; // Início da validade das informações
    private Integer fimValid; // Fim da validade das informações
    
    public String getNrInsc() {
        return nrInsc;
    }

    public Integer getIniValid() {
        return this.iniValid;
    }

    public Integer getFimValid() {
        return this.fimValid;
    }

    public void setNrInsc(final String nrInsc) {
        this.nrInsc = nrInsc;
    }

    public void setIniValid(final Integer iniValid) {
        this.iniValid = iniValid;
    } 

    public void setFimValid(final Integer fimValid) {
        this.fimValid = fimValid;
    }    
}
