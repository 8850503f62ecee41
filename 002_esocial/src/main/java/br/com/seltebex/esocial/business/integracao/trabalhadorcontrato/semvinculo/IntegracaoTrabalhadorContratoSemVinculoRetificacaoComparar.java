/*
 * Decides whether a stored contract without employment bond and an initial-registration VO
 * disagree, so that a rectification is needed. The public entry point compares the top-level
 * fields first, then calls one helper per nested group and combines them with ||, so evaluation
 * stops at the first helper that reports a difference. Each helper uses one of two patterns. In
 * the first, a missing VO group is tested by building the same VO type from the contract and
 * asking ComunsEsocial whether all its fields are null. In the second, both sides are present and
 * their fields are compared with the null-safe Objects.equals. The class holds no state and every
 * method is static.
 */
package br.com.seltebex.esocial.business.integracao.trabalhadorcontrato.semvinculo;

import br.com.seltebex.esocial.business.cadastroinicial.semvinculo.vo.edicao.CadIniTrabSemVinculMudancaCpfVO;
import br.com.seltebex.esocial.business.cadastroinicial.semvinculo.vo.edicao.CadIniTrabSemVinculTerminoVO;
import br.com.seltebex.esocial.business.cadastroinicial.semvinculo.vo.edicao.CadIniTrabSemVinculoAfastamentoVO;
import br.com.seltebex.esocial.business.cadastroinicial.semvinculo.vo.edicao.CadIniTrabSemVinculoCedidoVO;
import br.com.seltebex.esocial.business.cadastroinicial.semvinculo.vo.edicao.CadIniTrabSemVinculoDirigenteSindicalVO;
import br.com.seltebex.esocial.business.cadastroinicial.semvinculo.vo.edicao.CadIniTrabSemVinculoFgtsVO;
import br.com.seltebex.esocial.business.cadastroinicial.semvinculo.vo.edicao.CadIniTrabSemVinculoInfoComplementaresVO;
import br.com.seltebex.esocial.business.cadastroinicial.semvinculo.vo.edicao.CadIniTrabSemVinculoMandatoEletivoVO;
import br.com.seltebex.esocial.business.cadastroinicial.semvinculo.vo.edicao.CadIniTrabSemVinculoVO;
import br.com.seltebex.esocial.envio.configuracao.ComunsEsocial;
import br.com.seltebex.esocial.model.contrato.semvinculo.CedidoModel;
import br.com.seltebex.esocial.model.contrato.semvinculo.ContratoTrabalhadorSemVinculoModel;
import br.com.seltebex.esocial.model.contrato.semvinculo.DirigenteSindicalModel;
import br.com.seltebex.esocial.model.contrato.semvinculo.MandatoEletivoModel;

import java.util.Objects;

/**
 * Stateless and never instantiated by the shown code; each method takes everything it compares as
 * arguments.
 */
public class IntegracaoTrabalhadorContratoSemVinculoRetificacaoComparar {

    
    // verifica se o cadastro inicial tem algum campo de retificação em relação ao contrato.
    public static boolean temRetificacaoNoCadIni(
            ContratoTrabalhadorSemVinculoModel contrato,
            CadIniTrabSemVinculoVO cadIniVO) {
        
        // With no stored contract, a difference exists only when the VO actually carries an
        // infoTSVInicio block to register.
        if (contrato == null) {
            
            if (cadIniVO == null || cadIniVO.getInfoTSVInicio() == null) {
                return false;
            } else {
                return true;
            }
        
        } else {
            
            // A stored contract against a VO without infoTSVInicio counts as a difference, even if
            // the contract itself holds no data.
            if (cadIniVO == null || cadIniVO.getInfoTSVInicio() == null) {
                return true;
            } else {
                // The scalar fields are checked before any helper, so a mismatch there skips
                // building the helper VOs. For example, codCateg 101 against 102 returns true
                // without the nested groups ever being compared. All comparisons use
                // Objects.equals, so two nulls count as equal and a null against a value counts as
                // different.
                return 
                    !Objects.equals(contrato.getCodCateg(), cadIniVO.getInfoTSVInicio().getCodCateg()) 
                  || !Objects.equals(contrato.getDtInicio(), cadIniVO.getInfoTSVInicio().getDtInicio())
                  || !Objects.equals(contrato.getNrProcTrab(), cadIniVO.getInfoTSVInicio().getNrProcTrab())
                  ||
                     temRetificacaoNoCadIniInfoComplementares(contrato, cadIniVO.getInfoTSVInicio().getInfoComplementares()) ||
                     temRetificacaoNoCadIniMudancaCpf(contrato, cadIniVO.getInfoTSVInicio().getMudancaCPF()) ||
                     temRetificacaoNoCadIniAfastamento(contrato, cadIniVO.getInfoTSVInicio().getAfastamento()) ||
                     temRetificacaoNoCadIniTermino(contrato, cadIniVO.getInfoTSVInicio().getTermino());
            }
        }
    }
    
