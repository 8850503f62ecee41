/*
 * Validates the optional quarantine group; an absent group always passes. A present group is
 * rejected outright unless the current layout version equals VERSAO_ESOCIAL. Otherwise its end
 * date is required and must not fall before the termination date.
 */
package br.com.seltebex.esocial.envio.s2399.validador;

import br.com.seltebex.esocial.business.integracao.s2399.dto.QuarentenaDTO;
import br.com.seltebex.esocial.envio.versaolayout.layout.ControladorVersaoSchemaLayout;
import br.com.seltebex.utils.front.mensagem.EsMensagens;

import java.util.Date;

public class S2399QuarentenaValidador {
	
	/**
	 * The only layout version in which quarantine is accepted.
	 */
	private static final String VERSAO_ESOCIAL = "v_S_01_00_00";

	public static EsMensagens validar(QuarentenaDTO quarentenaDTO, Date dtDeslg){
		EsMensagens esMensagens = new EsMensagens();

		if(quarentenaDTO == null){
			return esMensagens;
		}

		if(!ControladorVersaoSchemaLayout.getVersaoAtual().equals(VERSAO_ESOCIAL)){
			esMensagens.adicionarNovoErro("O grupo quarentena não deve ser preenchido para a versão atual do layout");
			return esMensagens;
		}

		if(quarentenaDTO.getDtFimQuar() == null){
			esMensagens.adicionarNovoErroNaoVazio("Data final da quarentena");
		}else{

		if(dtDeslg != null){
			// Here the termination date still has its time of day, and before() is strict, so the
			// same instant passes.
			if( quarentenaDTO.getDtFimQuar().before(dtDeslg) ){
				esMensagens.adicionarNovoErro("Data final da quarentena deve ser posterior a data de término");
			}
		}
	}

		return esMensagens;
	}

}
