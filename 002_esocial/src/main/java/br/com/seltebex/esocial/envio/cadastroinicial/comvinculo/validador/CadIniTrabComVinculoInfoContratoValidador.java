/*
 * Checks the contract-information block of the same registration and returns all problems in one
 * EsMensagens. It checks the cargo and função names against their CBO codes in the supplied cbos
 * list, and rules on the cargo-entry date according to regime, cadIni and tpProv. It also checks
 * the category against tabela01, then merges the messages of the remuneration, duration,
 * workplace, working-hours, court-permit, observation and training validators. Two private
 * predicates decide which name is required, and a third decides whether a CLT contract may carry
 * an entry date.
 */
package br.com.seltebex.esocial.envio.cadastroinicial.comvinculo.validador;

import br.com.seltebex.esocial.business.cadastroinicial.comvinculo.vo.edicao.CadIniTrabComVinculoInfoContratoVO;
import br.com.seltebex.esocial.envio.ValidadorUtils;
import br.com.seltebex.esocial.envio.layoutconfig.ConstanteDoLayout;
import br.com.seltebex.esocial.model.types.RegimeJornadaEmpregadoType;
import br.com.seltebex.esocial.model.types.RegimeTrabalhistaType;
import br.com.seltebex.esocial.model.types.SimNaoType;
import br.com.seltebex.esocial.model.types.TipoProventoType;
import br.com.seltebex.utils.front.mensagem.EsMensagens;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class CadIniTrabComVinculoInfoContratoValidador {

    /**
     * A null block returns one error at once. Otherwise every check runs and adds to the same
     * list, with cbos, tabela01, tabela20 and tabela28 acting as tables of allowed values.
     */
    public static EsMensagens validar(CadIniTrabComVinculoInfoContratoVO infoContrato, RegimeTrabalhistaType tpRegTrab, TipoProventoType tpProv,
        List<String> cbos, Date dtExercicio, SimNaoType cadIni, Date dtTransfAltCpf, List<String> tabela01, boolean desligamentoPreenchido,
        Date dtAdmissao, List<String> tabela20, RegimeJornadaEmpregadoType tpRegJor, List<String> tabela28) {

        EsMensagens esMensagens = new EsMensagens();

        if (infoContrato == null) {
            esMensagens.adicionarNovoErro("Dados da informações do contrato não preechidos");
            return esMensagens;
        }

        // Required names are decided only when both regime and tpProv are given, though filled
        // names are still checked below. The two predicates are exact opposites, so exactly one
        // name is required: função for ESTATUTARIO with NOMEACAO_EXCLUSIVAMENTE_CARGO_COMISSAO,
        // and cargo for every other pair.
        if (tpRegTrab != null && tpProv != null) {
            if (preenchimentoObrigatorioNmCargo(tpRegTrab, tpProv) && !ValidadorUtils.preenchido(infoContrato.getNmCargo())) {
                esMensagens.adicionarNovoErroNaoVazio("Nome do cargo");
            }
            if (preenchimentoObrigatorioNmFuncao(tpRegTrab, tpProv) && !ValidadorUtils.preenchido(infoContrato.getNmFuncao(), 1, 100)) {
                esMensagens.adicionarNovoErroNaoVazio("Nome da função");
            }
        }

        if (ValidadorUtils.preenchido(infoContrato.getNmCargo())) {
            if (ValidadorUtils.menorTamanhoMin(infoContrato.getNmCargo(), 1) || ValidadorUtils.maiorTamanhoMax(infoContrato.getNmCargo(), 100)) {
                esMensagens.adicionarNovoErro("Nome cargo excedeu tamanho");
            }
            // A filled cargo name needs a CBO found in cbos, and an empty cargo name forbids any
            // CBO.
            if (!ValidadorUtils.possuiValor(infoContrato.getCboCargo(), cbos)) {
                esMensagens.adicionarNovoErro("CBO do cargo não preenchido ou incorreto");
            }

        } else if (ValidadorUtils.preenchido(infoContrato.getCboCargo())) {
            esMensagens.adicionarNovoErro("CBO do cargo não deve ser preenchido");
        }
        
        // The helper returns false only when both nmCargo and cboCargo are empty, so for CLT the
        // entry date is forbidden only in that case. Every other case, including a null tpRegTrab,
        // goes through the date checks below.
        if (RegimeTrabalhistaType.CLT.equals(tpRegTrab)
                && !cboPreenchidoDeAcordoRegra(infoContrato.getNmCargo(), infoContrato.getCboCargo())) {
            if (infoContrato.getDtIngrCargo() != null) {
                esMensagens.adicionarNovoErro("Data de ingresso no cargo não deve ser preenchido");
            }
        } else {
            if (infoContrato.getDtIngrCargo() != null) {
                if (dtExercicio != null && infoContrato.getDtIngrCargo().before(dtExercicio)) {
                    esMensagens.adicionarNovoErro("Data de ingresso deve ser igual ou posterior à data de exercício");
                }
                if (cadIni != null) {
                    // cadIni SIM rejects a date after SEGUNDA_FASE. cadIni NAO allows a date only
                    // for REDISTRIBUICAO, REMOCAO or MUDANCA_CPF, and then not after
                    // dtTransfAltCpf when that date is given. A null cadIni, or NAO with no
                    // tpProv, skips these rules.
                    if (cadIni == SimNaoType.SIM) {
                        if (infoContrato.getDtIngrCargo().after(ConstanteDoLayout.SEGUNDA_FASE)) {
                            esMensagens.adicionarNovoErro("Data de ingresso no cargo incoreta");
                        }
                    } else if (cadIni == SimNaoType.NAO && ValidadorUtils.preenchido(tpProv)) {
                        List<TipoProventoType> tpProvList = new ArrayList<>();
                        tpProvList.add(TipoProventoType.REDISTRIBUICAO);
                        tpProvList.add(TipoProventoType.REMOCAO);
                        tpProvList.add(TipoProventoType.MUDANCA_CPF);
                        if (!ValidadorUtils.possuiValor(tpProv, tpProvList)) {
                            esMensagens.adicionarNovoErro("Data de ingresso no cargo não deve ser preenchido");
                        } else if (dtTransfAltCpf != null && infoContrato.getDtIngrCargo().after(dtTransfAltCpf)) {
                            esMensagens.adicionarNovoErro("Data de ingresso no cargo incoreta");
                        }
                    }
                }
            }
        }



        if (ValidadorUtils.preenchido(infoContrato.getNmFuncao())) {
            if (ValidadorUtils.menorTamanhoMin(infoContrato.getNmFuncao(), 1) || ValidadorUtils.maiorTamanhoMax(infoContrato.getNmFuncao(), 100)) {
                esMensagens.adicionarNovoErro("Nome função excedeu tamanho");
            }
            if (!ValidadorUtils.possuiValor(infoContrato.getCboFuncao(), cbos)) {
                esMensagens.adicionarNovoErro("CBO da função não preenchido ou incorreto");
            }
        } else if (ValidadorUtils.preenchido(infoContrato.getCboFuncao())) {
            esMensagens.adicionarNovoErro("CBO da função não deve ser preenchido");
        }
        // The same codCateg is also passed to the workplace and working-hours validators below.
        if (!ValidadorUtils.possuiValor(infoContrato.getCodCateg(), tabela01)) {
            esMensagens.adicionarNovoErro("Código da categoria não preenchido ou incorreto");
        }
        esMensagens.adicionar(CadIniTrabComVinculoRemuneracaoValidador.validar(infoContrato.getRemuneracao(), tpRegTrab, desligamentoPreenchido));
        esMensagens.adicionar(
            CadIniTrabComVinculoDuracaoValidador.validar(infoContrato.getDuracao(), tpRegTrab, desligamentoPreenchido, dtAdmissao, dtTransfAltCpf));
        esMensagens.adicionar(CadIniTrabComVinculoLocalTrabalhoValidador.validar(infoContrato.getLocalTrabalho(), desligamentoPreenchido,
            infoContrato.getCodCateg(), tabela20));
        esMensagens.adicionar(
            CadIniTrabComVinculoHorContratualValidador.validar(infoContrato.getHorContratual(), tpRegJor, desligamentoPreenchido, infoContrato.getCodCateg()));
        esMensagens.adicionar(CadIniTrabComVinculoAlvaraJudicialValidador.validar(infoContrato.getAlvaraJudicial()));
        esMensagens.adicionar(CadIniTrabComVinculoObservacaoValidador.validar(infoContrato.getObservacoes()));
        esMensagens.adicionar(CadIniTrabComVinculoTreiCapValidador.validar(infoContrato.getTreiCaps(), tabela28));
        return esMensagens;

    }
    
    /**
     * Works out to preenchido(nmCargo) || preenchido(cboCargo). A name without a CBO returns true
     * at the first test, and otherwise the CBO's fill state decides. For example, both empty gives
     * false, and an empty name with CBO "123" gives true.
     */
    private static boolean cboPreenchidoDeAcordoRegra(String nmCargo , String cboCargo) {
        
        boolean cboPreenchido = ValidadorUtils.preenchido(cboCargo);
        
        if(ValidadorUtils.preenchido(nmCargo) && !cboPreenchido) {
            return true;
        }
        return cboPreenchido;
    }

    /**
     * Called only with non-null arguments, because the caller checks both first.
     */
    private static boolean preenchimentoObrigatorioNmCargo(RegimeTrabalhistaType tpRegTrab, TipoProventoType tpProv) {
        if (tpRegTrab.equals(RegimeTrabalhistaType.ESTATUTARIO) && tpProv.equals(TipoProventoType.NOMEACAO_EXCLUSIVAMENTE_CARGO_COMISSAO)) {
            return false;
        }
        return true;
    }

    private static boolean preenchimentoObrigatorioNmFuncao(RegimeTrabalhistaType tpRegTrab, TipoProventoType tpProv) {
        if (tpRegTrab.equals(RegimeTrabalhistaType.ESTATUTARIO) && tpProv.equals(TipoProventoType.NOMEACAO_EXCLUSIVAMENTE_CARGO_COMISSAO)) {
            return true;
        }
        return false;
    }

}
