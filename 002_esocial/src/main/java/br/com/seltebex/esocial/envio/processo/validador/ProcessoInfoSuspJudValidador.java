/*
 * Validates the infoSusp group of an imported process. The public validar uses indMatProc to
 * decide whether the suspension list must be present or absent, and caps it at 99 entries. It then
 * runs the private per-entry validar on each item and merges every resulting message into one
 * EsMensagens. The per-entry check gets the accepted suspension indicators from
 * montarListaIndSuspPeloTpProc, based on the process type, and then ties the deposit indicator to
 * the suspension indicator. The class keeps no mutable state, and all its members are static.
 */
package br.com.seltebex.esocial.envio.processo.validador;

import br.com.seltebex.esocial.business.integracao.processo.ProcessoSuspensaoImportacaoVO;
import br.com.seltebex.esocial.envio.ValidadorUtils;
import br.com.seltebex.esocial.envio.processo.opcao.Suspensao;
import br.com.seltebex.utils.front.mensagem.EsMensagens;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ProcessoInfoSuspJudValidador {

	/**
	 * Only this indMatProc value requires the infoSusp group; any other value, including null,
	 * requires the list to be null or empty.
	 */
	private static final String IND_MAT_PROC_UM = "1";
	
	private static final String IND_DEPOSITO_SIM = "S";
	private static final String IND_DEPOSITO_NAO = "N";
	
	/**
	 * Suspension indicators (judicial or administrative deposit) for which the per-entry check
	 * demands indicativoDeposito "S".
	 */
	private static final List<String> LISTA_IND_SUSPENSAO_QUANDO_IND_DEPOSITO_SIM = Arrays.asList(Suspensao.DEPOSITO_JUDICIAL.getCodigoExportacao(), Suspensao.DEPOSITO_ADMINISTRATIVO.getCodigoExportacao() );
	
	private static final int LIM_TAM_LISTA_SUSP_PROC = 99;

	/**
	 * With indMatProc "1", a null or empty list, or one over the limit, yields exactly one error
	 * and skips the per-entry checks; for example, 101 entries give only the size error. The
	 * prefix is concatenated exactly as received.
	 */
	public static EsMensagens validar(List<ProcessoSuspensaoImportacaoVO> lista, String indMatProc, String tpProc, String identificacaoProcesso) {

		EsMensagens esMensagens = new EsMensagens();

		if (IND_MAT_PROC_UM.equals(indMatProc)) {
			if(lista == null || lista.isEmpty()) {
				esMensagens.adicionarNovoErro(identificacaoProcesso + "Grupo infoSusp deve ser preenchido");
				return esMensagens;
			}
			
			if (lista.size() > LIM_TAM_LISTA_SUSP_PROC) {
				esMensagens.adicionarNovoErro(identificacaoProcesso + "Grupo infoSusp deve conter no máximo 99 registros");
				return esMensagens;
			}
			
			// Every entry is checked, so errors from several entries are collected instead of
			// stopping at the first bad one.
			for(ProcessoSuspensaoImportacaoVO suspensao : lista) {
				esMensagens.adicionar(validar(suspensao, tpProc, identificacaoProcesso));	
			}
		} else if(lista != null && !lista.isEmpty()) {
			esMensagens.adicionarNovoErro(identificacaoProcesso + "Grupo infoSusp não deve ser preenchido");
			return esMensagens;
		}	
		
		return esMensagens;
	}

	/**
	 * Runs the field checks for one suspension entry independently, so a single entry can report
	 * several errors at once.
	 */
	private static EsMensagens validar(ProcessoSuspensaoImportacaoVO vo, String tpProc, String identificacaoProcesso) {
		
		EsMensagens esMensagens = new EsMensagens();
	
		// Normalises the prefix so messages read "<id> text", or just the text when no
		// identification is given.
		if (ValidadorUtils.preenchido(identificacaoProcesso)) {
			identificacaoProcesso = identificacaoProcesso + " ";
		} else {
			identificacaoProcesso = "";
		}

		if (!ValidadorUtils.preenchido(vo.getCodigoSuspensao(), 1, 14)) {
			esMensagens.adicionarNovoErro(identificacaoProcesso + "Código de suspensão não preenchido ou inválido");
		}

		// The accepted values depend on tpProc; for example, with tpProc "4" only the contestation
		// code is listed, and an unmapped type such as "3" gets an empty list.
		if (!ValidadorUtils.possuiValor(vo.getIndicativoSuspensao(), montarListaIndSuspPeloTpProc(tpProc))) {
			esMensagens.adicionarNovoErro(identificacaoProcesso + "Indicativo de suspensão não preenchido ou inválido");
		}
		
		if (vo.getDataDecisao() == null) {
			esMensagens.adicionarNovoErro(identificacaoProcesso + "Data da decisão não preenchido ou inválido");
		}
		
		// This check is independent of the pairing below, so a blank deposit indicator on a
		// deposit-type suspension produces two errors.
		if (!ValidadorUtils.preenchido(vo.getIndicativoDeposito())) {
			esMensagens.adicionarNovoErro(identificacaoProcesso + "Indicativo de depósito não preenchido");
		}
		 
		// Deposit suspensions need "S", and a definitive decision needs "N"; every other indicator
		// leaves the deposit value constrained only by the non-blank check above.
		if (ValidadorUtils.possuiValor(vo.getIndicativoSuspensao(), LISTA_IND_SUSPENSAO_QUANDO_IND_DEPOSITO_SIM)) {
			if (!IND_DEPOSITO_SIM.equals(vo.getIndicativoDeposito())) {
				esMensagens.adicionarNovoErro(identificacaoProcesso + "Para indicativo de suspensão [" + vo.getIndicativoSuspensao() + "] o indicativo de depósito deve ser prenechido com [S]");
			}
		} else if (Suspensao.DECISAO_DEFINITIVA.getCodigoExportacao().equals(vo.getIndicativoSuspensao())) {
			if (!IND_DEPOSITO_NAO.equals(vo.getIndicativoDeposito())) {
				esMensagens.adicionarNovoErro(identificacaoProcesso + "Para indicativo de suspensão [" + vo.getIndicativoSuspensao() + "] o indicativo de depósito deve ser prenechido com [N]");
			}
		}		
		
		return esMensagens;
	}

	/**
	 * Builds the accepted suspension codes for a process type: a blank tpProc accepts all fourteen
	 * codes, "1", "2" and "4" each narrow the set, and any other type gets an empty list.
	 */
	private static List<String> montarListaIndSuspPeloTpProc(String tpProc) {
	
		if (!ValidadorUtils.preenchido(tpProc)) {
			 return Arrays.asList(
						Suspensao.LIMINAR_MANDADO.getCodigoExportacao()
					, Suspensao.DEPOSITO_JUDICIAL.getCodigoExportacao()
					, Suspensao.DEPOSITO_ADMINISTRATIVO.getCodigoExportacao()
					, Suspensao.ANTECIPACAO.getCodigoExportacao()
					, Suspensao.LIMINAR_MEDIDA.getCodigoExportacao()
					, Suspensao.SENTENCA.getCodigoExportacao()
					, Suspensao.SENTENCA_ACAO.getCodigoExportacao()
					, Suspensao.ACORDAO_TRF.getCodigoExportacao()
					, Suspensao.ACORDAO.getCodigoExportacao()
					, Suspensao.ACORDAO_STF.getCodigoExportacao()
					, Suspensao.SENTENCA_PRIMEIRA.getCodigoExportacao()
					, Suspensao.CONTESTACAO.getCodigoExportacao()
					, Suspensao.DECISAO_DEFINITIVA.getCodigoExportacao()
					, Suspensao.SEM_SUSPENSAO.getCodigoExportacao()
			);
		}
				
		switch (tpProc) {

			// Type "1" admits only the administrative deposit, contestation and no-suspension
			// codes, while type "2" admits every code except administrative deposit and
			// contestation.
			case "1":
				return Arrays.asList(
					Suspensao.DEPOSITO_ADMINISTRATIVO.getCodigoExportacao(),
					Suspensao.CONTESTACAO.getCodigoExportacao(),
					Suspensao.SEM_SUSPENSAO.getCodigoExportacao());
			case "2":
				return Arrays.asList(
					Suspensao.LIMINAR_MANDADO.getCodigoExportacao(),
					Suspensao.DEPOSITO_JUDICIAL.getCodigoExportacao(),
					Suspensao.ANTECIPACAO.getCodigoExportacao(),
					Suspensao.LIMINAR_MEDIDA.getCodigoExportacao(),
					Suspensao.SENTENCA.getCodigoExportacao(),
					Suspensao.SENTENCA_ACAO.getCodigoExportacao(),
					Suspensao.ACORDAO_TRF.getCodigoExportacao(),
					Suspensao.ACORDAO.getCodigoExportacao(),
					Suspensao.ACORDAO_STF.getCodigoExportacao(),
					Suspensao.SENTENCA_PRIMEIRA.getCodigoExportacao(),
					Suspensao.DECISAO_DEFINITIVA.getCodigoExportacao(),
					Suspensao.SEM_SUSPENSAO.getCodigoExportacao());
			case "4":
				return Arrays.asList(
					Suspensao.CONTESTACAO.getCodigoExportacao());
			default:
				return new ArrayList<String>();
		}		
	}
}
