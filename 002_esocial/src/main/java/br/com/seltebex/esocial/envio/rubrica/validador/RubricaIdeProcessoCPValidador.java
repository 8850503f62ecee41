/*
 * Validates the Contribuição Previdenciária judicial process data, where all four fields are
 * required. The single overload returns an error for a null process, while the list overload
 * treats a null or empty list as nothing to check and returns no messages.
 */
package br.com.seltebex.esocial.envio.rubrica.validador;

import br.com.seltebex.esocial.business.integracao.rubrica.dto.IdeProcessoDTO;
import br.com.seltebex.esocial.envio.ValidadorUtils;
import br.com.seltebex.utils.front.mensagem.EsMensagens;

import java.util.List;

public class RubricaIdeProcessoCPValidador {
	
	
	public static EsMensagens validar(IdeProcessoDTO dto) {
		
		EsMensagens esMensagens = new EsMensagens();
		
		if(dto == null) {
			esMensagens.adicionarNovoErro("Dados do processo judicial referente a Contribuição Previdenciária não informado");
			return esMensagens;
		}
		
		if(!ValidadorUtils.preenchido(dto.getTpProc())) {
			esMensagens.adicionarNovoErro("Dados do processo judicial de Contribuição Previdenciária. Tipo do processo [tpProc] não preenchido ou inválido");
		}
		
		if(!ValidadorUtils.preenchido(dto.getNrProc())) {
			esMensagens.adicionarNovoErro("Dados do processo judicial de Contribuição Previdenciária. Número do processo [nrProc] não preenchido");
		} else {
			int tam_NrProc = dto.getNrProc().length();
			// Only lengths 17, 20 or 21 pass; for example an 18-character number is rejected. This
			// check runs only after nrProc was found filled.
			if(tam_NrProc != 17 && tam_NrProc != 20 && tam_NrProc != 21) {
				esMensagens.adicionarNovoErro("Dados do processo judicial de Contribuição Previdenciária. Número do processo [nrProc] inválido, teve ter 17, 20 ou 21 posições");
			}
		}
		
		if(!ValidadorUtils.preenchido(dto.getExtDecisao())) {
			esMensagens.adicionarNovoErro("Dados do processo judicial de Contribuição Previdenciária. Extensão da decisão/sentença [extDecisao] não preenchido ou inválido");
		}
		
		if(!ValidadorUtils.preenchido(dto.getCodSusp(), 1, 14)) {
			esMensagens.adicionarNovoErro("Dados do processo judicial de Contribuição Previdenciária. Código do indicativo da suspensão [codSusp] não preenchido ou inválido");
		}
				
					
		return esMensagens;		
	}
	
	public static EsMensagens validar(List<IdeProcessoDTO> processos) {
		EsMensagens esMensagens = new EsMensagens();
		if(processos == null || processos.isEmpty()) {
			return esMensagens;
		}	
		// Each element goes through the single overload, so a null element yields the "não
		// informado" error, and messages are merged in list order.
		for(IdeProcessoDTO processo: processos) {
			esMensagens.adicionar(validar(processo));
		}
		
		return esMensagens;
	}


}
