/*
 * Adds one error when the grauExp of a harmful-agent record is not among the values in tabela02.
 * infoAgNocivoDTO must be non-null, since its getter is called directly.
 */
package br.com.seltebex.esocial.envio.s1200.validador;

import br.com.seltebex.esocial.business.integracao.s1200.dto.InfoAgNocivoDTO;
import br.com.seltebex.esocial.envio.ValidadorUtils;
import br.com.seltebex.utils.front.mensagem.EsMensagens;

import java.util.List;

public class S1200InfoAgNocivoValidador {
    public static EsMensagens validar(InfoAgNocivoDTO infoAgNocivoDTO, List<String> tabela02) {
        EsMensagens esMensagens = new EsMensagens();

        if (! ValidadorUtils.possuiValor(infoAgNocivoDTO.getGrauExp(), tabela02)) {
            esMensagens.adicionarNovoErro("Grau de exposição a agentes nocivos inválido.");
        }

        return esMensagens;
    }
}
