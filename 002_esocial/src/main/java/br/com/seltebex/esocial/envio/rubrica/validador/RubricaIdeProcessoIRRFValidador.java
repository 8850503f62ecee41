/*
 * Validates an IRRF judicial process: nrProc and codSusp are required, with nrProc exactly 20
 * characters, while tpProc and extDecisao must be left empty. Unlike the FGTS rules, codSusp here
 * must be filled. The list overload returns no messages for a null or empty list and otherwise
 * merges each element's result.
 */
package br.com.seltebex.esocial.envio.rubrica.validador;

import br.com.seltebex.esocial.business.integracao.rubrica.dto.IdeProcessoDTO;
import br.com.seltebex.esocial.envio.ValidadorUtils;
import br.com.seltebex.utils.front.mensagem.EsMensagens;

import java.util.List;

public class RubricaIdeProcessoIRRFValidador {
	
	public static EsMensagens validar(IdeProcessoDTO dto) {
		
		EsMensagens esMensagens = new EsMensagens();
		
		if(dto == null) {
			esMensagens.adicionarNovoErro("Dados do processo judicial IRRF não informado");
			return esMensagens;
		}
		
		if(ValidadorUtils.preenchido(dto.getTpProc())) {
			esMensagens.adicionarNovoErro("Dados do processo judicial IRRF. Tipo do processo [tpProc] não deve ser preenchido");
		}
		
		if(!ValidadorUtils.preenchido(dto.getNrProc())) {
			esMensagens.adicionarNovoErro("Dados do processo judicial IRRF. Número do processo [nrProc] não preenchido");
		} else if(dto.getNrProc().length() != 20) {
			esMensagens.adicionarNovoErro("Dados do processo judicial IRRF. Número do processo [nrProc] inválido, teve ter 20 posições");
		} 
		
		if(ValidadorUtils.preenchido(dto.getExtDecisao())) {
			esMensagens.adicionarNovoErro("Dados do processo judicial IRRF. Extensão da decisão/sentença [extDecisao] não deve ser preenchido");
		}
		
		if(!ValidadorUtils.preenchido(dto.getCodSusp(), 1, 14)) {
			esMensagens.adicionarNovoErro("Dados do processo judicial IRRF. Código do indicativo da suspensão [codSusp] não preenchido ou inválido");
		}
					
		return esMensagens;		
	}
	
	public static EsMensagens validar(List<IdeProcessoDTO> processos) {
		EsMensagens esMensagens = new EsMensagens();
		if(processos == null || processos.isEmpty()) {
			return esMensagens;
		}	
		// A null element is reported through the single overload rather than skipped.
		for(IdeProcessoDTO processo: processos) {
			esMensagens.adicionar(validar(processo));
		}
		
		return esMensagens;
	}

}
