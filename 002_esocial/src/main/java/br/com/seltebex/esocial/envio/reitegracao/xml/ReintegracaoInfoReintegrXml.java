/*
 * Turns the reinstatement model into the string fields of the infoReintegr element. The type
 * becomes its export code, the two dates are formatted with ComunsEsocial.formatarDataEsocial, and
 * the two numbers are copied unchanged.
 */
package br.com.seltebex.esocial.envio.reitegracao.xml;

import br.com.seltebex.esocial.envio.ValidadorUtils;
import br.com.seltebex.esocial.envio.configuracao.ComunsEsocial;
import br.com.seltebex.esocial.model.reintegracao.ReintegracaoModel;

import com.thoughtworks.xstream.annotations.XStreamAlias;

@XStreamAlias("infoReintegr")
public class ReintegracaoInfoReintegrXml {

    private String tpReint;
    private String nrProcJud;
    private String nrLeiAnistia;
    private String dtEfetRetorno;
    private String dtEfeito;

    /**
     * A null model leaves every field null. A missing type or date also leaves its field null, and
     * XStream by default omits null fields from the output.
     */
    public ReintegracaoInfoReintegrXml(ReintegracaoModel model) {
        if(model != null) {
            // The filled check guards the getCodigoExportacao call, so an absent type does not
            // fail here.
            if(ValidadorUtils.preenchido(model.getTpReint())) {
                this.tpReint = model.getTpReint().getCodigoExportacao();
            }
            // No presence or length rule is applied here. Those rules are in
            // ReintegracaoInfoReintgrValidador, which checks the VO rather than this model.
            this.nrProcJud = model.getNrProcJud();
            this.nrLeiAnistia = model.getNrLeiAnistia();
            if(model.getDtEfetRetorno() != null) {
                this.dtEfetRetorno = ComunsEsocial.formatarDataEsocial(model.getDtEfetRetorno());
            }
            if(model.getDtEfeito() != null) {
                this.dtEfeito = ComunsEsocial.formatarDataEsocial(model.getDtEfeito());
            }
        }
    }

    public String getTpReint() {
        return this.tpReint;
    }

    public String getNrProcJud() {
        return this.nrProcJud;
    }

    public String getNrLeiAnistia() {
        return this.nrLeiAnistia;
    }

    public String getDtEfetRetorno() {
        return this.dtEfetRetorno;
    }

    public String getDtEfeito() {
        return this.dtEfeito;
    }

    public void setTpReint(final String tpReint) {
        this.tpReint = tpReint;
    }

    public void setNrProcJud(final String nrProcJud) {
        this.nrProcJud = nrProcJud;
    }

    public void setNrLeiAnistia(final String nrLeiAnistia) {
        this.nrLeiAnistia = nrLeiAnistia;
    }

    public void setDtEfetRetorno(final String dtEfetRetorno) {
        this.dtEfetRetorno = dtEfetRetorno;
    }

    public void setDtEfeito(final String dtEfeito) {
        this.dtEfeito = dtEfeito;
    }
}
