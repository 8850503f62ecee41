/*
 * Validates the initial block of a worker without an employment link. It checks the registration,
 * the category, the start date against the birth date and the threshold set by cadIni, the labour
 * lawsuit number and the activity nature. It then merges the results of the complementary info,
 * CPF change, leave and termination validators, passing on the category, the start date and the
 * tables it receives. Every check runs and adds to one EsMensagens, so the nested validators
 * receive codCateg and dtInicio even when those were reported invalid here.
 */
package br.com.seltebex.esocial.envio.cadastroinicial.semvinculo.validador;

import br.com.seltebex.esocial.business.cadastroinicial.semvinculo.vo.edicao.CadIniTrabSemVinculoInfoTSVInicioVO;
import br.com.seltebex.esocial.envio.ValidadorUtils;
import br.com.seltebex.esocial.envio.configuracao.ComunsEsocial;
import br.com.seltebex.esocial.envio.layoutconfig.ConstanteDoLayout;
import br.com.seltebex.esocial.model.types.SimNaoType;
import br.com.seltebex.utils.ValidadorDeDocumento;
import br.com.seltebex.utils.front.mensagem.EsMensagens;
import br.com.seltebex.utils.tratamento.TrataData;

import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Map;

public class CadIniTrabSemVinculoInfoTSVInicioValidador {

    /*
     * Regras de validação para o bloco <infoTSVInicio>
     */
    public static EsMensagens validar(final CadIniTrabSemVinculoInfoTSVInicioVO infoTSVInicio,
                                      final Date dtNascto, final List<String> tabela01, final List<String> tabela18, final List<String> listaCbo,
                                      final List<String> cnpjsEstabelecimentos, final SimNaoType cadIni, final Map<String, String> mapTabela18, final String codEntidade) {

        final EsMensagens esMensagens = new EsMensagens();

        // The registration is optional. When it is filled, the length limit is tested first, and
        // the prefix is only checked when the length passes.
        if (ValidadorUtils.preenchido(infoTSVInicio.getMatricula())) {
            if (ValidadorUtils.maiorTamanhoMax(infoTSVInicio.getMatricula(), 30)) {
                esMensagens.adicionarNovoErro("Matrícula incorreta");
            } else if (infoTSVInicio.getMatricula().toUpperCase().startsWith("eSocial".toUpperCase())) {
                esMensagens.adicionarNovoErro(
                        "Matrícula não deve começar com [eSocial]");
            }
        }

        // This runs with codEntidade even when the registration is empty or was already rejected
        // above.
        esMensagens.adicionar(ComunsEsocial.validarMatriculaPermitida(infoTSVInicio.getMatricula(), codEntidade));

        // Only the first failing step is reported: missing or not 3 characters, then absent from
        // tabela01, then not in COD_CATEGORIA_SEM_VINCULO.
        if (!ValidadorDeDocumento.preenchido(infoTSVInicio.getCodCateg(), 3)) {
            esMensagens.adicionarNovoErroNaoVazio("Código da categoria");
        } else if (!ValidadorUtils.possuiValor(infoTSVInicio.getCodCateg(), tabela01)) {
            esMensagens.adicionarNovoErro("Código da categoria inválido");
        } else if (!ValidadorUtils.possuiValor(infoTSVInicio.getCodCateg(), ValidadorUtils.COD_CATEGORIA_SEM_VINCULO)) {
            esMensagens.adicionarNovoErro("CodCateg: " + infoTSVInicio.getCodCateg() + " não permitido para trabalhador sem vinculo");
        }

        if (infoTSVInicio.getDtInicio() == null) {
            esMensagens.adicionarNovoErroNaoVazio("Data de início");
        } else {

            // Without a birth date this comparison is skipped. A start on the birth instant passes
            // because only a strictly earlier start fails.
            if (dtNascto != null && infoTSVInicio.getDtInicio().before(dtNascto)) {
                esMensagens.adicionarNovoErro("Data de início deve ser posterior à data de nascimento");
            }

            // The check against the mandatory-events threshold only applies when cadIni is given.
            if (ValidadorUtils.preenchido(cadIni)) {
                final Date dtInicio = TrataData.ajustaHoraParaZeroHoras(infoTSVInicio.getDtInicio());
                // A new Date is built from SEGUNDA_FASE so that the comparisons below work on a
                // separate instance.
                final Date dataInicioObrigatoriedadeDosEventosNaoPeriódicos = new Date(ConstanteDoLayout.SEGUNDA_FASE.getTime());

                // When cadIni is SIM, the midnight start must be strictly before the threshold, so
                // a start on the threshold day fails.
                if (cadIni.equals(SimNaoType.SIM) && (dtInicio.equals(dataInicioObrigatoriedadeDosEventosNaoPeriódicos) || dtInicio.after(dataInicioObrigatoriedadeDosEventosNaoPeriódicos))) {
                    esMensagens.adicionarNovoErro(
                            "Data de início deve ser anterior à data de início da obrigatoriedade dos eventos não periódicos");
                }

                // When cadIni is NAO, only a start before the threshold fails. Together with the
                // rule above, every start date fits exactly one cadIni value.
                if (cadIni.equals(SimNaoType.NAO) && dtInicio.before(dataInicioObrigatoriedadeDosEventosNaoPeriódicos)) {
                    esMensagens.adicionarNovoErro(
                            "Data de início deve ser igual ou posterior à data de início da obrigatoriedade dos eventos não periódicos");
                }

            }

        }

        // A blank number is accepted. A filled one longer than 20 characters fails, for example
        // one with 21 characters.
        if (infoTSVInicio.getNrProcTrab() != null && !infoTSVInicio.getNrProcTrab().isBlank()
                && infoTSVInicio.getNrProcTrab().length() > 20) {
            esMensagens.adicionarNovoErro("Número processo trabalhista inválido");
        }

        // Natural of activity is required for these categories.
        if (ValidadorUtils.possuiValor(infoTSVInicio.getCodCateg(), Arrays.asList("201", "202", "401", "731", "734", "738"))
                && !ValidadorUtils.preenchido(infoTSVInicio. getNatAtividade())) {
            esMensagens.adicionarNovoErroNaoVazio("Natureza da atividade");
        }

        // For these categories it must be empty. Any category in neither list leaves it optional.
        if (ValidadorUtils.possuiValor(infoTSVInicio.getCodCateg(), Arrays.asList("721", "722", "771", "901"))
                && ValidadorUtils.preenchido(infoTSVInicio.getNatAtividade())) {
            esMensagens.adicionarNovoErro(
                    "Natureza da atividade não deve ser preenchido se  código da categoria = [721, 722, 771, 901]");
        }

        // The nested validators receive the raw start date from the VO, not the midnight-adjusted
        // copy used above.
        esMensagens.adicionar(CadIniTrabSemVinculoInfoComplementaresValidador.validar(infoTSVInicio.getInfoComplementares(),
                infoTSVInicio.getCodCateg(), infoTSVInicio.getDtInicio(), listaCbo, cnpjsEstabelecimentos, tabela01));

        esMensagens.adicionar(CadIniTrabSemVinculoMudancaCpfValidador.validar(infoTSVInicio.getMudancaCPF()));

        esMensagens.adicionar(CadIniTrabSemVinculoAfastamentoValidador.validar(infoTSVInicio.getAfastamento(),
                infoTSVInicio.getDtInicio(), tabela18, mapTabela18, infoTSVInicio.getCodCateg()));

        esMensagens.adicionar(
                CadIniTrabSemVinculoTerminoValidador.validar(infoTSVInicio.getTermino(), infoTSVInicio.getDtInicio()));

        return esMensagens;
    }

}
