/*
 * Copies a worker's birth date, formatted by formatarDataEsocial, and the two country values from
 * a TrabalhadorModel into strings.
 */
package br.com.seltebex.esocial.envio.cadastroinicial.semvinculo.xml;

import static br.com.seltebex.esocial.envio.configuracao.ComunsEsocial.formatarDataEsocial;

import br.com.seltebex.esocial.model.trabalhador.TrabalhadorModel;

public class CadIniTrabSemVinculNascimentoXml {
    private String dtNascto;

    private String paisNascto;

    private String paisNac;

    public CadIniTrabSemVinculNascimentoXml(final TrabalhadorModel modelo) {

        // The birth date comes from the model's getPessoa() result, so both the model and that
        // result must be non-null or this throws NullPointerException.
        this.dtNascto = formatarDataEsocial(modelo.getPessoa().getDtNascto());
        this.paisNascto = modelo.getPaisNascto();
        this.paisNac = modelo.getPaisNac();
    }

    public String getDtNascto() {
        return dtNascto;
    }

    public String getPaisNascto() {
        return paisNascto;
    }

    public String getPaisNac() {
        return paisNac;
    }

    public void setDtNascto(final String dtNascto) {
        this.dtNascto = dtNascto;
    }

    public void setPaisNascto(final String paisNascto) {
        this.paisNascto = paisNascto;
    }

    public void setPaisNac(final String paisNac) {
        this.paisNac = paisNac;
    }

}
