/*
 * Checks the celetista block of an initial worker registration with a bond, and gathers every
 * problem as a message in one EsMensagens instead of stopping at the first problem. The public
 * entry picks one of two rule sets by asking the version controller whether the current layout is
 * at least 1.2. Both rule sets share the same checks on dates, admission type, category and union
 * CNPJ, and the 1.2 set adds a length check on matAnotJud. After its own checks, each rule set
 * passes the FGTS, temporary-worker and apprentice sub-blocks to their own validators and merges
 * their messages, so the caller gets one list for the whole block.
 */
package br.com.seltebex.esocial.envio.cadastroinicial.comvinculo.validador;

import br.com.seltebex.esocial.business.cadastroinicial.comvinculo.vo.edicao.CadIniTrabComVinculoInfoCeletistaVO;
import br.com.seltebex.esocial.envio.ValidadorUtils;
import br.com.seltebex.esocial.envio.layoutconfig.ConstanteDoLayout;
import br.com.seltebex.esocial.envio.versaolayout.layout.ControladorVersaoSchemaLayout;
import br.com.seltebex.esocial.envio.versaolayout.layout.VersaoSchemaLayoutType;
import br.com.seltebex.esocial.model.types.IndicativoAdmissaoType;
import br.com.seltebex.esocial.model.types.NaturezaAtividadeType;
import br.com.seltebex.esocial.model.types.RegimeTrabalhistaType;
import br.com.seltebex.esocial.model.types.SimNaoType;
import br.com.seltebex.esocial.model.types.TipoAdmissaoType;
import br.com.seltebex.utils.ValidadorDeDocumento;
import br.com.seltebex.utils.front.mensagem.EsMensagens;

import java.util.Date;

/**
 * Holds only static methods and keeps no fields, so all state lives in the EsMensagens that each
 * call creates.
 */
public class CadIniTrabComVinculoInfoCeletistaValidador {

    /**
     * Returns the messages of the 1.2 rules when the current layout is at least version 1.2, and
     * those of the 1.1 rules otherwise. The arguments pass through unchanged: tpRegTrab decides
     * whether the block must be present, dtNascto and cadIni bound the admission date, and
     * codCateg, desligamentoPreenchido and nrInscEmpregador also go on to the sub-block
     * validators.
     */
    public static EsMensagens validar(CadIniTrabComVinculoInfoCeletistaVO celetista, RegimeTrabalhistaType tpRegTrab,
        Date dtNascto, SimNaoType cadIni, String codCateg, boolean desligamentoPreenchido, String nrInscEmpregador) {
        if (ControladorVersaoSchemaLayout.ehVersaoMinimaVersaoAtual(VersaoSchemaLayoutType.VERSAO_1_2)) {
            return validarLayoutVersao1_2(celetista, tpRegTrab, dtNascto, cadIni, codCateg, desligamentoPreenchido, nrInscEmpregador);
        } else {
            return validarLayoutVersao1_1(celetista, tpRegTrab, dtNascto, cadIni, codCateg, desligamentoPreenchido, nrInscEmpregador);
        }

    }

