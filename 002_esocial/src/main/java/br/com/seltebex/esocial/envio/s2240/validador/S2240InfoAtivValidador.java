/*
 * Requires the infoAtiv group to be present and its dscAtivDes text to pass a 1 to 999 bound
 * check. A null group reports one error and skips the field check.
 */
package br.com.seltebex.esocial.envio.s2240.validador;

import br.com.seltebex.esocial.business.integracao.s2240.dto.InfoAtivDTO;
import br.com.seltebex.esocial.envio.ValidadorUtils;
import br.com.seltebex.utils.front.mensagem.EsMensagens;

public class S2240InfoAtivValidador {

	public static EsMensagens validar(final InfoAtivDTO vo) {
		final EsMensagens esMensagens = new EsMensagens();
		if (vo == null) {
			esMensagens.adicionarNovoErro("Grupo [infoAtiv] não preenchido.");
			return esMensagens;
		}
		if (!ValidadorUtils.preenchido(vo.getDscAtivDes(), 1, 999)) {
			esMensagens.adicionarNovoErro("Campo [dscAtivDes] inválido ou não preenchido.");
		}
		return esMensagens;
	}
	
}
