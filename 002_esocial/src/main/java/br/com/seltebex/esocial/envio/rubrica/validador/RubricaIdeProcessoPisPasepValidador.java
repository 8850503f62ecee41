/*
 * Validates a PIS/PASEP judicial process, checking only nrProc, which must be exactly 20
 * characters, and codSusp, bounded to 1 to 14. tpProc and extDecisao are not examined, so any
 * value there passes. A null or empty list yields no messages, while a null process yields an
 * error.
 */
package br.com.seltebex.esocial.envio.rubrica.validador;

import br.com.seltebex.esocial.business.integracao.rubrica.dto.IdeProcessoDTO;
import br.com.seltebex.esocial.envio.ValidadorUtils;
import br.com.seltebex.utils.front.mensagem.EsMensagens;

import java.util.List;

public class RubricaIdeProcessoPisPasepValidador {
	
	
	public static EsMensagens validar(IdeProcessoDTO dto) {
		
		EsMensagens esMensagens = new EsMensagens();
		
		if(dto == null) {
			esMensagens.adicionarNovoErro("Dados do processo judicial Pis/Pasep não informado");
			return esMensagens;
		}
				
		if(!ValidadorUtils.preenchido(dto.getNrProc())) {
			esMensagens.adicionarNovoErro("Dados do processo judicial Pis/Pasep. Número do processo [nrProc] não preenchido");
		} else if(dto.getNrProc().length() != 20) {
			esMensagens.adicionarNovoErro("Dados do processo judicial Pis/Pasep. Número do processo [nrProc] inválido, teve ter 20 posições");
		} 
		
		if(!ValidadorUtils.preenchido(dto.getCodSusp(), 1, 14)) {
			esMensagens.adicionarNovoErro("Dados do processo judicial Pis/Pasep. Código do indicativo da suspensão [codSusp] não preenchido ou inválido");
		}
					
		return esMensagens;		
	}
	
	public static EsMensagens validar(List<IdeProcessoDTO> processos) {
		EsMensagens esMensagens = new EsMensagens();
		if(processos == null || processos.isEmpty()) {
			return esMensagens;
		}	
		// Each process is validated on its own and all messages are merged.
		for(IdeProcessoDTO processo: processos) {
			esMensagens.adicionar(validar(processo));
		}
		
		return esMensagens;
	}


}
