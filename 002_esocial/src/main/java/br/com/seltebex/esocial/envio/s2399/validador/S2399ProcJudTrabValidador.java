/*
 * Checks each judicial-process entry for three required fields: tpTrib, nrProcJud and codSusp. A
 * null or empty list gives no messages. Each missing field in each entry adds its own message, so
 * two entries that both lack codSusp give two identical messages.
 */
package br.com.seltebex.esocial.envio.s2399.validador;

import br.com.seltebex.esocial.business.integracao.s2399.dto.ProcJudTrabDTO;
import br.com.seltebex.esocial.envio.ValidadorUtils;
import br.com.seltebex.utils.front.mensagem.EsMensagens;

import java.util.List;

public class S2399ProcJudTrabValidador {
	
	public static EsMensagens validar(List<ProcJudTrabDTO> procJudTrabDTOs){
		EsMensagens esMensagens = new EsMensagens();
		
		if(procJudTrabDTOs == null || procJudTrabDTOs.isEmpty()){
			return esMensagens;
		}

		for (ProcJudTrabDTO procJudTrab : procJudTrabDTOs) {
			
			if(!ValidadorUtils.preenchido(procJudTrab.getTpTrib())){
				esMensagens.adicionarNovoErroNaoVazio("Abrangência da decisão - tpTrib");
			}
			
			if(!ValidadorUtils.preenchido(procJudTrab.getNrProcJud())){
				esMensagens.adicionarNovoErroNaoVazio("Número do processo judicial");
			}

			if(!ValidadorUtils.preenchido(procJudTrab.getCodSusp())){
				esMensagens.adicionarNovoErroNaoVazio("Código do indicativo da suspensão");
			}
		}

		return esMensagens;
	}

}
