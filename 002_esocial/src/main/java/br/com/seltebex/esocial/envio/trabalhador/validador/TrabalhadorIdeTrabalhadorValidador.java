/*
 * Requires the worker identification block and checks that its CPF is valid, returning any errors
 * as messages.
 */
package br.com.seltebex.esocial.envio.trabalhador.validador;

import br.com.seltebex.esocial.business.trabalhador.vo.edicao.TrabalhadorIdeTrabalhadorVO;
import br.com.seltebex.utils.ValidadorDeDocumento;
import br.com.seltebex.utils.front.mensagem.EsMensagens;

public class TrabalhadorIdeTrabalhadorValidador {
    public static EsMensagens validar(TrabalhadorIdeTrabalhadorVO ideTrabalhador) {
        EsMensagens esMensagens = new EsMensagens();
        if (ideTrabalhador == null) {
            esMensagens.adicionarNovoErroNaoVazio("ideTrabalhador");
            return esMensagens;
        }
        // Only the CPF is checked here; whether it is empty or malformed, ehCpfValido decides, and
        // one generic message covers both cases.
        if (!ValidadorDeDocumento.ehCpfValido(ideTrabalhador.getCpfTrab())) {
            esMensagens.adicionarNovoErro("CPF incorreto.");
        }
        return esMensagens;
    }
}
