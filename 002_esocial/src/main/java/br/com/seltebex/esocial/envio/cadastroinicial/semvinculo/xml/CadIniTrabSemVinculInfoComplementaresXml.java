/*
 * Decides which optional groups of ContratoTrabalhadorSemVinculoModel appear as child elements.
 * Each child is created only when its part of the model carries data and is left null otherwise,
 * so XStream omits it. Plain contract fields are tested by the two private helpers, nested models
 * by a null check plus ComunsEsocial.verificarCamposDaClasseSaoNulos, and localTrabGeral by
 * building it first and discarding it afterwards.
 */
package br.com.seltebex.esocial.envio.cadastroinicial.semvinculo.xml;

import br.com.seltebex.esocial.envio.ValidadorUtils;
import br.com.seltebex.esocial.envio.configuracao.ComunsEsocial;
import br.com.seltebex.esocial.model.contrato.semvinculo.ContratoTrabalhadorSemVinculoModel;

import com.thoughtworks.xstream.annotations.XStreamAlias;

import lombok.Getter;
import lombok.Setter;

public class CadIniTrabSemVinculInfoComplementaresXml {
    @Getter
    @Setter
    private CadIniTrabSemVinculCargoFuncaoXml cargoFuncao;
    @Getter
    @Setter
    private CadIniTrabSemVinculRemuneracaoXml remuneracao;
    /**
     * The alias names the element FGTS instead of the field name fgts.
     */
    @Getter
    @Setter
    @XStreamAlias("FGTS")
    private CadIniTrabSemVinculFgtsXml fgts;
    @Getter
    @Setter
    private CadIniTrabSemVinculInfoDirigenteSindicalXml infoDirigenteSindical;
    @Getter
    @Setter
    private CadIniTrabSemVinculInfoTrabCedidoXml infoTrabCedido;
    @Getter
    @Setter
    private CadIniTrabSemVinculInfoMandEletXml infoMandElet;
    @Getter
    @Setter
    private CadIniTrabSemVinculInfoEstagiarioXml infoEstagiario;
    @Getter
    @Setter
    private CadIniTrabSemVinculoLocalTrabGeralXml localTrabGeral;

    public CadIniTrabSemVinculInfoComplementaresXml(ContratoTrabalhadorSemVinculoModel model) {
        if (possuiDadosCargoFuncao(model)) {
            this.cargoFuncao = new CadIniTrabSemVinculCargoFuncaoXml(model);
        }

        if (possuiDadosRemuneracao(model)) {
            this.remuneracao = new CadIniTrabSemVinculRemuneracaoXml(model);
        }

        // Only a null date skips the FGTS group; the date formatting happens inside
        // CadIniTrabSemVinculFgtsXml.
        if (model.getDtOpcFGTS() != null) {
            this.fgts = new CadIniTrabSemVinculFgtsXml(model);
        }

        // The null test comes first, so verificarCamposDaClasseSaoNulos only ever receives a real
        // object. A nested model that exists but gets true from that check produces no element,
        // and the next three groups follow the same pattern.
        if (model.getInfoDirigenteSindical() != null && !ComunsEsocial.verificarCamposDaClasseSaoNulos(model.getInfoDirigenteSindical())) {
            this.infoDirigenteSindical = new CadIniTrabSemVinculInfoDirigenteSindicalXml(model.getInfoDirigenteSindical());
        }

        if (model.getInfoTrabCedido() != null && !ComunsEsocial.verificarCamposDaClasseSaoNulos(model.getInfoTrabCedido())) {
            this.infoTrabCedido = new CadIniTrabSemVinculInfoTrabCedidoXml(model.getInfoTrabCedido());
        }

        if (model.getInfoMandElet() != null && !ComunsEsocial.verificarCamposDaClasseSaoNulos(model.getInfoMandElet())) {
            this.infoMandElet = new CadIniTrabSemVinculInfoMandEletXml(model.getInfoMandElet());
        }

        if (model.getInfoEstagiario() != null && !ComunsEsocial.verificarCamposDaClasseSaoNulos(model.getInfoEstagiario())) {
            this.infoEstagiario = new CadIniTrabSemVinculInfoEstagiarioXml(model.getInfoEstagiario());
        }

        // localTrabGeral is built unconditionally from the whole contract model and then tested
        // itself, since its constructor takes the contract rather than a nested model. If the
        // check returns true, the field is reset to null and the element is dropped.
        this.localTrabGeral = new CadIniTrabSemVinculoLocalTrabGeralXml(model);
        if (ComunsEsocial.verificarCamposDaClasseSaoNulos(this.localTrabGeral)) {
            this.localTrabGeral = null;
        }
    }

    /**
     * Returns true as soon as any of the four cargo or function fields passes
     * ValidadorUtils.preenchido; for example, a contract with only CBOFuncao filled still gets a
     * cargoFuncao element.
     */
    private boolean possuiDadosCargoFuncao(ContratoTrabalhadorSemVinculoModel model) {
        if (ValidadorUtils.preenchido(model.getNmCargo())) {
            return true;
        }
        if (ValidadorUtils.preenchido(model.getCBOCargo())) {
            return true;
        }
        if (ValidadorUtils.preenchido(model.getNmFuncao())) {
            return true;
        }
        if (ValidadorUtils.preenchido(model.getCBOFuncao())) {
            return true;
        }
        return false;
    }

    /**
     * VrSalFx is tested only for null, so a fixed salary of zero still counts as data, while the
     * two text fields go through ValidadorUtils.preenchido.
     */
    private boolean possuiDadosRemuneracao(ContratoTrabalhadorSemVinculoModel model) {
        if (model.getVrSalFx() != null) {
            return true;
        }
        if (ValidadorUtils.preenchido(model.getUndSalFixo())) {
            return true;
        }
        if (ValidadorUtils.preenchido(model.getDscSalVar())) {
            return true;
        }
        return false;
    }

}
