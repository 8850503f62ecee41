/*
 * Builds the "ideProcesso" element with the process type, the process number and the start and end
 * validity periods, with the periods formatted by ComunsEsocial.formatarPeriodo. A null process
 * leaves every field null, so no child elements are written. The two constructors differ only in
 * where the start period comes from and in whether a null start period is skipped.
 */
package br.com.seltebex.esocial.envio.processo.grupo;

import br.com.seltebex.esocial.envio.configuracao.ComunsEsocial;
import br.com.seltebex.esocial.model.processo.InformacaoProcessoModel;

import com.thoughtworks.xstream.annotations.XStreamAlias;

@XStreamAlias("ideProcesso")
public class IdentificacaoProcessoXml {

    private String tpProc;
    private String nrProc;
    private String iniValid;
    private String fimValid;

    public IdentificacaoProcessoXml(InformacaoProcessoModel processo, Integer inicioValidade) {
        if (processo != null) {
            this.tpProc = processo.getTipoProcesso();
            this.nrProc = processo.getNumeroProcesso();
            // A null argument leaves iniValid null, so the start period is simply omitted.
            if (inicioValidade != null) {
                this.iniValid = ComunsEsocial.formatarPeriodo(inicioValidade);
            }
            // o periodo 999912 nao e enviado como fim de validade
            if (processo.getFimValidade() != null && processo.getFimValidade() != 999912) {
                this.fimValid = ComunsEsocial.formatarPeriodo(processo.getFimValidade());
            }
        }
    }


    public IdentificacaoProcessoXml(InformacaoProcessoModel processo) {
        if (processo != null) {
            this.tpProc = processo.getTipoProcesso();
            this.nrProc = processo.getNumeroProcesso();
            // Here the model's start period is formatted without a null check, unlike the
            // argument-based constructor.
            this.iniValid = ComunsEsocial.formatarPeriodo(processo.getInicioValidade());
            // Same end-period rule as the first constructor: null or 999912 leaves fimValid null.
            if (processo.getFimValidade() != null && processo.getFimValidade() != 999912) {
                this.fimValid = ComunsEsocial.formatarPeriodo(processo.getFimValidade());
            }
        }
    }


    public String getTpProc() {
        return tpProc;
    }

    public String getNrProc() {
        return nrProc;
    }

    public String getIniValid() {
        return iniValid;
    }

    public String getFimValid() {
        return fimValid;
    }

    public void setTpProc(final String tpProc) {
        this.tpProc = tpProc;
    }

    public void setNrProc(final String nrProc) {
        this.nrProc = nrProc;
    }

    public void setIniValid(final String iniValid) {
        this.iniValid = iniValid;
    }

    public void setFimValid(final String fimValid) {
        this.fimValid = fimValid;
    }
}
