/*
 * Validates the job title and function block for a worker. The category code decides which of the
 * two names must be filled and which must stay empty. A six-digit CBO code that exists in the
 * given list is then required for each name that is filled. Messages accumulate and the method
 * does not stop at the first error.
 */
package br.com.seltebex.esocial.envio.cadastroinicial.semvinculo.validador;

import br.com.seltebex.esocial.business.cadastroinicial.semvinculo.vo.edicao.CadIniTrabSemVinculoCargoFuncaoVO;
import br.com.seltebex.esocial.envio.ValidadorUtils;
import br.com.seltebex.esocial.envio.configuracao.ComunsEsocial;
import br.com.seltebex.utils.front.mensagem.EsMensagens;

import java.util.List;

public class CadIniTrabSemVinculoCargoFuncaoValidador {

    public static EsMensagens validar(CadIniTrabSemVinculoCargoFuncaoVO cargoFuncao, String codCateg, List<String> listaCbo) {
        EsMensagens esMensagens = new EsMensagens();

        // A block whose fields are all null counts as absent and passes with no messages.
        if (cargoFuncao == null || ComunsEsocial.verificarCamposDaClasseSaoNulos(cargoFuncao)) {
            return esMensagens;
        } else {
            // Category "410" reverses the usual rule: the function name is required and the job
            // title forbidden, while every other category requires the title and forbids the
            // function. Both names are capped at 100 characters.
            if ("410".equals(codCateg)) {
                if (ValidadorUtils.preenchido(cargoFuncao.getNmCargo())) {
                    esMensagens.adicionarNovoErro("Nome do cargo não deve ser preenchido");
                }

                if (!ValidadorUtils.preenchido(cargoFuncao.getNmFuncao())) {
                    esMensagens.adicionarNovoErroNaoNulo("Nome da função");
                } else if (ValidadorUtils.maiorTamanhoMax(cargoFuncao.getNmFuncao(), 100)) {
                    esMensagens.adicionarNovoErro("Nome da função excede o tamanho máximo");
                }

            } else {
                if (ValidadorUtils.preenchido(cargoFuncao.getNmFuncao())) {
                    esMensagens.adicionarNovoErro("Nome da função não deve ser preenchido");
                }

                if (!ValidadorUtils.preenchido(cargoFuncao.getNmCargo())) {
                    esMensagens.adicionarNovoErroNaoNulo("Nome do cargo");
                } else if (ValidadorUtils.maiorTamanhoMax(cargoFuncao.getNmCargo(), 100)) {
                    esMensagens.adicionarNovoErro("Nome do cargo excede o tamanho máximo");
                }
            }

            // The CBO checks follow which name is filled, not the category. Under "410" a wrongly
            // filled title therefore also demands a title CBO.
            if (ValidadorUtils.preenchido(cargoFuncao.getNmCargo())) {
                // Length is counted after non-digits are removed, so "2521-05" passes as 6 digits.
                // The list lookup below receives the value as entered.
                if (ValidadorUtils.preenchido(cargoFuncao.getCboCargo())
                        && (ValidadorUtils.filtroSomenteNumeros(cargoFuncao.getCboCargo()).length() == 6)) {
                    
                    if (!ValidadorUtils.possuiValor(cargoFuncao.getCboCargo(), listaCbo)) {
                        esMensagens.adicionarNovoErro("CBO relativa ao cargo não existe na tabela CBO");
                    }
                } else {
                    esMensagens.adicionarNovoErro("CBO relativa ao cargo não preenchido ou incorreto");
                }
            }

            if (ValidadorUtils.preenchido(cargoFuncao.getNmFuncao())) {
                if (ValidadorUtils.preenchido(cargoFuncao.getCboFuncao())
                        && (ValidadorUtils.filtroSomenteNumeros(cargoFuncao.getCboFuncao()).length() == 6)) {

                    if (!ValidadorUtils.possuiValor(cargoFuncao.getCboFuncao(), listaCbo)) {
                        esMensagens.adicionarNovoErro("CBO relativa à função não existe na tabela CBO");
                    }
                } else {
                    esMensagens.adicionarNovoErro("CBO relativa à função não preenchido ou incorreto");
                }
            }
        }
        return esMensagens;
    }
}
