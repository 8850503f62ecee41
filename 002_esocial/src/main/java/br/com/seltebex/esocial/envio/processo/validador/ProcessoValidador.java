/*
 * Validates a whole process record by running four group validators in a fixed order and merging
 * their messages into one EsMensagens. A null record yields an empty result. The identification
 * prefix is normalised once here and then passed to each group validator.
 */
package br.com.seltebex.esocial.envio.processo.validador;

import br.com.seltebex.esocial.business.integracao.processo.ProcessosVO;
import br.com.seltebex.esocial.envio.ValidadorUtils;
import br.com.seltebex.utils.front.mensagem.EsMensagens;

public class ProcessoValidador {

	public EsMensagens validar(ProcessosVO vo, String identificacaoProcesso) {
		
		EsMensagens esMensagens = new EsMensagens();
		
		if(vo == null) {
			return esMensagens;
		}

		if (ValidadorUtils.preenchido(identificacaoProcesso)) {
			identificacaoProcesso = identificacaoProcesso + " ";
		} else {
			identificacaoProcesso = "";
		}
		
		esMensagens.adicionar(ProcessoIdeProcessoValidador.validar(vo, identificacaoProcesso));
		esMensagens.adicionar(ProcessoDadosProcValidador.validar(vo, identificacaoProcesso));
		esMensagens.adicionar(ProcessoDadosProcJudValidador.validar(vo, identificacaoProcesso));
		// The suspension group is checked using the record's own matter and type, so whether
		// infoSusp is required or forbidden follows getMateriaProcesso.
		esMensagens.adicionar(ProcessoInfoSuspJudValidador.validar(vo.getSuspensoes(), vo.getMateriaProcesso(), vo.getTipoProcesso(), identificacaoProcesso));
		
		return esMensagens;
	}
}
