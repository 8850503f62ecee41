/*
 * Validates the ideRubrica group: the lengths of codRubr and ideTabRubr, and the validity period
 * given as integers. fimValid is optional, but when set it is compared with iniValid and with the
 * current period taken from the system clock, so the result can change with the date of the call.
 */
package br.com.seltebex.esocial.envio.rubrica.validador;

import br.com.seltebex.esocial.business.integracao.rubrica.dto.IdeRubricaDTO;
import br.com.seltebex.esocial.envio.ValidadorUtils;
import br.com.seltebex.esocial.envio.configuracao.ComunsEsocial;
import br.com.seltebex.utils.front.mensagem.EsMensagens;

import java.util.Date;

public class RubricaIdeRubricaValidador {
	
	public static EsMensagens validar(IdeRubricaDTO dto) {
		
		EsMensagens esMensagens = new EsMensagens();
		
		if (dto == null) {
			esMensagens.adicionarNovoErro("Grupo ideRubrica deve ser preenchido");
			return esMensagens;
		}
		
		if(!ValidadorUtils.preenchido(dto.getCodRubr(), 1, 30)) {
			esMensagens.adicionarNovoErro("Código da rubrica [codRubr] não preenchido ou inválido");
		}
		
		if(!ValidadorUtils.preenchido(dto.getIdeTabRubr(), 1, 8)) {
			esMensagens.adicionarNovoErro("Identificador da tabela da rubrica [ideTabRubr] não preenchido ou inválido");
		}
		
		// The accepted range is 190012 to 999912 inclusive; for example 202401 passes and 189912
		// fails.
		if(dto.getIniValid() == null || dto.getIniValid() < 190012 || dto.getIniValid() > 999912) {
			esMensagens.adicionarNovoErro("Início de validade [iniValid] não preenchido ou inválido");
		}
		
		if(dto.getFimValid() != null) {
			// Only the first failing rule is reported. The order check is skipped when iniValid is
			// null, and the current-period check runs last.
			if(dto.getIniValid() != null && dto.getIniValid() > dto.getFimValid()) {
				esMensagens.adicionarNovoErro("Fim de validade [fimValid] deve ser posterior ao início da validade [iniValid]");
			} else if(dto.getFimValid() > 999912) {
				esMensagens.adicionarNovoErro("Fim de validade não pode ser superior a 999912");
			} else {				
				Integer competenciaVigente = ComunsEsocial.montarPeriodoComoInteiroPelaData(new Date());				
				if(dto.getFimValid() > competenciaVigente) {
					esMensagens.adicionarNovoErro("O campo fim da validade da rubrica não pode posterior a compentência atual ("+ComunsEsocial.formatarPeriodo(competenciaVigente)+")");
				}
				
			}
		}
		
		return esMensagens;
	}

}
