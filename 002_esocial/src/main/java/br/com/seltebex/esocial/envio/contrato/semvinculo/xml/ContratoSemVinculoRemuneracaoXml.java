/*
 * Turns the contract model's remuneration data into strings for XML output. The fixed salary is
 * formatted by ComunsEsocial.formatarValorEsocial. The salary unit becomes its export code. The
 * variable-salary description is copied unchanged.
 */
package br.com.seltebex.esocial.envio.contrato.semvinculo.xml;

import br.com.seltebex.esocial.envio.ValidadorUtils;
import br.com.seltebex.esocial.envio.configuracao.ComunsEsocial;
import br.com.seltebex.esocial.model.contrato.semvinculo.ContratoTrabalhadorSemVinculoModel;

public class ContratoSemVinculoRemuneracaoXml {

    private String vrSalFx;

    private String undSalFixo;

    private String dscSalVar;

    /**
     * contratoModel is dereferenced with no null check, so callers must pass a non-null model.
     */
    public ContratoSemVinculoRemuneracaoXml(ContratoTrabalhadorSemVinculoModel contratoModel) {


        // A null salary skips formatting and leaves vrSalFx null.
        if (contratoModel.getVrSalFx() != null) {
            this.vrSalFx = ComunsEsocial.formatarValorEsocial(contratoModel.getVrSalFx());
        }

        // The unit is converted only when ValidadorUtils.preenchido accepts it; otherwise
        // undSalFixo stays null.
        if (ValidadorUtils.preenchido(contratoModel.getUndSalFixo())) {
            this.undSalFixo = contratoModel.getUndSalFixo().getCodigoExportacao();
        }

        this.dscSalVar = contratoModel.getDscSalVar();
    }

    /**
     * @return the vrSalFx
     */
    public String getVrSalFx() {
        return vrSalFx;
    }

    /**
     * @return the undSalFixo
     */
    public String getUndSalFixo() {
        return undSalFixo;
    }

    /**
     * @return the dscSalVar
     */
    public String getDscSalVar() {
        return dscSalVar;
    }

    /**
     * @param vrSalFx the vrSalFx to set
     */
    public void setVrSalFx(final String vrSalFx) {
        this.vrSalFx = vrSalFx;
    }

    /**
     * @param undSalFixo the undSalFixo to set
     */
    public void setUndSalFixo(final String undSalFixo) {
        this.undSalFixo = undSalFixo;
    }

    /**
     * @param dscSalVar the dscSalVar to set
     */
    public void setDscSalVar(final String dscSalVar) {
        this.dscSalVar = dscSalVar;
    }
}
