/*
 * Builds the ideEstab group: inscription type and number, plus the validity period formatted by
 * ComunsEsocial.formatarPeriodo. The two constructors differ only in where iniValid comes from.
 */
package br.com.seltebex.esocial.envio.estabelecimento.grupo;

import br.com.seltebex.esocial.envio.configuracao.ComunsEsocial;
import br.com.seltebex.esocial.model.estabelecimento.EstabelecimentoModel;

import com.thoughtworks.xstream.annotations.XStreamAlias;

/**
 * Grupo ideEstab.
 */
@XStreamAlias("ideEstab")
public class IdentificacaoEstabelecimentoXml {

    private String tpInsc;

    private String nrInsc;

    private String iniValid;

    private String fimValid;

    /**
     * iniValid comes from the caller and stays null when inicioValidade is null; a null
     * estabelecimento leaves all fields null.
     */
    public IdentificacaoEstabelecimentoXml(final EstabelecimentoModel estabelecimento,
            final Integer inicioValidade) {

        if (estabelecimento != null) {
            this.tpInsc = estabelecimento.getTipoInscricao();
            this.nrInsc = estabelecimento.getNumeroInscricao();

            if (inicioValidade != null) {
                this.iniValid = ComunsEsocial.formatarPeriodo(inicioValidade);
            }

            // getFimValidade is unboxed to compare with the int literal, so this is a numeric
            // test. fimValid stays null, and is not written, when the end is absent or equals
            // 999912.
            if (estabelecimento.getFimValidade() != null && estabelecimento.getFimValidade() != 999912) {
                this.fimValid = ComunsEsocial.formatarPeriodo(estabelecimento.getFimValidade());
            }
        }

    }

    public IdentificacaoEstabelecimentoXml(final EstabelecimentoModel estabelecimento) {
        if (estabelecimento != null) {
            this.tpInsc = estabelecimento.getTipoInscricao();
            this.nrInsc = estabelecimento.getNumeroInscricao();

            // Always formatted from the model, even when getInicioValidade returns null.
            this.iniValid = ComunsEsocial.formatarPeriodo(estabelecimento.getInicioValidade());

            if (estabelecimento.getFimValidade() != null && estabelecimento.getFimValidade() != 999912) {
                this.fimValid = ComunsEsocial.formatarPeriodo(estabelecimento.getFimValidade());
            }
        }
    }

    public String getTpInsc() {
        return tpInsc;
    }

    public String getNrInsc() {
        return nrInsc;
    }

    public String getIniValid() {
        return iniValid;
    }

    public String getFimValid() {
        return fimValid;
    }

    public void setTpInsc(final String tpInsc) {
        this.tpInsc = tpInsc;
    }

    public void setNrInsc(final String nrInsc) {
        this.nrInsc = nrInsc;
    }

    public void setIniValid(final String iniValid) {
        this.iniValid = iniValid;
    }

    public void setFimValid(final String fimValid) {
        this.fimValid = fimValid;
    }

}
