/*
 * Builds the remuneracao XML node. The fixed salary amount is formatted by
 * ComunsEsocial.formatarValorEsocial, the salary unit becomes its export code, and the variable
 * salary description is copied unchanged. The contract node creates this only when its guard finds
 * a salary value or unit.
 */
package br.com.seltebex.esocial.envio.contrato.comvinculo.xml;

import br.com.seltebex.esocial.envio.ValidadorUtils;
import br.com.seltebex.esocial.envio.configuracao.ComunsEsocial;
import br.com.seltebex.esocial.model.contrato.comvinculo.ContratoTrabalhadorComVinculoModel;

import com.thoughtworks.xstream.annotations.XStreamAlias;

@XStreamAlias(value = "remuneracao")
public class ContratoComVinculoRemuneracaoXml {

    private String vrSalFx;
    private String undSalFixo;
    private String dscSalVar;

    public ContratoComVinculoRemuneracaoXml(final ContratoTrabalhadorComVinculoModel trabalhadorComVinculo) {
        if(trabalhadorComVinculo != null) {
            // formatarValorEsocial is called even when getVrSalFx is null, so its handling of null
            // decides what this field holds in that case.
            this.vrSalFx = ComunsEsocial.formatarValorEsocial(trabalhadorComVinculo.getVrSalFx());
            // The unit is converted only when preenchido accepts it; otherwise undSalFixo stays
            // null and no element is written.
            if(ValidadorUtils.preenchido(trabalhadorComVinculo.getUndSalFixo())) {
                this.undSalFixo = trabalhadorComVinculo.getUndSalFixo().getCodigoExportacao();
            }
            this.dscSalVar = trabalhadorComVinculo.getDscSalVar();
        }
    }

    public String getVrSalFx() {
        return this.vrSalFx;
    }

    public String getUndSalFixo() {
        return this.undSalFixo;
    }

    public String getDscSalVar() {
        return this.dscSalVar;
    }

    public void setVrSalFx(final String vrSalFx) {
        this.vrSalFx = vrSalFx;
    }

    public void setUndSalFixo(final String undSalFixo) {
        this.undSalFixo = undSalFixo;
    }

    public void setDscSalVar(final String dscSalVar) {
        this.dscSalVar = dscSalVar;
    }
}
