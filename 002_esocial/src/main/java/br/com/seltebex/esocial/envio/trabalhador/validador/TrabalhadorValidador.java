/*
 * Validates a worker change record after working out context from the worker's active contracts.
 * The constructor loads three reference tables once through the connection and keeps them for
 * every later validar call. validar looks up the active contracts with and without an employment
 * bond, by client and CPF. From them it derives the earliest admission, exercise or start date,
 * and whether any bonded contract is CLT or PROPRIO. It then merges the results of the
 * identification validator and the alteration validator.
 */
package br.com.seltebex.esocial.envio.trabalhador.validador;

import br.com.seltebex.dao.Conexao;
import br.com.seltebex.esocial.business.trabalhador.vo.edicao.TrabalhadorVO;
import br.com.seltebex.esocial.envio.ValidadorUtils;
import br.com.seltebex.esocial.model.contrato.comvinculo.ContratoTrabalhadorComVinculoModel;
import br.com.seltebex.esocial.model.contrato.semvinculo.ContratoTrabalhadorSemVinculoModel;
import br.com.seltebex.esocial.model.tabelas.tabela06.Tabela06Model;
import br.com.seltebex.esocial.model.tabelas.tabela07.Tabela07Model;
import br.com.seltebex.esocial.model.tabelas.tabela20.Tabela20Model;
import br.com.seltebex.esocial.model.types.RegimePrevidenciarioType;
import br.com.seltebex.esocial.model.types.RegimeTrabalhistaType;
import br.com.seltebex.esocial.persistence.tabelas.Tabela06Persistence;
import br.com.seltebex.esocial.persistence.tabelas.Tabela07Persistence;
import br.com.seltebex.esocial.persistence.tabelas.Tabela20Persistence;
import br.com.seltebex.esocial.persistence.trabalhador.TrabalhadorPersistence;
import br.com.seltebex.utils.front.mensagem.EsMensagens;
import br.com.seltebex.utils.ordenacao.Ordenador;
import br.com.seltebex.utils.tratamento.TrataData;

import java.util.Date;
import java.util.List;
import java.util.UUID;

public class TrabalhadorValidador {

	/**
	 * Reference table values converted to strings at construction; this list and the next two are
	 * passed unchanged to TrabalhadorAlteracaoValidador on every call.
	 */
	private List<String> tabela06;
	
	private List<String> tabela07;
	
	private List<String> tabela20;
	
	/**
	 * Kept so that each validar call can build a TrabalhadorPersistence for the contract lookups.
	 */
	private Conexao conexao;
	
	/**
	 * Runs three table queries. Creating a validator for each record repeats them, while reusing
	 * one instance reuses the loaded lists.
	 */
	public TrabalhadorValidador(Conexao conexao) {
		this.tabela06 = ValidadorUtils.converte(Tabela06Model.class, new Tabela06Persistence(conexao).buscarRegistros());

		this.tabela07 = ValidadorUtils.converte(Tabela07Model.class, new Tabela07Persistence(conexao).buscarRegistros());
		
		this.tabela20 = ValidadorUtils.converte(Tabela20Model.class, new Tabela20Persistence(conexao).buscarRegistros());
		
		this.conexao = conexao;
	}

	public EsMensagens validar(TrabalhadorVO trabalhador, UUID idCliente) {
		EsMensagens esMensagens = new EsMensagens();
	
		// A null record or a missing CPF each return a single error before any lookup; the CPF is
		// required because both contract queries are keyed on it.
		if (trabalhador == null) {
			esMensagens.adicionarNovoErro("Dados da alteração do trabalhador não preenchidos");
			return esMensagens;
		}
		
		if (trabalhador.getIdeTrabalhador() == null || trabalhador.getIdeTrabalhador().getCpfTrab() == null) {
			esMensagens.adicionarNovoErro("Dados da identificação do trabalhador não preenchidos");
			return esMensagens;
		}

		// Stays null when no active contract provides a date, and is then passed to the alteration
		// validator as null.
		Date dataAdmOuExercOuInic = null;

		RegimeTrabalhistaType tpRegTrab = null;
		
		RegimePrevidenciarioType tpRegPrev = null;

		TrabalhadorPersistence persistence = new TrabalhadorPersistence(this.conexao);

		List<ContratoTrabalhadorComVinculoModel> contratosComVinculo = persistence
				.buscarContratosComVinculoAtivoPeloCpfTrabalhador(idCliente, trabalhador.getIdeTrabalhador().getCpfTrab());

		if (contratosComVinculo != null && !contratosComVinculo.isEmpty()) {
			// Keeps the earliest date across contracts. Example: one contract admitted on day 20
			// and another with exercise on day 5 of the same month give day 5, because day 20 is
			// after it.
			for (ContratoTrabalhadorComVinculoModel contrato : contratosComVinculo) {
				// The CLT-employee data is checked first, so a contract carrying both kinds
				// contributes only its admission date. A contract with neither contributes no date
				// but still counts for the regime flags.
				if (contrato.getCeletista() != null) {
					Date dtAdm = TrataData.ajustaHoraParaZeroHoras(contrato.getCeletista().getDtAdm());
					if (dataAdmOuExercOuInic == null || dataAdmOuExercOuInic.after(dtAdm)) {
						dataAdmOuExercOuInic = dtAdm;
					}
				}
				else if (contrato.getEstatutario() != null) {
					Date dtExercicio = TrataData.ajustaHoraParaZeroHoras(contrato.getEstatutario().getDtExercicio());
					if (dataAdmOuExercOuInic == null || dataAdmOuExercOuInic.after(dtExercicio)) {
						dataAdmOuExercOuInic = dtExercicio;
					}
				}
				
				// Both flags are one-way: once any contract is CLT or PROPRIO, the flag keeps that
				// value. If none is, the flag stays null.
				if (contrato.getTpRegTrab() == RegimeTrabalhistaType.CLT) {
					tpRegTrab = RegimeTrabalhistaType.CLT;
				}
				
				if (contrato.getTpRegPrev() == RegimePrevidenciarioType.PROPRIO) {
					tpRegPrev = RegimePrevidenciarioType.PROPRIO;
				}
			}
		}

		List<ContratoTrabalhadorSemVinculoModel> contratosSemVinculo = persistence
				.buscarContratosSemVinculoAtivoPeloCpfTrabalhador(idCliente,  trabalhador.getIdeTrabalhador().getCpfTrab());
		
		if (contratosSemVinculo != null && !contratosSemVinculo.isEmpty()) {
			// Sorted ascending by dtInicio, so only the first element needs comparing against the
			// date found so far.
			contratosSemVinculo = Ordenador.ordenarAsc(contratosSemVinculo, "dtInicio");
			Date dtInicio = TrataData.ajustaHoraParaZeroHoras(contratosSemVinculo.get(0).getDtInicio());
			if (dataAdmOuExercOuInic == null || dataAdmOuExercOuInic.after(dtInicio)) {
				dataAdmOuExercOuInic = dtInicio;
			}
		}

		// Both validators always run once the guards pass, and their messages are merged into this
		// one result.
		esMensagens.adicionar(TrabalhadorIdeTrabalhadorValidador.validar(trabalhador.getIdeTrabalhador()));
		
		esMensagens.adicionar(TrabalhadorAlteracaoValidador.validar(trabalhador.getAlteracao(), dataAdmOuExercOuInic, tpRegTrab, tpRegPrev, tabela06, tabela20, tabela07));
		
		return esMensagens;
	}

}
