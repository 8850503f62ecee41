package br.com.seltebex.esocial.envio.afastamento.xml;

import br.com.seltebex.esocial.envio.ValidadorUtils;
import br.com.seltebex.esocial.model.afastamento.AfastamentoModel;

import com.thoughtworks.xstream.annotations.XStreamAlias;

/**
 * Informação sobre mandato Eletivo - grupo iniAfastamento
 */
@XStreamAlias("infoMandElet")
public class AfastamentoInfoMandEletXml {


    /**
     * Informar o número de inscrição do órgão ao qual o trabalhador exerceu atividade sob a égide de mandato eletivo
     */
    private String cnpjMandElet;

    /**
     * Informar se o mandato eletivo está sujeito ao Regime Geral de Previdência Social ou possui Regime Próprio.
     */
    private String indRemunCargo;

    /**
     * cnpjMandElet is copied unchecked. A null model leaves both fields null, so iniAfastamento
     * can drop the group.
     */
    public AfastamentoInfoMandEletXml(AfastamentoModel model) {
        if (model != null) {
            this.cnpjMandElet = model.getCnpjMandElet();

            // indRemunCargo is written as its export code, and only when preenchido accepts it.
            // This also keeps getCodigoExportacao from being called on a missing value.
            if (ValidadorUtils.preenchido(model.getIndRemunCargo())) {
                this.indRemunCargo = model.getIndRemunCargo().getCodigoExportacao();
            }
        }
    }

    public String getCnpjMandElet() {
        return cnpjMandElet;
    }

    public String getIndRemunCargo() {
        return indRemunCargo;
    }

    public void setCnpjMandElet(String cnpjMandElet) {
        this.cnpjMandElet = cnpjMandElet;
    }

    public void setIndRemunCargo(String indRemunCargo) {
        this.indRemunCargo = indRemunCargo;
    }
}