    /**
     * Receives the whole contract rather than a sub-model because its nested groups are read from
     * the contract through different getters.
     */
    private static boolean temRetificacaoNoCadIniInfoComplementares(ContratoTrabalhadorSemVinculoModel contrato, CadIniTrabSemVinculoInfoComplementaresVO infoComplementares) {
        
        if (infoComplementares == null) {
            // With no complementary block in the VO, a VO of the same type is built from the
            // contract. If any of its fields is non-null, the contract holds complementary data
            // that the VO lacks, so the result is true.
            CadIniTrabSemVinculoInfoComplementaresVO infoComplementaresContrato = new CadIniTrabSemVinculoInfoComplementaresVO(contrato);
            if (!ComunsEsocial.verificarCamposDaClasseSaoNulos(infoComplementaresContrato)) {
                return true;
            }
            return false;
        } else {
            // FGTS gets the whole contract because its date lives directly on it; the other three
            // groups get their own sub-models, which may be null.
            return 
                temRetificacaoNoCadIniFgts(contrato, infoComplementares.getFgts()) ||
                temRetificacaoNoCadIniDirigenteSindical(contrato.getInfoDirigenteSindical(), infoComplementares.getInfoDirigenteSindical()) ||
                temRetificacaoNoCadIniCedidoo(contrato.getInfoTrabCedido(), infoComplementares.getInfoTrabCedido()) ||
                temRetificacaoNoCadIniMandatoEletivo(contrato.getInfoMandElet(), infoComplementares.getInfoMandElet());
        }
    }
    
    private static boolean temRetificacaoNoCadIniFgts(ContratoTrabalhadorSemVinculoModel contrato, CadIniTrabSemVinculoFgtsVO fgts) {
        
        // Same absent-VO rule as the complementary block: a VO built from the contract with any
        // non-null field means the contract has FGTS data the VO omits.
        if (fgts == null) {
            CadIniTrabSemVinculoFgtsVO fgtsContrato = new CadIniTrabSemVinculoFgtsVO(contrato);
            if (!ComunsEsocial.verificarCamposDaClasseSaoNulos(fgtsContrato)) {
                return true;
            }
            return false;
        } else {
            // Only dtOpcFGTS is compared; Objects.equals on two Date values compares their
            // instants.
            return !Objects.equals(contrato.getDtOpcFGTS(), fgts.getDtOpcFGTS());
        }
    }
    
    /**
     * Null matrix: both sides null gives false, exactly one side null gives true, and both present
     * compares six fields in order, stopping at the first mismatch.
     */
    private static boolean temRetificacaoNoCadIniDirigenteSindical(DirigenteSindicalModel dirigenteSindicalModel, CadIniTrabSemVinculoDirigenteSindicalVO infoDirigenteSindical ) {
        
        if (infoDirigenteSindical == null) {
            if (dirigenteSindicalModel == null) return false;
            return true;
        }
        
        if (dirigenteSindicalModel == null) {
            return true;
        } else {
            // For example, equal categOrig but a tpInsc that is null on one side and set on the
            // other returns true before nrInsc is read.
            return !Objects.equals(dirigenteSindicalModel.getCategOrig(), infoDirigenteSindical.getCategOrig()) ||
                   !Objects.equals(dirigenteSindicalModel.getTpInsc  (), infoDirigenteSindical.getTpInsc())   ||
                   !Objects.equals(dirigenteSindicalModel.getNrInsc  (), infoDirigenteSindical.getNrInsc())   ||
                   !Objects.equals(dirigenteSindicalModel.getDtAdmOrig(), infoDirigenteSindical.getDtAdmOrig()) ||
                   !Objects.equals(dirigenteSindicalModel.getMatricOrig(), infoDirigenteSindical.getMatricOrig()) ||
                   !Objects.equals(dirigenteSindicalModel.getTpRegTrab(), infoDirigenteSindical.getTpRegTrab());
        }
    }
    
