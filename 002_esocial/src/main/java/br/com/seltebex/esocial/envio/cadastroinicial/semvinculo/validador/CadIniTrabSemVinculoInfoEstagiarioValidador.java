/*
 * Validates the intern information block of a worker without an employment link, and the rules it
 * applies depend on the category code. With no category it returns no messages. Any category other
 * than "901" is only checked for the block being absent. For "901" the block is required and its
 * fields are checked: nature, level, text lengths and an end date after the start date. The
 * results of the teaching institution, integration agent and supervisor validators are then merged
 * into the same EsMensagens, which is returned to the caller.
 */
package br.com.seltebex.esocial.envio.cadastroinicial.semvinculo.validador;

import br.com.seltebex.esocial.business.cadastroinicial.semvinculo.vo.edicao.CadIniTrabSemVinculoEstagiarioVO;
import br.com.seltebex.esocial.envio.ValidadorUtils;
import br.com.seltebex.esocial.envio.configuracao.ComunsEsocial;
import br.com.seltebex.utils.front.mensagem.EsMensagens;

import java.util.Date;

public class CadIniTrabSemVinculoInfoEstagiarioValidador {

    /*
     * Regras de validação para o bloco <infoEstagiario>
     */
    public static EsMensagens validar(final CadIniTrabSemVinculoEstagiarioVO infoEstagiario, final String codCateg,
                                      final Date dataInicio) {

        final EsMensagens esMensagens = new EsMensagens();

        // With no category there is no rule to choose, so an empty message set is returned and
        // none of the checks below run.
        if (!ValidadorUtils.preenchido(codCateg)) {
            return esMensagens;
        }

        // For these categories a missing block is valid, and only a block that is present yields
        // an error.
        if (!codCateg.equals("901")) {
            if (infoEstagiario != null) {
                esMensagens.adicionarNovoErro(
                        "Informações do Estagiario não podem ser informadas para a categoria " + codCateg);
            }
            return esMensagens;
        }

        // Caso seja estagiário
        if (infoEstagiario != null && !ComunsEsocial.verificarCamposDaClasseSaoNulos(infoEstagiario)) {

            // Nature and level are required. Each missing one adds its own message, and checking
            // goes on so that all problems are reported together.
            if (!ValidadorUtils.preenchido(infoEstagiario.getNatEstagio())) {
                esMensagens.adicionarNovoErroNaoVazio("Natureza do estágio");
            }

            if (!ValidadorUtils.preenchido(infoEstagiario.getNivEstagio())) {
                esMensagens.adicionarNovoErroNaoVazio("Nível do estágio");
            }

            // Area and policy number are optional, so the limits of 100 and 30 characters are only
            // tested when the text is filled.
            if (ValidadorUtils.preenchido(infoEstagiario.getAreaAtuacao())
                    && ValidadorUtils.maiorTamanhoMax(infoEstagiario.getAreaAtuacao(), 100)) {
                esMensagens.adicionarNovoErro("Área de atuação excede o tamanho máximo");
            }

            if (ValidadorUtils.preenchido(infoEstagiario.getNrApol())
                    && ValidadorUtils.maiorTamanhoMax(infoEstagiario.getNrApol(), 30)) {
                esMensagens.adicionarNovoErro("Número da apólice de seguro excede o tamanho máximo");
            }

            // The end date must be strictly after dataInicio. An end date equal to the start
            // instant is rejected just like an earlier one.
            if (infoEstagiario.getDtPrevTerm() == null) {
                esMensagens.adicionarNovoErroNaoVazio("Data prevista para o término do estágio");
            } else if (!infoEstagiario.getDtPrevTerm().after(dataInicio)) {
                esMensagens.adicionarNovoErro(
                        "Data prevista para o término do estágio deve ser posterior à data de início do estágio");
            }

            // The nested validators run even when the checks above have already failed, and their
            // messages are appended to this result.
            esMensagens.adicionar(CadIniTrabSemVinculoInstEnsinoValidador.validar(infoEstagiario.getInstEnsino()));
            esMensagens.adicionar(
                    CadIniTrabSemVinculoAgeIntegracaoValidador.validar(infoEstagiario.getAgeIntegracao()));
            esMensagens.adicionar(CadIniTrabSemVinculoSupervisorEstagioValidador
                    .validar(infoEstagiario.getSupervisorEstagio()));
        } else {
            // Both a null block and a block whose fields are all null end up here with one error,
            // and the nested groups are not validated.
            esMensagens.adicionarNovoErro("Dados do estagiario não informados");
        }
        return esMensagens;
    }
}
