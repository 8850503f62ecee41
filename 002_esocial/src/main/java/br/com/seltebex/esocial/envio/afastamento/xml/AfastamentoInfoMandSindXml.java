package br.com.seltebex.esocial.envio.afastamento.xml;

import br.com.seltebex.esocial.envio.ValidadorUtils;
import br.com.seltebex.esocial.model.afastamento.AfastamentoModel;

import com.thoughtworks.xstream.annotations.XStreamAlias;

/**
 * Informação sobre Mandato Sindical - Grupo iniAfastamento
 */
@XStreamAlias(value = "iniAfastamento")
public class AfastamentoInfoMandSindXml {


    /**
     * Informar o número de inscrição da entidade sindical na qual o trabalhador está exercendo mandato sindical.
     */
    private String cnpjSind;

    /**
     * Informar se o afastamento por mandato sindical possui ônus da remuneração.
     */
    private String infOnusRemun;

    /**
     * cnpjSind is copied as given, and a null model leaves both fields null, as in the other
     * iniAfastamento subgroups.
     */
    public AfastamentoInfoMandSindXml(AfastamentoModel model) {
        if (model != null) {
            this.cnpjSind = model.getCnpjSind();

            // infOnusRemun becomes its export code only when preenchido accepts it. Otherwise it
            // stays null and is omitted.
            if (ValidadorUtils.preenchido(model.getInfOnusRemun())) {
                this.infOnusRemun = model.getInfOnusRemun().getCodigoExportacao();
            }
        }
    }

    public String getCnpjSind() {
        return cnpjSind;
    }

    public String getInfOnusRemun() {
        return infOnusRemun;
    }

    public void setCnpjSind(String cnpjSind) {
        this.cnpjSind = cnpjSind;
    }

    public void setInfOnusRemun(String infOnusRemun) {
        this.infOnusRemun = infOnusRemun;
    }
}
