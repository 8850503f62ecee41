/*
 * Validates an S-1298 reopening event by handing its ideEvento group to S1298IdeEventoValidador
 * and returning those messages in a new container.
 */
package br.com.seltebex.esocial.envio.s1298.validador;

import br.com.seltebex.esocial.business.integracao.s1298.dto.EvtReabreEvPerDTO;
import br.com.seltebex.utils.front.mensagem.EsMensagens;

public class S1298EvtReabreEvPerValidador {

    public static EsMensagens validar(EvtReabreEvPerDTO dto) {
        EsMensagens esMensagens = new EsMensagens();
        esMensagens.adicionar(S1298IdeEventoValidador.validar(dto.getIdeEvento()));
        return esMensagens;
    }

}
