/*
 * Builds the localTrabGeral XML element from a contract model for a worker without an employment
 * bond. The three fields are filled only when the contract passes a date and category gate. A null
 * contract, or one that fails the gate, leaves every field null.
 */
package br.com.seltebex.esocial.envio.contrato.semvinculo.xml;

import br.com.seltebex.esocial.envio.ValidadorUtils;
import br.com.seltebex.esocial.envio.versaolayout.layout.VersaoSchemaLayoutType;
import br.com.seltebex.esocial.model.contrato.semvinculo.ContratoTrabalhadorSemVinculoModel;

import com.thoughtworks.xstream.annotations.XStreamAlias;

import java.util.Date;

@XStreamAlias(value = "localTrabGeral")
public class ContratoSemVinculoLocalTrabGeralXml {

    private String tpInsc;

    private String nrInsc;

    private String descComp;

    /**
     * Either early return leaves tpInsc, nrInsc and descComp all null. So the element carries data
     * only for contracts that pass the gate.
     */
    public ContratoSemVinculoLocalTrabGeralXml(ContratoTrabalhadorSemVinculoModel contrato) {
        if (contrato == null) {
            return;
        }

        // The contract's dtAlteracao is the date checked against the layout start, under the
        // dtInicio parameter name.
        if (!this.podePreencherGrupoComBaseDtInicioECodCateg(contrato.getDtAlteracao(), contrato.getCodCateg())) {
            return;
        }

        this.setTpInsc(contrato.getTpInscLocalTrabGeral());
        this.setNrInsc(contrato.getNrInscLocalTrabGeral());
        this.setDescComp(contrato.getDescCompLocalTrabGeral());
    }

    /**
     * Returns true only when all four checks pass. The date must be non-null. The category must be
     * non-blank. The date must not fall before the start date of layout version 1.2. The category
     * must be in ValidadorUtils.LISTA_CATEGORIA_LIBERADO_ENVIO_LOCAL_TRAB_GERAL. Since before() is
     * strict, a date equal to the version start passes.
     */
    private boolean podePreencherGrupoComBaseDtInicioECodCateg(Date dtInicio, String codCateg) {

        if (dtInicio == null) {
            return false;
        }

        if (codCateg == null || codCateg.isBlank()) {
            return false;
        }

        if (dtInicio.before(VersaoSchemaLayoutType.VERSAO_1_2.getDataInicioVersao())) {
            return false;
        }

        if (ValidadorUtils.possuiValor(codCateg, ValidadorUtils.LISTA_CATEGORIA_LIBERADO_ENVIO_LOCAL_TRAB_GERAL)) {
            return true;
        }

        return false;
    }

    /**
     * @return the tpInsc
     */
    public String getTpInsc() {
        return tpInsc;
    }

    /**
     * @return the nrInsc
     */
    public String getNrInsc() {
        return nrInsc;
    }

    /**
     * @return the descComp
     */
    public String getDescComp() {
        return descComp;
    }

    /**
     * @param tpInsc the tpInsc to set
     */
    public void setTpInsc(final String tpInsc) {
        this.tpInsc = tpInsc;
    }

    /**
     * @param nrInsc the nrInsc to set
     */
    public void setNrInsc(final String nrInsc) {
        this.nrInsc = nrInsc;
    }

    /**
     * @param descComp the descComp to set
     */
    public void setDescComp(final String descComp) {
        this.descComp = descComp;
    }
}
