/*
 * Validates an FGTS judicial process, where only nrProc may be filled and it must be exactly 20
 * characters. The rules invert the Contribuição Previdenciária ones: tpProc, extDecisao and
 * codSusp each produce an error when present. A null or empty list passes with no messages, while
 * a null process gives an error.
 */
package br.com.seltebex.esocial.envio.rubrica.validador;

import br.com.seltebex.esocial.business.integracao.rubrica.dto.IdeProcessoDTO;
import br.com.seltebex.esocial.envio.ValidadorUtils;
import br.com.seltebex.utils.front.mensagem.EsMensagens;

import java.util.List;

public class RubricaIdeProcessoFGTSValidador {
	
	public static EsMensagens validar(IdeProcessoDTO dto) {
		
		EsMensagens esMensagens = new EsMensagens();
		
		if(dto == null) {
			esMensagens.adicionarNovoErro("Dados do processo judicial FGTS não informado");
			return esMensagens;
		}
		
		if(ValidadorUtils.preenchido(dto.getTpProc())) {
			esMensagens.adicionarNovoErro("Dados do processo judicial FGTS. Tipo do processo [tpProc] não deve ser preenchido");
		}
		
		if(!ValidadorUtils.preenchido(dto.getNrProc())) {
			esMensagens.adicionarNovoErro("Dados do processo judicial FGTS. Número do processo [nrProc] não preenchido");
		} else if(dto.getNrProc().length() != 20) {
			esMensagens.adicionarNovoErro("Dados do processo judicial FGTS. Número do processo [nrProc] inválido, teve ter 20 posições");
		} 
		
		if(ValidadorUtils.preenchido(dto.getExtDecisao())) {
			esMensagens.adicionarNovoErro("Dados do processo judicial FGTS. Extensão da decisão/sentença [extDecisao] não deve ser preenchido");
		}
		
		// Presence of codSusp is judged with the same 1-to-14 bounded check that the other
		// validators use to require it.
		if(ValidadorUtils.preenchido(dto.getCodSusp(), 1, 14)) {
			esMensagens.adicionarNovoErro("Dados do processo judicial FGTS. Código do indicativo da suspensão [codSusp] não deve ser preenchido");
		}
					
		return esMensagens;		
	}
	
	public static EsMensagens validar(List<IdeProcessoDTO> processos) {
		EsMensagens esMensagens = new EsMensagens();
		if(processos == null || processos.isEmpty()) {
			return esMensagens;
		}	
		// Errors from all elements are merged into one result; no failure stops the loop.
		for(IdeProcessoDTO processo: processos) {
			esMensagens.adicionar(validar(processo));
		}
		
		return esMensagens;
	}

}