    /**
     * Rules for layouts before 1.2. A null tpRegTrab skips the presence check, so a null celetista
     * then gives an empty result with no error. When the block is present, the sub-block
     * validators at the end run even after earlier failures, and they may receive a null dtAdm or
     * tpAdmissao.
     */
    private static EsMensagens validarLayoutVersao1_1(CadIniTrabComVinculoInfoCeletistaVO celetista, RegimeTrabalhistaType tpRegTrab,
        Date dtNascto, SimNaoType cadIni, String codCateg, boolean desligamentoPreenchido, String nrInscEmpregador) {
        EsMensagens esMensagens = new EsMensagens();
        if (tpRegTrab != null) {
            // CLT requires the block and any other regime forbids it. Either violation returns at
            // once with a single message, so none of the field checks below run.
            if (tpRegTrab == RegimeTrabalhistaType.CLT) {
                if (celetista == null) {
                    esMensagens.adicionarNovoErro("Dados do celetista não preenchidos");
                    return esMensagens;
                }
            } else if (celetista != null) {
                esMensagens.adicionarNovoErro("Dados do celetista não deve ser preenchidos");
                return esMensagens;
            }
        }
        if (celetista != null) {
            // A missing admission date adds the required-field error and skips every date
            // comparison, but the type, indicator, process, activity and CNPJ checks after this
            // still run.
            if (celetista.getDtAdm() == null) {
                esMensagens.adicionarNovoErroNaoVazio("Data de admissão");
            } else {
                // before() is strict, so an admission on the exact birth date passes.
                if (dtNascto != null && celetista.getDtAdm().before(dtNascto)) {
                    esMensagens.adicionarNovoErro("Data de admissão deve ser posterior da data de nascimento");
                }
                if (cadIni != null) {
                    // after() and before() are both strict, so an admission dated exactly
                    // SEGUNDA_FASE passes both rules. With cadIni SIM a later date is rejected.
                    // With cadIni NAO and tpAdmissao ADMISSAO an earlier date is rejected. Any
                    // other tpAdmissao under NAO has no date bound here.
                    if (cadIni == SimNaoType.SIM && celetista.getDtAdm().after(ConstanteDoLayout.SEGUNDA_FASE)) {
                        esMensagens.adicionarNovoErro(
                            "Se cadIni = 'SIM' o campo dtAdm deve ser anterior à data de início da obrigatoriedade dos eventos não periódicos para o empregador no eSocial");
                    } else if (cadIni == SimNaoType.NAO && (celetista.getTpAdmissao() != null) && (celetista.getTpAdmissao() == TipoAdmissaoType.ADMISSAO)
                        && celetista.getDtAdm().before(ConstanteDoLayout.SEGUNDA_FASE)) {
                        esMensagens.adicionarNovoErro(
                            "Se cadIni = 'NÃO' e tpAdmissao = '1 - Admissão'o campo dtAdm deve ser igual ou posterior à data de início da obrigatoriedade dos eventos não periódicos para o empregador no eSocial");
                    }
                }
            }
            //tpAdmissao
            if (!ValidadorUtils.preenchido(celetista.getTpAdmissao())) {
                esMensagens.adicionarNovoErroNaoVazio("Tipo de admissão");
            } else if ((celetista.getTpAdmissao() == TipoAdmissaoType.TRANSFERENCIA_EMPREGADO_DOMESTICO_REPRESENTANTE_MESMA_FAMILIA)
                && (codCateg != null && !codCateg.equals("104"))) {
                // The else-if chain lets at most one tpAdmissao rule fire. A domestic transfer
                // with codCateg "101" is rejected, while a null codCateg lets it pass.
                esMensagens.adicionarNovoErro(
                    "Se tpAdmissão = '5 - Transferência do empregado doméstico para outro representante da mesma unidade familiar' o campo codCateg deve ser igual à 104");
            } else if (celetista.getTpAdmissao() == TipoAdmissaoType.MUDANCA_CPF && cadIni != null && cadIni != SimNaoType.NAO) {
                // A change-of-CPF admission is rejected only when cadIni is given and differs from
                // NAO, so a null cadIni passes.
                esMensagens.adicionarNovoErro("Se tpAdmissão = '6 - Mudança de CPF'o campo cadIni deve ser igual à 'NÃO'");
            }
            if (!ValidadorUtils.preenchido(celetista.getIndAdmissao())) {
                esMensagens.adicionarNovoErroNaoNulo("Indicativo de admissão");
            }

            if (ValidadorUtils.preenchido(celetista.getNrProcTrab())) {
                // The length bounds are both 20, so a 19- or 21-character process number is
                // rejected. The indAdmissao check below is independent, so one value can add both
                // errors.
                if (!ValidadorUtils.tamanhoValido(celetista.getNrProcTrab(), 20, 20)) {
                    esMensagens.adicionarNovoErro("Número do processodeve ser um processo judicial válido, com 20 (vinte) algarismos");
                }
                // A filled process number clashes with indAdmissao NORMAL or
                // DECORRENTE_AÇAO_FISCAL. A null indAdmissao already drew its own error above and
                // adds none here.
                if (celetista.getIndAdmissao() != null
                    && (celetista.getIndAdmissao() == IndicativoAdmissaoType.NORMAL || celetista.getIndAdmissao() == IndicativoAdmissaoType.DECORRENTE_AÇAO_FISCAL)) {
                    esMensagens
                        .adicionarNovoErro("se indAdmissao = [1, 2] o número que identifica o processo trabalhista não deve ser preechido");
                }
            }
            if (!ValidadorUtils.preenchido(celetista.getTpRegJor())) {
                esMensagens.adicionarNovoErroNaoVazio("Regime de jornada");
            }
            if (!ValidadorUtils.preenchido(celetista.getNatAtividade())) {
                esMensagens.adicionarNovoErroNaoVazio("Natureza da atividade");
            } else if (codCateg != null) {
                // Category "104" must be URBANO and "102" must be RURAL. Other categories and a
                // null codCateg have no activity constraint. For example, codCateg "102" with
                // URBANO adds the rural message.
                if (codCateg.equals("104") && celetista.getNatAtividade() != NaturezaAtividadeType.URBANO) {
                    esMensagens.adicionarNovoErro("Se codCateg = " + codCateg + " o campo natAtividade deve ser igual à '1 - Trabalho urbano'");
                } else if (codCateg.equals("102") && celetista.getNatAtividade() != NaturezaAtividadeType.RURAL) {
                    esMensagens.adicionarNovoErro("Se codCateg = " + codCateg + " o campo natAtividade deve ser igual à '2 - Trabalho rural'");
                }
            }
            // There is no separate fill test here: ehCnpjValido alone decides, and every failure
            // gives the same message.
            if (!ValidadorDeDocumento.ehCnpjValido(celetista.getCnpjSindCategProf())) {
                esMensagens.adicionarNovoErro("CNPJ do sindicato do trabalhador não informado ou inválido");
            }

            //Fgts
            esMensagens.adicionar(CadIniTrabComVinculoFgtsValidador.validar(celetista.getFgts(), celetista.getTpAdmissao(), celetista.getDtAdm(), codCateg));
            //TrabTemporario
            esMensagens.adicionar(
                CadIniTrabComVinculoTrabTemporarioValidador.validar(celetista.getTrabTemporario(), codCateg, desligamentoPreenchido));
            //Aprend
            esMensagens.adicionar(CadIniTrabComVinculoAprendValidador.validar(celetista.getAprend(), codCateg, celetista.getDtAdm(),
                desligamentoPreenchido, nrInscEmpregador));
        }
        // Every return path yields a newly built EsMensagens, never null, and an empty one means
        // the block passed these rules.
        return esMensagens;
    }

