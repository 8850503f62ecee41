package br.com.seltebex.esocial.envio.afastamento.xml;

import br.com.seltebex.esocial.envio.ValidadorUtils;
import br.com.seltebex.esocial.model.afastamento.AfastamentoModel;

import com.thoughtworks.xstream.annotations.XStreamAlias;

/**
 * Informações de cessão - grupo iniAfastamento
 */
@XStreamAlias("infoCessao")
public class AfastamentoInfoCessaoXml {


    /**
     * Informar o número de inscrição do cessionário do trabalhador.
     */
    private String cnpjCess;

    /**
     * Informar o ônus da remuneração do trabalhador estando à disposição no período – Cedente.
     */
    private String infOnus;

    /**
     * A null model leaves both fields null, which lets iniAfastamento discard this group.
     */
    public AfastamentoInfoCessaoXml(AfastamentoModel model) {
        if (model != null) {
            this.cnpjCess = model.getCnpjCess();

            // The export code is taken only when preenchido accepts infOnus. Otherwise the field
            // stays null and no infOnus element is written.
            if (ValidadorUtils.preenchido(model.getInfOnus())) {
                this.infOnus = model.getInfOnus().getCodigoExportacao();
            }
        }
    }

    public String getCnpjCess() {
        return cnpjCess;
    }

    public String getInfOnus() {
        return infOnus;
    }

    public void setCnpjCess(String cnpjCess) {
        this.cnpjCess = cnpjCess;
    }

    public void setInfOnus(String infOnus) {
        this.infOnus = infOnus;
    }
}
