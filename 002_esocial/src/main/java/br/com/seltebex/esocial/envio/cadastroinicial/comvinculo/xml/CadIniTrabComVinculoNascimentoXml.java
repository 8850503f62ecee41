/*
 * Fills the nascimento XML element from a worker model with three values: the birth date formatted
 * through ComunsEsocial, and the birth country and nationality copied as given.
 */
package br.com.seltebex.esocial.envio.cadastroinicial.comvinculo.xml;

import br.com.seltebex.esocial.envio.configuracao.ComunsEsocial;
import br.com.seltebex.esocial.model.trabalhador.TrabalhadorModel;

import com.thoughtworks.xstream.annotations.XStreamAlias;

@XStreamAlias("nascimento")
public class CadIniTrabComVinculoNascimentoXml {

    private String dtNascto;
    private String paisNascto;
    private String paisNac;

    public CadIniTrabComVinculoNascimentoXml(TrabalhadorModel trabalhadorModel) {
        if(trabalhadorModel != null) {
            // The birth date is read from the worker's linked person record. Only the worker
            // itself is null-checked, so a non-null worker must also have getPessoa() non-null
            // here.
            this.dtNascto = ComunsEsocial.formatarDataEsocial(trabalhadorModel.getPessoa().getDtNascto());
            this.paisNascto = trabalhadorModel.getPaisNascto();
            this.paisNac = trabalhadorModel.getPaisNac();
        }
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

    public void setDtNascto(String dtNascto) {
        this.dtNascto = dtNascto;
    }

    public void setPaisNascto(String paisNascto) {
        this.paisNascto = paisNascto;
    }

    public void setPaisNac(String paisNac) {
        this.paisNac = paisNac;
    }
}
