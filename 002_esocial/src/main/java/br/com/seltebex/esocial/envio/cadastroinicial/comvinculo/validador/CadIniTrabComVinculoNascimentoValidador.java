/*
 * Checks the birth data group. A null group gives one error and returns at once. Otherwise the
 * birth date must be set, and both the birth-country code and the nationality code must be found
 * in tabela06. The errors add up, so one record can report all three problems together.
 */
package br.com.seltebex.esocial.envio.cadastroinicial.comvinculo.validador;

import br.com.seltebex.esocial.business.cadastroinicial.comvinculo.vo.edicao.CadIniTrabComVinculoNascimentoVO;
import br.com.seltebex.esocial.envio.ValidadorUtils;
import br.com.seltebex.utils.front.mensagem.EsMensagens;

import java.util.List;

public class CadIniTrabComVinculoNascimentoValidador {

    public static EsMensagens validar(CadIniTrabComVinculoNascimentoVO nascimento, List<String> tabela06) {

        EsMensagens esMensagens = new EsMensagens();

        if (nascimento == null) {
            esMensagens.adicionarNovoErro("Dados de nascimento não preenchidos");
            return esMensagens;
        }

        if (nascimento.getDtNascto() == null) {
            esMensagens.adicionarNovoErroNaoVazio("Data de nascimento");
        }

        // Both country codes are checked with possuiValor against the same tabela06 list that the
        // caller supplies.
        if (!ValidadorUtils.possuiValor(nascimento.getPaisNascto(), tabela06)) {
            esMensagens.adicionarNovoErro("Código país de nascimento invalido");
        }

        if (!ValidadorUtils.possuiValor(nascimento.getPaisNac(), tabela06)) {
            esMensagens.adicionarNovoErro("Código país de nacionalidade invalido");
        }

        return esMensagens;
    }
}