    /**
     * Same null matrix as the union-leader group (both null is false, one null is true), but it
     * compares five fields.
     */
    private static boolean temRetificacaoNoCadIniCedidoo(CedidoModel cedidoModel, CadIniTrabSemVinculoCedidoVO infoTrabCedido ) {
        
        if (infoTrabCedido == null) {
            if (cedidoModel == null) return false;
            return true;
        }
        
        if (cedidoModel == null) {
            return true;
        } else {
            return !Objects.equals(cedidoModel.getCategOrig(), infoTrabCedido.getCategOrig()) ||
                   !Objects.equals(cedidoModel.getCnpjCednt(), infoTrabCedido.getCnpjCednt()) ||
                   !Objects.equals(cedidoModel.getMatricCed(), infoTrabCedido.getMatricCed()) ||
                   !Objects.equals(cedidoModel.getDtAdmCed(), infoTrabCedido.getDtAdmCed()) ||
                   !Objects.equals(cedidoModel.getTpRegTrab(), infoTrabCedido.getTpRegTrab());
        }
    }
    
    /**
     * Same null matrix again, written with nested branches; both present compares five fields.
     */
    private static boolean temRetificacaoNoCadIniMandatoEletivo(MandatoEletivoModel mandatoEletivoModel, CadIniTrabSemVinculoMandatoEletivoVO infoMandElet ) {
        
        if (infoMandElet == null) {
            if (mandatoEletivoModel == null) {
                return false;
            }
            
            return true;
        } else {
            if (mandatoEletivoModel == null) {
                return true;
            }
            return !Objects.equals(mandatoEletivoModel.getCategOrig(), infoMandElet.getCategOrig()) ||
                   !Objects.equals(mandatoEletivoModel.getCnpjOrig(), infoMandElet.getCnpjOrig()) ||
                   !Objects.equals(mandatoEletivoModel.getMatricOrig(), infoMandElet.getMatricOrig()) ||
                   !Objects.equals(mandatoEletivoModel.getDtExercOrig(), infoMandElet.getDtExercOrig()) ||
                   !Objects.equals(mandatoEletivoModel.getTpRegTrab(), infoMandElet.getTpRegTrab());
        }
    }
    
    
    /**
     * Unlike the other groups, this one has no explicit null branches: both sides are reduced to
     * VOs and compared with a single Objects.equals.
     */
    private static boolean temRetificacaoNoCadIniMudancaCpf(ContratoTrabalhadorSemVinculoModel contrato, CadIniTrabSemVinculMudancaCpfVO infoMudancaCpf) {
        CadIniTrabSemVinculMudancaCpfVO mudancaCpfContrato = new CadIniTrabSemVinculMudancaCpfVO(contrato);
        // A contract VO whose fields are all null is collapsed to null, so a contract with no
        // CPF-change data matches a VO with no mudancaCPF. Otherwise the result depends on the VO
        // class's own equals.
        if (ComunsEsocial.verificarCamposDaClasseSaoNulos(mudancaCpfContrato)) mudancaCpfContrato = null;
        return !Objects.equals(mudancaCpfContrato, infoMudancaCpf);
    }
    
    private static boolean temRetificacaoNoCadIniAfastamento(ContratoTrabalhadorSemVinculoModel contrato, CadIniTrabSemVinculoAfastamentoVO infoAfastamento) {
        // Same reduction as the CPF-change group: a contract VO with every field null becomes null
        // before comparison.
        CadIniTrabSemVinculoAfastamentoVO afastamentoContrato = new CadIniTrabSemVinculoAfastamentoVO(contrato);
        if (ComunsEsocial.verificarCamposDaClasseSaoNulos(afastamentoContrato)) afastamentoContrato = null;
        return !Objects.equals(afastamentoContrato, infoAfastamento);
    }
    
    private static boolean temRetificacaoNoCadIniTermino(ContratoTrabalhadorSemVinculoModel contrato, CadIniTrabSemVinculTerminoVO infoTermino) {
        // Same reduction again for the termination group.
        CadIniTrabSemVinculTerminoVO terminoContrato = new CadIniTrabSemVinculTerminoVO(contrato);
        if (ComunsEsocial.verificarCamposDaClasseSaoNulos(terminoContrato)) terminoContrato = null;
        return !Objects.equals(terminoContrato, infoTermino);
    }
    
}
