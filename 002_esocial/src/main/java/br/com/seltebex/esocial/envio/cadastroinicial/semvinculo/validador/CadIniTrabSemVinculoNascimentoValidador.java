/*
 * Validates the birth group, requiring a non-null group and a birth date, and checks the
 * birth-country and nationality codes through one shared helper. The helper adds to and returns
 * the same EsMensagens, so both country errors end up in one result.
 */
package br.com.seltebex.esocial.envio.cadastroinicial.semvinculo.validador;

import br.com.seltebex.esocial.business.cadastroinicial.semvinculo.vo.edicao.CadIniTrabSemVinculoNascimentoVO;
import br.com.seltebex.esocial.envio.ValidadorUtils;
import br.com.seltebex.utils.front.mensagem.EsMensagens;

import java.util.List;

public class CadIniTrabSemVinculoNascimentoValidador {
    public static EsMensagens validar(CadIniTrabSemVinculoNascimentoVO nascimento, List<String> tabela06) {
        EsMensagens esMensagens = new EsMensagens();
        if (nascimento == null) {
            esMensagens.adicionarNovoErro("Dados de nascimento n\u00e3o preenchidos.");
            return esMensagens;
        }
        if (nascimento.getDtNascto() == null) {
            esMensagens.adicionarNovoErroNaoVazio("Data de nascimento n\u00e3o preenchida ou incorreta");
        }
        esMensagens = validarPais(nascimento.getPaisNascto(),tabela06, "C\u00f3digo do pa\u00eds de nascimento", esMensagens);
        esMensagens = validarPais(nascimento.getPaisNac(),tabela06, "C\u00f3digo do pa\u00eds de nacionalidade", esMensagens);
        return esMensagens;
    }

    /**
     * A code must have exactly three characters; only then is it looked up in tabela06, and a null
     * table skips the lookup so that any three-character code passes. For example, "10" fails the
     * length rule, while a three-character code missing from the table gets the generic
     * invalid-country message.
     */
    private static EsMensagens validarPais(String codPais, List<String> tabela06, String msgErro, EsMensagens esMensagens) {
        if (codPais == null || codPais.length() != 3) {
            esMensagens.adicionarNovoErro(msgErro + " n\u00e3o preenchido ou incorreto");
        } else if (tabela06 != null && !ValidadorUtils.possuiValor(codPais, tabela06)) {
            esMensagens.adicionarNovoErro("C\u00f3digo do pa\u00eds inv\u00e1lido");
        }
        return esMensagens;
    }
}
