/*
 * Checks the leave-of-absence group of a worker's initial registration and returns the collected
 * error messages, which are empty when the group is absent. The rules depend on whether the record
 * is an initial load (cadIni), on the admission or provision type, and on the admission and
 * transfer dates. Two code tables also apply: table 18 of allowed reason codes and a map of
 * category-to-reason compatibility.
 */
package br.com.seltebex.esocial.envio.cadastroinicial.comvinculo.validador;

import br.com.seltebex.esocial.business.cadastroinicial.comvinculo.vo.edicao.CadIniTrabComVinculoAfastamentoVO;
import br.com.seltebex.esocial.business.tabela.TabelaValidador;
import br.com.seltebex.esocial.envio.ValidadorUtils;
import br.com.seltebex.esocial.envio.layoutconfig.ConstanteDoLayout;
import br.com.seltebex.esocial.model.types.SimNaoType;
import br.com.seltebex.esocial.model.types.TipoAdmissaoType;
import br.com.seltebex.esocial.model.types.TipoProventoType;
import br.com.seltebex.utils.front.mensagem.EsMensagens;

import java.util.Date;
import java.util.List;
import java.util.Map;

public class CadIniTrabComVinculoAfastamentoValidador {

    public static EsMensagens validar(
            CadIniTrabComVinculoAfastamentoVO cadIniTrabComVinculoAfastamentoVO,
            boolean preenchidoGrupoDesligamento,
            Date dtAdmExec,
            SimNaoType cadIni,
            TipoAdmissaoType tpAdmissao,
            TipoProventoType tpProv,
            Date dtTransfAlteracaoCPF,
            List<String> tabela18,
            Map<String, String> tabelaCodCategTabela01Tabela18,
            String codCategTabela01) {
        EsMensagens esMensagens = new EsMensagens();

        // A filled termination group rules out any leave data, so this single error is returned
        // without checking the leave fields.
        if (preenchidoGrupoDesligamento && cadIniTrabComVinculoAfastamentoVO != null) {
            esMensagens.adicionarNovoErro("Dados do afastamento não deve ser prenchidos");
            return esMensagens;
        }

        if (cadIniTrabComVinculoAfastamentoVO != null) {
            if (dtAdmExec != null
                    && cadIniTrabComVinculoAfastamentoVO.getDtIniAfast() != null
                    && cadIniTrabComVinculoAfastamentoVO.getDtIniAfast().before(dtAdmExec)) {
                esMensagens.adicionarNovoErro(
                        "Data de início do afastamento deve ser posterior a data de admissão/exercício do trabalhador");
            }

            // For a non-initial record, leave is refused when the admission is an ordinary
            // admission or the provision is a redistribution, designation or CPF change. In any
            // other case, a known transfer or CPF-change date requires a start date no later than
            // that date.
            if (SimNaoType.NAO.equals(cadIni)) {
                if (((tpAdmissao != null && tpAdmissao.equals(TipoAdmissaoType.ADMISSAO))
                        || (tpProv != null
                        && (tpProv.equals(TipoProventoType.REDISTRIBUICAO)
                        || tpProv.equals(TipoProventoType.DESIGNACAO)
                        || tpProv.equals(TipoProventoType.MUDANCA_CPF))))
                        && cadIniTrabComVinculoAfastamentoVO.getDtIniAfast() != null) {
                    esMensagens.adicionarNovoErro(
                            "Data de início do afastamento não deve ser preenchida");

                    if (ValidadorUtils.preenchido(
                            cadIniTrabComVinculoAfastamentoVO.getCodMotAfast())) {
                        esMensagens.adicionarNovoErro(
                                "Código do motivo de afastamento temporário não deve ser preenchido");
                    }

                    // The early return skips the required-field and table checks below, so only
                    // the "must not be filled" errors are reported in this case.
                    return esMensagens;
                } else if (dtTransfAlteracaoCPF != null
                        && cadIniTrabComVinculoAfastamentoVO.getDtIniAfast() == null) {
                    esMensagens.adicionarNovoErro(
                            "Data de início do afastamento deve ser preenchida");
                } else if (dtTransfAlteracaoCPF != null
                        && cadIniTrabComVinculoAfastamentoVO
                        .getDtIniAfast()
                        .after(dtTransfAlteracaoCPF)) {
                    esMensagens.adicionarNovoErro(
                            "Data de início do afastamento deve ser anterior a data de transferência/alteração do CPF do empregado");
                }
            } else if (SimNaoType.SIM.equals(cadIni)) {
                // For an initial load the leave must start strictly before SEGUNDA_FASE. A start
                // date equal to it is rejected, since the test is "not before".
                if (cadIniTrabComVinculoAfastamentoVO.getDtIniAfast() != null
                        && !cadIniTrabComVinculoAfastamentoVO
                        .getDtIniAfast()
                        .before(ConstanteDoLayout.SEGUNDA_FASE)) {
                    esMensagens.adicionarNovoErro(
                            "Data de início do afastamento deve ser anterior à data de início da obrigatoriedade dos eventos não periódicos para o empregador");
                }
            }

            // The missing start date is checked again here for every path that did not return
            // early, including cadIni values other than SIM and NAO.
            if (cadIniTrabComVinculoAfastamentoVO.getDtIniAfast() == null) {
                esMensagens.adicionarNovoErroNaoNulo(
                        "Data de início do afastamento deve ser preenchida");
            }

            // The reason code must pass preenchido with bounds 2 and 2 before its membership in
            // tabela18 is checked, so a code that fails the first test is never looked up.
            if (!ValidadorUtils.preenchido(
                    cadIniTrabComVinculoAfastamentoVO.getCodMotAfast(),
                    2,
                    2)) {
                esMensagens.adicionarNovoErroNaoNulo(
                        "Código do motivo de afastamento temporário não preenchido ou incorreto");
            } else if (!ValidadorUtils.possuiValor(
                    cadIniTrabComVinculoAfastamentoVO.getCodMotAfast(), tabela18)) {
                esMensagens.adicionarNovoErro(
                        "Código do motivo de afastamento temporário inválido");
            }

            // The category compatibility check runs even when the code failed the checks above.
            if (!TabelaValidador.validarTabelaCodCategEhCompativel(
                    tabelaCodCategTabela01Tabela18,
                    codCategTabela01,
                    cadIniTrabComVinculoAfastamentoVO.getCodMotAfast())) {
                esMensagens.adicionarNovoErro(
                        "Código do motivo de afastamento não é compatível com o código da categoria: "
                                + codCategTabela01);
            }
        }

        return esMensagens;
    }
}
