/*
 * Validates the optional post-termination pay group. An absent group passes, and a present one is
 * rejected unless the layout version equals VERSAO_ESOCIAL. indRemun must be empty when the
 * termination is before 16/01/2023. dtFimRemun is required and must not fall before the
 * termination date.
 */
package br.com.seltebex.esocial.envio.s2399.validador;

import br.com.seltebex.esocial.business.integracao.s2399.dto.RemunAposTermDTO;
import br.com.seltebex.esocial.envio.ValidadorUtils;
import br.com.seltebex.esocial.envio.versaolayout.layout.ControladorVersaoSchemaLayout;
import br.com.seltebex.utils.front.mensagem.EsMensagens;
import br.com.seltebex.utils.tratamento.TrataData;

import java.util.Date;

public class S2399RemunAposTermValidador {

	private static final String VERSAO_ESOCIAL = "v_S_01_01_00";

	/**
	 * Parsed once, when the class loads, and shared by every call.
	 */
	private static final Date DATA_LIMITE_PREENCHIMENTO_IND_REMUN = TrataData.getDate("16/01/2023");

	public static EsMensagens validar(RemunAposTermDTO remunAposTerm, Date dtDeslg){
		EsMensagens esMensagens = new EsMensagens();

		if(remunAposTerm == null){
			return esMensagens;
		}

		if(!ControladorVersaoSchemaLayout.getVersaoAtual().equals(VERSAO_ESOCIAL)){
			esMensagens.adicionarNovoErro("O grupo quarentena não deve ser preenchido para a versão atual do layout");
			return esMensagens;
		}

		// A termination on 15/01/2023 with indRemun filled is rejected. A null termination date
		// never triggers this rule.
		if (ValidadorUtils.preenchido(remunAposTerm.getIndRemun()) && (dtDeslg != null && dtDeslg.before(DATA_LIMITE_PREENCHIMENTO_IND_REMUN))) {
			esMensagens.adicionarNovoErro("Campo indRemun do grupo remunAposTerm não deve ser preenchido");
		}

		// This check runs whatever the indRemun result, so one group can produce both messages.
		if(remunAposTerm.getDtFimRemun() == null){
			esMensagens.adicionarNovoErroNaoVazio("Data final da quarentena");
		}else{

			if(dtDeslg != null){
				if( remunAposTerm.getDtFimRemun().before(dtDeslg) ){
					esMensagens.adicionarNovoErro("Data final da quarentena deve ser posterior a data de desligamento");
				}
			}
		}

		return esMensagens;
	}

}
