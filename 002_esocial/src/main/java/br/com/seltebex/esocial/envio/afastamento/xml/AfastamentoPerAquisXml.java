package br.com.seltebex.esocial.envio.afastamento.xml;

import br.com.seltebex.esocial.envio.configuracao.ComunsEsocial;
import br.com.seltebex.esocial.model.afastamento.AfastamentoModel;

import com.thoughtworks.xstream.annotations.XStreamAlias;

/**
 * perAquis
 */
@XStreamAlias("perAquis")
public class AfastamentoPerAquisXml {


    /**
     * Informar a data do início do período de aquisição referente ao afastamento.
     */
    private String dtInicio;

    /**
     * Informar a data do fim do período de aquisição referente ao afastamento.
     */
    private String dtFim;

    /**
     * Both dates go through formatarDataEsocial. A null model leaves both null, and iniAfastamento
     * then drops perAquis when verificarCamposDaClasseSaoNulos flags it.
     */
    public AfastamentoPerAquisXml(AfastamentoModel model) {
        if (model != null) {
            this.dtInicio = ComunsEsocial.formatarDataEsocial(model.getDtInicio());
            this.dtFim = ComunsEsocial.formatarDataEsocial(model.getDtFim());
        }
    }

    public String getDtInicio() {
        return dtInicio;
    }

    public String getDtFim() {
        return dtFim;
    }

    public void setDtInicio(String dtInicio) {
        this.dtInicio = dtInicio;
    }

    public void setDtFim(String dtFim) {
        this.dtFim = dtFim;
    }
}
