/*
 * Converts the pay data of a with-contract worker's contract into the remuneracao XML element.
 * ComunsEsocial.formatarValorEsocial formats the fixed salary value. The salary unit is reduced to
 * its export code, and the variable-salary description is copied unchanged.
 */
package br.com.seltebex.esocial.envio.cadastroinicial.comvinculo.xml;

import br.com.seltebex.esocial.envio.ValidadorUtils;
import br.com.seltebex.esocial.envio.configuracao.ComunsEsocial;
import br.com.seltebex.esocial.model.contrato.comvinculo.ContratoTrabalhadorComVinculoModel;

import com.thoughtworks.xstream.annotations.XStreamAlias;

@XStreamAlias("remuneracao")
public class CadIniTrabComVinculoRemuneracaoXml {

    private String vrSalFx;
    private String undSalFixo;
    private String dscSalVar;

    /**
     * A null contract yields an empty element with all three fields null.
     */
    public CadIniTrabComVinculoRemuneracaoXml(ContratoTrabalhadorComVinculoModel contratoTrabalhadorComVinculo) {
        if (contratoTrabalhadorComVinculo != null) {
            this.vrSalFx = ComunsEsocial.formatarValorEsocial(contratoTrabalhadorComVinculo.getVrSalFx());

            // The unit is converted only when ValidadorUtils.preenchido accepts it. Otherwise
            // undSalFixo stays null and XStream leaves it out of the element.
            if (ValidadorUtils.preenchido(contratoTrabalhadorComVinculo.getUndSalFixo())) {
                this.undSalFixo = contratoTrabalhadorComVinculo.getUndSalFixo().getCodigoExportacao();
            }

            this.dscSalVar = contratoTrabalhadorComVinculo.getDscSalVar();
        }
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

    public void setVrSalFx(String vrSalFx) {
        this.vrSalFx = vrSalFx;
    }

    public void setUndSalFixo(String undSalFixo) {
        this.undSalFixo = undSalFixo;
    }

    public void setDscSalVar(String dscSalVar) {
        this.dscSalVar = dscSalVar;
    }
}
