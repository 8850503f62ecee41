/*
 * Turns a contract's fixed salary amount into text through formatarValorEsocial, converts the pay
 * unit to its export code and copies the variable-pay description unchanged.
 */
package br.com.seltebex.esocial.envio.cadastroinicial.semvinculo.xml;

import static br.com.seltebex.esocial.envio.ValidadorUtils.preenchido;
import static br.com.seltebex.esocial.envio.configuracao.ComunsEsocial.formatarValorEsocial;

import br.com.seltebex.esocial.model.contrato.semvinculo.ContratoTrabalhadorSemVinculoModel;

public class CadIniTrabSemVinculRemuneracaoXml {
    private String vrSalFx;

    private String undSalFixo;

    private String dscSalVar;

    public CadIniTrabSemVinculRemuneracaoXml(final ContratoTrabalhadorSemVinculoModel modelo) {
        // There is no null guard on the model. The amount is passed to formatarValorEsocial even
        // when absent, and that method decides the result.
        this.vrSalFx = formatarValorEsocial(modelo.getVrSalFx());

        // The unit stays null when not filled, independent of the amount.
        if (preenchido(modelo.getUndSalFixo())) {
            this.undSalFixo = modelo.getUndSalFixo().getCodigoExportacao();
        }

        this.dscSalVar = modelo.getDscSalVar();
    }

    public String getVrSalFx() {
        return vrSalFx;
    }

    public String getUndSalFixo() {
        return undSalFixo;
    }

    public String getDscSalVar() {
        return dscSalVar;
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
