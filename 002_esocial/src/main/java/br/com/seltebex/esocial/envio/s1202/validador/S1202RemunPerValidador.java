/*
 * Validates remunPer groups, each tying a registration number (matricula) to a list of
 * remuneration items. The list overload accepts 1 to 8 entries. Each entry's matricula is checked
 * in order for presence, a 30-character limit and a matching contract in either contract map. The
 * first failure stops the chain, and only a found contract leads on to the category comparison.
 * Items are then validated by S1202ItensRemunValidar whatever the matricula outcome.
 */
package br.com.seltebex.esocial.envio.s1202.validador;

import br.com.seltebex.esocial.business.integracao.s1202.dto.RemunPerDTO;
import br.com.seltebex.esocial.envio.ValidadorUtils;
import br.com.seltebex.esocial.model.contrato.comvinculo.ContratoTrabalhadorComVinculoModel;
import br.com.seltebex.esocial.model.contrato.semvinculo.ContratoTrabalhadorSemVinculoModel;
import br.com.seltebex.esocial.model.rubrica.RubricaModel;
import br.com.seltebex.esocial.model.tabelas.tabela37.Tabela37Model;
import br.com.seltebex.utils.front.mensagem.EsMensagens;

import java.util.List;
import java.util.Map;

public class S1202RemunPerValidador {
	/**
	 * Largest number of remunPer entries the list overload accepts.
	 */
	private static final int SIZE_MAX_LISTA = 8;

	public static EsMensagens validar(RemunPerDTO remunPer, String codCategoria, 
			Map<String, ContratoTrabalhadorComVinculoModel> contratosComVinculo,
			Map<String, ContratoTrabalhadorSemVinculoModel> contratosSemVinculo, Map<String, RubricaModel> rubricas,
			boolean permitidoDescFolha, List<Tabela37Model> tabela37) {
		EsMensagens esMensagens = new EsMensagens();

		if (remunPer == null) {
			esMensagens.adicionarNovoErro("Grupo remunPerApur deve ser preenchido");
			return esMensagens;
		}

		if (!ValidadorUtils.preenchido(remunPer.getMatricula())) {
			esMensagens.adicionarNovoErroNaoVazio("Matrícula no grupo remunPerApur");
		} else if (ValidadorUtils.maiorTamanhoMax(remunPer.getMatricula(), 30)) {
			esMensagens.adicionarNovoErro("Matrícula no grupo remunPerApur ultrapassou o limite máximo");
		} else if ((contratosComVinculo.get(remunPer.getMatricula()) == null) && (contratosSemVinculo.get(remunPer.getMatricula()) == null)) {
			esMensagens.adicionarNovoErro("Contrato para a matrícula " + remunPer.getMatricula() + " não encontrado");
		} else {
			// Reached only when at least one map holds the matricula, so validarCodCategoria
			// always gets a non-null contract.
			esMensagens.adicionar(validarCodCategoria(contratosComVinculo.get(remunPer.getMatricula()), contratosSemVinculo.get(remunPer.getMatricula()), codCategoria));
		}

		// Item errors are collected even when the matricula failed, so one pass reports both.
		esMensagens.adicionar(S1202ItensRemunValidar.validar(remunPer.getItensRemun(), rubricas, permitidoDescFolha, tabela37));

		return esMensagens;
	}
			

	/**
	 * Compares the category given for the payload with the category on the contract. When both
	 * contracts are given, the employed-worker one wins. The error names the contract's own
	 * matricula. For example, a contract with category 101 checked against 301 yields one error.
	 */
	private static EsMensagens validarCodCategoria(ContratoTrabalhadorComVinculoModel contratoComVinculo, 
			                                       ContratoTrabalhadorSemVinculoModel contratoSemVinculo, String codCateg) {	
		EsMensagens mensagens = new EsMensagens(); 
		String codCategContrato = "";
		String matricula = "";

	    if (contratoComVinculo != null) {
	        codCategContrato = contratoComVinculo.getCodCateg();
	        matricula = contratoComVinculo.getMatricula();
	    } else if(contratoSemVinculo != null) {
	        codCategContrato = contratoSemVinculo.getCodCateg();
	        matricula = contratoSemVinculo.getMatricula();
	    }

	    // A null codCateg never matches, so it produces the error.
	    if (!codCategContrato.equals(codCateg)) {
	        mensagens.adicionarNovoErro("Código categoria diferente do contrato de matrícula " + matricula);
	    }
	    
	    return mensagens;
	}

	public static EsMensagens validar(List<RemunPerDTO> remunPer, String codCategoria, 
			Map<String, ContratoTrabalhadorComVinculoModel> contratosComVinculo,
			Map<String, ContratoTrabalhadorSemVinculoModel> contratosSemVinculo, Map<String, RubricaModel> rubricas,
			boolean permitidoDescFolha, List<Tabela37Model> tabela37) {
		EsMensagens esMensagens = new EsMensagens();

		if (remunPer == null || remunPer.isEmpty()) {
			esMensagens.adicionarNovoErro("Grupo remunPer deve ter pelo menos uma entrada");
			return esMensagens;
		}
		// Size is checked before the loop, so a list of 9 entries gets only this one error.
		if (remunPer.size() > SIZE_MAX_LISTA) {
			esMensagens.adicionarNovoErro("Grupo remunPer deve ter no máximo " + SIZE_MAX_LISTA + " entradas");
			return esMensagens;
		}

		for (RemunPerDTO dto : remunPer) {
			esMensagens.adicionar(validar(dto, codCategoria, contratosComVinculo, contratosSemVinculo, rubricas,
					permitidoDescFolha, tabela37));
		}

		return esMensagens;
	}

}
