/*
 * Validates an employment-termination event before sending, and separately checks whether a
 * recorded termination blocks a new event for the same worker and registration. The constructor
 * loads code tables 19, 01, 02 and 37, the client's CNPJs and its current tax classification once,
 * so one instance can validate many events against the same client data. validar picks the date
 * the contract period started, delegates the detail checks to S2299InfoDesligValidador, then
 * checks for blocking leaves and assignments, stopping after the first stage that reports a
 * warning or error. The static check looks for terminations before and after the new event's start
 * and applies date rules through validarDatasNoDesligamentoDoBanco.
 */
package br.com.seltebex.esocial.envio.s2299.validador;

import br.com.seltebex.dao.Conexao;
import br.com.seltebex.esocial.business.integracao.s2299.dto.EvtDesligDTO;
import br.com.seltebex.esocial.envio.ValidadorUtils;
import br.com.seltebex.esocial.envio.afastamento.validador.AfastamentoValidador;
import br.com.seltebex.esocial.envio.cessao.validador.CessaoValidador;
import br.com.seltebex.esocial.envio.configuracao.ComunsEsocial;
import br.com.seltebex.esocial.model.configuracao.ConfiguracaoDAO;
import br.com.seltebex.esocial.model.contrato.comvinculo.ContratoTrabalhadorComVinculoModel;
import br.com.seltebex.esocial.model.desligamento.DesligamentoModel;
import br.com.seltebex.esocial.model.estabelecimento.EstabelecimentoDAO;
import br.com.seltebex.esocial.model.reintegracao.ReintegracaoModel;
import br.com.seltebex.esocial.model.rubrica.RubricaModel;
import br.com.seltebex.esocial.model.tabelas.tabela01.Tabela01Model;
import br.com.seltebex.esocial.model.tabelas.tabela02.Tabela02Model;
import br.com.seltebex.esocial.model.tabelas.tabela19.Tabela19Model;
import br.com.seltebex.esocial.model.tabelas.tabela37.Tabela37Model;
import br.com.seltebex.esocial.model.types.RegimePrevidenciarioType;
import br.com.seltebex.esocial.model.types.RegimeTrabalhistaType;
import br.com.seltebex.esocial.persistence.contrato.comvinculo.ContratoComVinculoPersistence;
import br.com.seltebex.esocial.persistence.desligamento.DesligamentoPersistence;
import br.com.seltebex.esocial.persistence.empregador.EmpregadorPersistence;
import br.com.seltebex.esocial.persistence.tabelas.Tabela01Persistence;
import br.com.seltebex.esocial.persistence.tabelas.Tabela02Persistence;
import br.com.seltebex.esocial.persistence.tabelas.Tabela19Persistence;
import br.com.seltebex.esocial.persistence.tabelas.Tabela37Persistence;
import br.com.seltebex.utils.front.mensagem.EsMensagens;
import br.com.seltebex.utils.tratamento.TrataData;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class S2299Validador {

	private List<String> tabela01;
	private List<String> tabela02;
	private List<String> tabela19;
	/**
	 * Holds the employer CNPJ from configuration first, added only when non-blank, followed by the
	 * establishment CNPJs; duplicates are not removed.
	 */
	private List<String> cnpjsClienteEstabelecimentos;
	private String classTrib;
	private List<Tabela37Model> tabela37;
	private UUID idCliente;
	private Conexao conexao;

	/**
	 * Runs every lookup at construction time; the connection and client id are kept because the
	 * leave and assignment checks in validar query the database again.
	 */
	public S2299Validador(Conexao conexao, UUID idCliente) {
		this.tabela19 = ValidadorUtils.converte(Tabela19Model.class, new Tabela19Persistence(conexao).buscarRegistros());
		this.tabela01 = ValidadorUtils.converte(Tabela01Model.class, new Tabela01Persistence(conexao).buscarRegistros());
		this.tabela02 = ValidadorUtils.converte(Tabela02Model.class, new Tabela02Persistence(conexao).buscarRegistros());
		this.tabela37 = new Tabela37Persistence(conexao).buscarRegistros();
		
		cnpjsClienteEstabelecimentos = new ArrayList<>();
		String cnpjEmpregador = new ConfiguracaoDAO(conexao).buscarCnpjConfiguracao(idCliente);
		if (cnpjEmpregador != null && !cnpjEmpregador.isBlank()) {
			cnpjsClienteEstabelecimentos.add(cnpjEmpregador);
		}
		List<String> cnpjsEstabelecimentos = new EstabelecimentoDAO(conexao).buscarCnpjEstabelecimento(idCliente);
		if (cnpjsEstabelecimentos != null && !cnpjsEstabelecimentos.isEmpty()) {
			cnpjsClienteEstabelecimentos.addAll(cnpjsEstabelecimentos);
		}
		this.classTrib = new EmpregadorPersistence(conexao).buscarClassificacaoTributariaVigente(idCliente);
		this.idCliente = idCliente;
		this.conexao = conexao;
	}
	
	/**
	 * Returns a single error and stops at the first missing argument among vo and contratoModel;
	 * dtDeslig, not a date read from vo, drives the leave and assignment checks.
	 */
	public EsMensagens validar(
			EvtDesligDTO vo, 
			ContratoTrabalhadorComVinculoModel contratoModel,
			ReintegracaoModel reintegracaoAnteriorModel,
			ReintegracaoModel reintegracaoPosteriorModel,
			Date              dtDeslig,
			Map<String, RubricaModel> mapRubrica) {
		
		EsMensagens esMensagens = new EsMensagens();
		
		if (vo == null) {
			esMensagens.adicionarNovoErro("Dados do desligamento não preechido");
			return esMensagens;
		}
		
		if (contratoModel == null) {
			esMensagens.adicionarNovoErro("Contrato com vínculo não encontrado no desligamento");
			return esMensagens;
		}
		
		Date dtContratacao = null;
		Date dtEfetRetorno = null;
		RegimeTrabalhistaType tpRegTrab = null;
		RegimePrevidenciarioType tpRegPrev = null;
		String codCateg = null;
		boolean ehReintegracao = false;
		
		// Priority order: the return date of an earlier reinstatement replaces the admission date,
		// so the termination is judged against the latest active period and ehReintegracao is set;
		// with no reinstatement, the CLT admission date is used, then the statutory entry date,
		// and dtContratacao stays null if the contract has neither.
		if (reintegracaoAnteriorModel != null) {
			dtContratacao = reintegracaoAnteriorModel.getDtEfetRetorno();
			ehReintegracao = true;
		}else if (contratoModel.getCeletista() != null) {
			dtContratacao = contratoModel.getCeletista().getDtAdm();
		}else if (contratoModel.getEstatutario() != null) {
			dtContratacao = contratoModel.getEstatutario().getDtExercicio();
		}
		
		// The return date of a later reinstatement is passed on as dtEfetRetorno, and stays null
		// when there is none.
		if (reintegracaoPosteriorModel != null) {
			dtEfetRetorno = reintegracaoPosteriorModel.getDtEfetRetorno();
		}
		
		tpRegTrab = contratoModel.getTpRegTrab();
		tpRegPrev = contratoModel.getTpRegPrev();
		codCateg  = contratoModel.getCodCateg();

		
		esMensagens.adicionar(S2299InfoDesligValidador.validar(
					vo.getInfoDeslig(), 
					tabela19, 
					dtContratacao, 
					dtEfetRetorno, 
					ehReintegracao, 
					tpRegTrab, 
					codCateg, 
					cnpjsClienteEstabelecimentos,
					vo.getIdeVinculo().getCpfTrab(),
					tabela01, 
					tabela02, 
					tpRegPrev, 
					classTrib,
					mapRubrica,
					tabela37));
		// Warnings stop validation as well as errors, so the database checks below run only when
		// the detail checks produced no message.
		if (esMensagens.contemAvisoOuErro()) {
			return esMensagens;
		}
		
		// Leaves are checked from dtDeslig with no end date, while assignments below get dtDeslig
		// as both start and end, a one-day span.
		esMensagens.adicionar(AfastamentoValidador.validarSeExisteAfastamentoImpedindoNovoEvento(
					dtDeslig, 
					null, 
					vo.getIdeVinculo().getCpfTrab(), 
					contratoModel.getMatricula(), 
					idCliente, 
					conexao));
		if (esMensagens.contemAvisoOuErro()) {
			return esMensagens;
		}
		
		esMensagens.adicionar(CessaoValidador.validarSeExisteCessaoImpedindoNovoEvento(
					dtDeslig, 
					dtDeslig, 
					vo.getIdeVinculo().getCpfTrab(), 
					contratoModel.getMatricula(), 
					idCliente, 
					conexao));
		if (esMensagens.contemAvisoOuErro()) {
			return esMensagens;
		}
		
		// Reaching here means all three stages passed, so the returned messages are empty of
		// warnings and errors.
		return esMensagens;
		
	}
	
	/**
	 * Returns an empty result without querying when cpfTrab or matricula is not filled or both
	 * dates are null. It checks the termination found before dtIniNovoEvento, or, if none, the
	 * termination date on the current contract; then it checks the termination found after that
	 * date, merging all messages.
	 */
	public static EsMensagens validarSeExisteDesligamentoImpedindoNovoEvento(
			Date                 dtIniNovoEvento,
			Date                 dtTermNovoEvento, 
			String               cpfTrab,
			String               matricula,
			UUID                 idCliente, 
			Conexao              conexao) {
		
		EsMensagens esMensagens = new EsMensagens();
		
		if (!ValidadorUtils.preenchido(cpfTrab) || !ValidadorUtils.preenchido(matricula) || (dtIniNovoEvento == null && dtTermNovoEvento == null)) {
			return esMensagens;
		}
		
		DesligamentoPersistence persistence = new DesligamentoPersistence(conexao);
		DesligamentoModel desligamento = persistence.buscarDesligamentoAnteriorDataInformada(cpfTrab, matricula, dtIniNovoEvento, idCliente, null);
		
		if (desligamento != null) {
			esMensagens.adicionar(validarDatasNoDesligamentoDoBanco(
						dtIniNovoEvento, 
						dtTermNovoEvento, 
						desligamento.getDtDeslig(), 
						desligamento.getIdDesligamento(), 
						persistence, 
						cpfTrab, 
						matricula, 
						idCliente));
		}else {
			// Fallback for a termination that exists only as a date on the current contract; it
			// has no termination id, so null is passed on.
			ContratoTrabalhadorComVinculoModel contrato = new ContratoComVinculoPersistence(conexao).buscarContratoVigente(matricula, idCliente);
			if (contrato != null && contrato.getDtDeslig() != null) {
				esMensagens.adicionar(validarDatasNoDesligamentoDoBanco(
						dtIniNovoEvento, 
						dtTermNovoEvento, 
						contrato.getDtDeslig(), 
						null, 
						persistence, 
						cpfTrab, 
						matricula, 
						idCliente));
			}
		}
		
		// This lookup runs whether or not the earlier one found anything, so a start date between
		// two terminations is checked against both.
		desligamento = persistence.buscarDesligamentoPosteriorDataInformada(cpfTrab, matricula, dtIniNovoEvento, idCliente, null);
		
		if (desligamento != null) {
			esMensagens.adicionar(validarDatasNoDesligamentoDoBanco(
					dtIniNovoEvento, 
					dtTermNovoEvento, 
					desligamento.getDtDeslig(), 
					desligamento.getIdDesligamento(), 
					persistence, 
					cpfTrab, 
					matricula, 
					idCliente));
		}
		
		return esMensagens;
	}
	
	/**
	 * dtDeslig is truncated to midnight while dtIniNovoEvento is compared as given, so the
	 * equality test only matches a start that is also at midnight. Example: termination on 10
	 * March and a new event from 5 to 12 March fails, because 12 March is not before 10 March;
	 * ending on 9 March passes. A start after the termination needs a later reinstatement, must
	 * fall after that reinstatement, and must end before any termination that follows it.
	 */
	private static EsMensagens validarDatasNoDesligamentoDoBanco(
			Date                 dtIniNovoEvento,
			Date                 dtTermNovoEvento, 
			Date                 dtDeslig,
			BigInteger           idDesligamento,
			DesligamentoPersistence   persistence,
			String               cpfTrab,
			String               matricula,
			UUID                 idCliente) {
		
		EsMensagens esMensagens = new EsMensagens();
		
		// With either date null, no rule applies and the result is empty.
		if (dtDeslig != null && dtIniNovoEvento != null) {
			dtDeslig = TrataData.ajustaHoraParaZeroHoras(dtDeslig);
			if (dtIniNovoEvento.equals(dtDeslig)) {
				esMensagens.adicionarNovoErro("Existe um desligamento com a mesma data de início do evento");
			}else if (dtIniNovoEvento.before(dtDeslig)) {
				if (dtTermNovoEvento == null 
						|| !dtTermNovoEvento.before(dtDeslig)) {
					esMensagens.adicionarNovoErro("Informar uma data de termino do evento anterior há data de desligamento cadastrada, " +
							ComunsEsocial.formatarData(dtDeslig));
				}
			}
			else {
				ReintegracaoModel reintegracao = persistence.buscarReintegracaoPosteriorDesligamento(
						cpfTrab, 
						matricula, 
						dtDeslig, 
						idCliente);
				
				if (reintegracao == null) {
					esMensagens.adicionarNovoErro("Contrato desligado em "+  ComunsEsocial.formatarData(dtDeslig));
				}
				else {
					Date dtReintegr = TrataData.ajustaHoraParaZeroHoras(reintegracao.getDtEfetRetorno());
					if (dtIniNovoEvento.equals(dtReintegr)) {
						esMensagens.adicionarNovoErro("Existe uma reintegração com a mesma data de início do evento");
					}else if (dtIniNovoEvento.before(dtReintegr)) {
						esMensagens.adicionarNovoErro("Data de início do evento deve ser em um periodo com contrato ativo");
					}else {
						// The last argument is the id of the termination under examination, null
						// when it came from the contract.
						DesligamentoModel desligamentoPosterior =  persistence.buscarDesligamentoPosteriorDataInformada(
								cpfTrab,
								matricula, 
								dtReintegr, 
								idCliente,
								idDesligamento);
						if (desligamentoPosterior != null) {
							Date dtDesligPosterior = 
									TrataData.ajustaHoraParaZeroHoras(
											desligamentoPosterior.getDtDeslig());
							if (dtTermNovoEvento == null 
									|| !dtTermNovoEvento.before(dtDesligPosterior)) {
								esMensagens.adicionarNovoErro("Informar a data de término do novo evento anterior a " + 
										ComunsEsocial.formatarData(dtDesligPosterior));
							}
						}
					}
				}
			}
		}
		return esMensagens;
	}
		
}
