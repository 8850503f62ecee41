/*
 * Builds the vinculo XML node of a contract. The social security regime becomes its export code,
 * and infoRegimeTrab is added when its guard allows it. For a non-null model, infoContrato is
 * always built from the same model. Each nested class then pulls its own fields from that model,
 * and XStream writes these three fields in declaration order.
 */
package br.com.seltebex.esocial.envio.contrato.comvinculo.xml;

import br.com.seltebex.esocial.envio.ValidadorUtils;
import br.com.seltebex.esocial.model.contrato.comvinculo.ContratoTrabalhadorComVinculoModel;
import br.com.seltebex.esocial.model.types.RegimePrevidenciarioType;
import br.com.seltebex.esocial.model.types.RegimeTrabalhistaType;

import com.thoughtworks.xstream.annotations.XStreamAlias;

@XStreamAlias(value = "vinculo")
public class ContratoComVinculoVinculoXml {

    private String tpRegPrev;

    private ContratoComVinculoInfoRegimeTrabXml infoRegimeTrab;
    private ContratoComVinculoInfoContratoXml infoContrato;

    public ContratoComVinculoVinculoXml(final ContratoTrabalhadorComVinculoModel contratoTrabalhador) {
        if(contratoTrabalhador != null) {
            if(ValidadorUtils.preenchido(contratoTrabalhador.getTpRegPrev())) {
                this.tpRegPrev = contratoTrabalhador.getTpRegPrev().getCodigoExportacao();
            }

            if(deveConstruirInfoRegimeTrab(contratoTrabalhador)) {
                this.infoRegimeTrab = new ContratoComVinculoInfoRegimeTrabXml(contratoTrabalhador);
            }
            // Unlike the other children, this one has no guard, so every vinculo built from a
            // non-null model contains infoContrato.
            this.infoContrato = new ContratoComVinculoInfoContratoXml(contratoTrabalhador);
        }
    }

    /**
     * Returns false for the pairing of the general social security regime with the statutory
     * labour regime, whatever regime data is present. Otherwise it returns true when celetista or
     * estatutario data exists. For example, GERAL with ESTATUTARIO gives false even when
     * estatutario is set, while GERAL with a celetista model gives true.
     */
    private boolean deveConstruirInfoRegimeTrab(final ContratoTrabalhadorComVinculoModel contratoTrabalhador) {
        if(RegimePrevidenciarioType.GERAL.equals(contratoTrabalhador.getTpRegPrev()) &&
           RegimeTrabalhistaType.ESTATUTARIO.equals(contratoTrabalhador.getTpRegTrab())) return false;

        return (contratoTrabalhador.getCeletista() != null || contratoTrabalhador.getEstatutario() != null);
    }

    public String getTpRegPrev() {
        return this.tpRegPrev;
    }

    public ContratoComVinculoInfoRegimeTrabXml getInfoRegimeTrab() {
        return this.infoRegimeTrab;
    }

    public ContratoComVinculoInfoContratoXml getInfoContrato() {
        return this.infoContrato;
    }

    public void setTpRegPrev(final String tpRegPrev) {
        this.tpRegPrev = tpRegPrev;
    }

    public void setInfoRegimeTrab(final ContratoComVinculoInfoRegimeTrabXml infoRegimeTrab) {
        this.infoRegimeTrab = infoRegimeTrab;
    }

    public void setInfoContrato(final ContratoComVinculoInfoContratoXml infoContrato) {
        this.infoContrato = infoContrato;
    }
}
