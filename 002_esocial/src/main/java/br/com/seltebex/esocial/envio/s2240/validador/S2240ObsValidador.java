/*
 * Validates the optional obs group. A null group yields no messages, while a present group must
 * have obsCompl passing a 1 to 999 bound check.
 */
package br.com.seltebex.esocial.envio.s2240.validador;

import br.com.seltebex.esocial.business.integracao.s2240.dto.ObsDTO;
import br.com.seltebex.esocial.envio.ValidadorUtils;
import br.com.seltebex.utils.front.mensagem.EsMensagens;

public class S2240ObsValidador {

	public static EsMensagens validar(final ObsDTO vo) {
		final EsMensagens esMensagens = new EsMensagens();
		if (vo == null) {
			return esMensagens;
		}
		if (!ValidadorUtils.preenchido(vo.getObsCompl(), 1, 999)) {
			esMensagens.adicionarNovoErro("Campo [obsCompl] deve ser preenchido com até 999 caracteres.");
		}
		return esMensagens;
	}
	
}
