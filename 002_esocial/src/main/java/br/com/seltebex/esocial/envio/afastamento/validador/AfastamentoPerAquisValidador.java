/*
 * Decides whether the vacation acquisition-period group of a leave must be filled or left empty,
 * then checks its dates. The public validar runs the private rule first. It stops there if the
 * rule produced any message or if the group is absent. Only a present, allowed group reaches the
 * date checks: its start must be filled and not before admission, and its end must not be before
 * its start. All results are collected in one EsMensagens and returned.
 */
package br.com.seltebex.esocial.envio.afastamento.validador;

import br.com.seltebex.esocial.business.afastamento.vo.edicao.AfastamentoPerAquisVO;
import br.com.seltebex.esocial.envio.ValidadorUtils;
import br.com.seltebex.esocial.model.types.RegimeTrabalhistaType;
import br.com.seltebex.utils.front.mensagem.EsMensagens;
import br.com.seltebex.utils.tratamento.TrataData;

import java.util.Arrays;
import java.util.Date;
import java.util.List;

public class AfastamentoPerAquisValidador {

	private static final String AFASTAMENTO_TEMPORARIO_PARA_GOZO_DE_FERIAS_OU_RECESSO = "15";
	/**
	 * Categories for which the group is required when the regime is CLT and must be empty under
	 * any other regime.
	 */
	private static final List<String> LISTA_COD_CATEG = Arrays.asList("101","102","103","104","105","106","107","108","111","301","302","303","304","306","307","309","310","312","410");
	private static final String COD_CATEG_401 = "401";
	
	public static EsMensagens validar(
			AfastamentoPerAquisVO vo,
			String codMotAfast,
			String codCateg,
			RegimeTrabalhistaType tpRegTrab,
			boolean ehContratoSemvinculo,
			Date dtIniAfast, //Data início do afastamento sendo analisando
			Date dtAdmissao //Data de admissão do contrato
		) {
		
		EsMensagens esMensagens = new EsMensagens();
		
		//Só se segue a validação se não houve mensagem de erro prévia
		esMensagens.adicionar(validarSeGrupoDeveSerPreenchido(vo, codMotAfast, codCateg, tpRegTrab, ehContratoSemvinculo,dtIniAfast));
		// A null group that passed the rule was correctly left empty, so there are no dates to
		// check.
		if(esMensagens.contemAvisoOuErro() || vo == null) {
			return esMensagens;
		}
		
		Date dtInicio = null;
		if(vo.getDtInicio() == null) {
			esMensagens.adicionarNovoErroNaoVazio("Data de início do período aquisitivo de férias");
		}else {
			// Both dates are cut to midnight so only the day counts. Without this, a start at
			// midnight on the admission day would fail against an admission stored with a later
			// hour.
			dtInicio = TrataData.ajustaHoraParaZeroHoras(vo.getDtInicio());
			if(dtAdmissao != null) {
				if(dtInicio.before(TrataData.ajustaHoraParaZeroHoras(dtAdmissao))) {
					esMensagens.adicionarNovoErro("Data de início deve ser posterior ou igual a data de admissão");
				}
			}
		}
		// Skipped when the start was missing. Equal start and end pass, since only a strictly
		// earlier end is an error.
		if(vo.getDtFim() != null && dtInicio != null) {
			Date dtFim = TrataData.ajustaHoraParaZeroHoras(vo.getDtFim());
			if(dtFim.before(dtInicio)) {
				esMensagens.adicionarNovoErro("Data fim deve ser uma data posterior a data início");
			}
		}
		
		return esMensagens;
	}

	/**
	 * Returns at most one message. A null motive, or any motive other than
	 * AFASTAMENTO_TEMPORARIO_PARA_GOZO_DE_FERIAS_OU_RECESSO, forbids the group. For that motive,
	 * category and regime decide. For categories in neither branch the group is forbidden when
	 * present, yet still demanded when absent for a leave without a start or starting before a
	 * fixed cutoff.
	 */
	private static EsMensagens validarSeGrupoDeveSerPreenchido(
			AfastamentoPerAquisVO vo
			, String codMotAfast, String codCateg
			, RegimeTrabalhistaType tpRegTrab
			, boolean ehContratoSemvinculo, Date dtIniAfast) {
		
		EsMensagens esMensagens = new EsMensagens();
		
		if(codMotAfast == null || !codMotAfast.equals(AFASTAMENTO_TEMPORARIO_PARA_GOZO_DE_FERIAS_OU_RECESSO)) {
			if(vo != null) {
				esMensagens.adicionarNovoErro("Período aquisitivo de férias não deve ser prenchido");
			}
			return esMensagens;
		}
		
		if(ValidadorUtils.possuiValor(codCateg, LISTA_COD_CATEG)) {
			if(RegimeTrabalhistaType.CLT.equals(tpRegTrab)) {
				if(vo == null) {
					esMensagens.adicionarNovoErro("Período aquisitivo de férias deve ser prenchido");
				}
				return esMensagens;
			}
			if(vo != null) {
				esMensagens.adicionarNovoErro("Período aquisitivo de férias não deve ser prenchido");
			}
			return esMensagens;
		}else if(ehContratoSemvinculo && AfastamentoPerAquisValidador.COD_CATEG_401.equals(codCateg)) {
			if(!RegimeTrabalhistaType.ESTATUTARIO.equals(tpRegTrab)) {
				if(vo == null) {
					esMensagens.adicionarNovoErro("Período aquisitivo de férias deve ser prenchido");
				}
				return esMensagens;
			}
			if(vo != null) {
				esMensagens.adicionarNovoErro("Período aquisitivo de férias não deve ser prenchido");
			}
			return esMensagens;
		}
		
		if(vo != null) {
			esMensagens.adicionarNovoErro("Período aquisitivo de férias não deve ser prenchido");
		}
		
		// A null leave start is treated like a start before the cutoff, so the group is demanded.
		if((dtIniAfast == null || dtIniAfast.before(TrataData.ajustaHoraParaZeroHoras(TrataData.getDate("19/07/2021")))) && vo == null) {
			esMensagens.adicionarNovoErro("Período aquisitivo de férias deve ser prenchido");
		}
		
		return esMensagens;
	}
	
	
}