    /**
     * Rules for layout 1.2 and later. They match the 1.1 set step for step and add only the
     * matAnotJud check before the sub-block validators. A change to a shared rule therefore has to
     * be made in both methods to keep the two layouts consistent.
     */
    private static EsMensagens validarLayoutVersao1_2(CadIniTrabComVinculoInfoCeletistaVO celetista, RegimeTrabalhistaType tpRegTrab,
        Date dtNascto, SimNaoType cadIni, String codCateg, boolean desligamentoPreenchido, String nrInscEmpregador) {
        EsMensagens esMensagens = new EsMensagens();
        if (tpRegTrab != null) {
            if (tpRegTrab == RegimeTrabalhistaType.CLT) {
                if (celetista == null) {
                    esMensagens.adicionarNovoErro("Dados do celetista não preenchidos");
                    return esMensagens;
                }
            } else if (celetista != null) {
                esMensagens.adicionarNovoErro("Dados do celetista não deve ser preenchidos");
                return esMensagens;
            }
        }
        if (celetista != null) {
            if (celetista.getDtAdm() == null) {
                esMensagens.adicionarNovoErroNaoVazio("Data de admissão");
            } else {
                if (dtNascto != null && celetista.getDtAdm().before(dtNascto)) {
                    esMensagens.adicionarNovoErro("Data de admissão deve ser posterior da data de nascimento");
                }
                if (cadIni != null) {
                    if (cadIni == SimNaoType.SIM && celetista.getDtAdm().after(ConstanteDoLayout.SEGUNDA_FASE)) {
                        esMensagens.adicionarNovoErro(
                            "Se cadIni = 'SIM' o campo dtAdm deve ser anterior à data de início da obrigatoriedade dos eventos não periódicos para o empregador no eSocial");
                    } else if (cadIni == SimNaoType.NAO && (celetista.getTpAdmissao() != null) && (celetista.getTpAdmissao() == TipoAdmissaoType.ADMISSAO)
                        && celetista.getDtAdm().before(ConstanteDoLayout.SEGUNDA_FASE)) {
                        esMensagens.adicionarNovoErro(
                            "Se cadIni = 'NÃO' e tpAdmissao = '1 - Admissão'o campo dtAdm deve ser igual ou posterior à data de início da obrigatoriedade dos eventos não periódicos para o empregador no eSocial");
                    }
                }
            }
            //tpAdmissao
            if (!ValidadorUtils.preenchido(celetista.getTpAdmissao())) {
                esMensagens.adicionarNovoErroNaoVazio("Tipo de admissão");
            } else if ((celetista.getTpAdmissao() == TipoAdmissaoType.TRANSFERENCIA_EMPREGADO_DOMESTICO_REPRESENTANTE_MESMA_FAMILIA)
                && (codCateg != null && !codCateg.equals("104"))) {
                esMensagens.adicionarNovoErro(
                    "Se tpAdmissão = '5 - Transferência do empregado doméstico para outro representante da mesma unidade familiar' o campo codCateg deve ser igual à 104");
            } else if (celetista.getTpAdmissao() == TipoAdmissaoType.MUDANCA_CPF && cadIni != null && cadIni != SimNaoType.NAO) {
                esMensagens.adicionarNovoErro("Se tpAdmissão = '6 - Mudança de CPF'o campo cadIni deve ser igual à 'NÃO'");
            }
            if (!ValidadorUtils.preenchido(celetista.getIndAdmissao())) {
                esMensagens.adicionarNovoErroNaoNulo("Indicativo de admissão");
            }

            if (ValidadorUtils.preenchido(celetista.getNrProcTrab())) {
                if (!ValidadorUtils.tamanhoValido(celetista.getNrProcTrab(), 20, 20)) {
                    esMensagens.adicionarNovoErro("Número do processodeve ser um processo judicial válido, com 20 (vinte) algarismos");
                }
                if (celetista.getIndAdmissao() != null
                    && (celetista.getIndAdmissao() == IndicativoAdmissaoType.NORMAL || celetista.getIndAdmissao() == IndicativoAdmissaoType.DECORRENTE_AÇAO_FISCAL)) {
                    esMensagens
                        .adicionarNovoErro("se indAdmissao = [1, 2] o número que identifica o processo trabalhista não deve ser preechido");
                }
            }
            if (!ValidadorUtils.preenchido(celetista.getTpRegJor())) {
                esMensagens.adicionarNovoErroNaoVazio("Regime de jornada");
            }
            if (!ValidadorUtils.preenchido(celetista.getNatAtividade())) {
                esMensagens.adicionarNovoErroNaoVazio("Natureza da atividade");
            } else if (codCateg != null) {
                if (codCateg.equals("104") && celetista.getNatAtividade() != NaturezaAtividadeType.URBANO) {
                    esMensagens.adicionarNovoErro("Se codCateg = " + codCateg + " o campo natAtividade deve ser igual à '1 - Trabalho urbano'");
                } else if (codCateg.equals("102") && celetista.getNatAtividade() != NaturezaAtividadeType.RURAL) {
                    esMensagens.adicionarNovoErro("Se codCateg = " + codCateg + " o campo natAtividade deve ser igual à '2 - Trabalho rural'");
                }
            }
            if (!ValidadorDeDocumento.ehCnpjValido(celetista.getCnpjSindCategProf())) {
                esMensagens.adicionarNovoErro("CNPJ do sindicato do trabalhador não informado ou inválido");
            }
            // matAnotJud is optional, and a value that is not filled is never checked. A filled
            // value must have a length between 1 and 30, so a 31-character value adds the error.
            if (ValidadorUtils.preenchido(celetista.getMatAnotJud())) {
               if(!ValidadorUtils.tamanhoValido(celetista.getMatAnotJud(), 1, 30)) {
                   esMensagens.adicionarNovoErro("Matrícula informada no evento S-8200 inválida");
               }
            }

            //Fgts
            esMensagens.adicionar(CadIniTrabComVinculoFgtsValidador.validar(celetista.getFgts(), celetista.getTpAdmissao(), celetista.getDtAdm(), codCateg));
            //TrabTemporario
            esMensagens.adicionar(
                CadIniTrabComVinculoTrabTemporarioValidador.validar(celetista.getTrabTemporario(), codCateg, desligamentoPreenchido));
            //Aprend
            esMensagens.adicionar(CadIniTrabComVinculoAprendValidador.validar(celetista.getAprend(), codCateg, celetista.getDtAdm(),
                desligamentoPreenchido, nrInscEmpregador));
        }
        return esMensagens;
    }
}
