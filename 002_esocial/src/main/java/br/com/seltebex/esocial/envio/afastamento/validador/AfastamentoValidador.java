/*
 * Validates leave events, both new ones and rectifications of a stored leave. The constructor
 * loads table 18 once and keeps the connection and client id. Each validar overload runs field
 * checks, the rule tying the event to a leave recorded at contract start, an overlap search
 * against the worker's stored leaves, a cession check, and a termination or dismissal check. It
 * returns at the first stage that adds a message. The two validarRegrasInicioAfastamentoNoContrato
 * overloads check a leave given in an initial registration against the stored contract-start
 * leave.
 */
package br.com.seltebex.esocial.envio.afastamento.validador;

import br.com.seltebex.dao.Conexao;
import br.com.seltebex.esocial.business.afastamento.vo.edicao.AfastamentoVO;
import br.com.seltebex.esocial.business.cadastroinicial.comvinculo.vo.edicao.CadIniTrabComVinculoAfastamentoVO;
import br.com.seltebex.esocial.business.cadastroinicial.semvinculo.vo.edicao.CadIniTrabSemVinculoAfastamentoVO;
import br.com.seltebex.esocial.envio.ValidadorUtils;
import br.com.seltebex.esocial.envio.cessao.validador.CessaoValidador;
import br.com.seltebex.esocial.envio.configuracao.ComunsEsocial;
import br.com.seltebex.esocial.envio.desligamento.validador.DesligamentoValidador;
import br.com.seltebex.esocial.envio.termino.validador.TerminoValidador;
import br.com.seltebex.esocial.model.afastamento.AfastamentoModel;
import br.com.seltebex.esocial.model.tabelas.tabela18.Tabela18Model;
import br.com.seltebex.esocial.model.types.RegimeTrabalhistaType;
import br.com.seltebex.esocial.persistence.afastamento.AfastamentoPersistence;
import br.com.seltebex.esocial.persistence.tabelas.Tabela18Persistence;
import br.com.seltebex.utils.front.mensagem.EsMensagens;
import br.com.seltebex.utils.tratamento.TrataData;

import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class AfastamentoValidador {

	/**
	 * Table 18 is kept both as a list and as a map. Both are loaded once in the constructor and
	 * handed to AfastamentoInfoAfastamentoValidador on every validar call, so an instance reflects
	 * the table as read at construction.
	 */
	private List<String> tabela18;
    
    Map<String, String> mapTabela18;
    
    private UUID idCliente;
    private Conexao conexao;
    
    /**
     * Reads table 18 through the given connection, so building a validator costs a query. The
     * connection and client id are kept for the database checks that validar runs later.
     */
    public AfastamentoValidador(Conexao conexao, UUID idCliente) {
		Tabela18Persistence persistenceTabela18 = new Tabela18Persistence(conexao);
		List<Tabela18Model> listTabela18 = persistenceTabela18.buscarRegistros();
		tabela18 = ValidadorUtils.converte(Tabela18Model.class, listTabela18);
		mapTabela18 = persistenceTabela18.buscarMapTabela18(listTabela18);
		
		this.idCliente = idCliente;
		this.conexao = conexao;
	}

	/**
	 * Validation of a new leave event. Each stage adds its messages, and the method returns at the
	 * first stage that produced any, so later stages, several of which query the database, run
	 * only when the earlier ones passed. The final termination or dismissal check is returned
	 * without a gate.
	 */
	public EsMensagens validar(
			AfastamentoVO vo,
			Integer idSrh,
			String codCateg,
			RegimeTrabalhistaType tpRegTrab,
			boolean ehContratoSemvinculo,
			Date dtAdmissao,
			AfastamentoModel afastamentoModelInicioContrato //caso não seja null, o inicio do evento deve ser igual ao início do contrato
		) {
		
		EsMensagens esMensagens = new EsMensagens();
		
		esMensagens.adicionar(AfastamentoInfoAfastamentoValidador.validar(vo.getInfoAfastamento(), tabela18, codCateg, tpRegTrab, ehContratoSemvinculo,dtAdmissao, false, mapTabela18));
		if(esMensagens.contemAvisoOuErro()) {
			return esMensagens;
		}
		
		// Reached only after the info check passed. The bond and start blocks are dereferenced
		// without null checks, while a missing end block just leaves dtTermAfast null, which the
		// overlap checks treat as an open-ended event.
		String cpfTrab = vo.getIdeVinculo().getCpfTrab();
		String matricula = vo.getIdeVinculo().getMatricula();
		
		Date dtIniAfast = vo.getInfoAfastamento().getIniAfastamento().getDtIniAfast();
		Date dtTermAfast = vo.getInfoAfastamento().getFimAfastamento() != null ? vo.getInfoAfastamento().getFimAfastamento().getDtTermAfast() : null;
		
		esMensagens.adicionar(ehAfastamentoComInicioNoContratoESemAlteracaoDataInicio(afastamentoModelInicioContrato, dtIniAfast, vo.getInfoAfastamento().getIniAfastamento().getCodMotAfast(), idSrh));
		if(esMensagens.contemAvisoOuErro()) {
			return esMensagens;
		}
		
		// No record is excluded from the search because a new event has no stored record of its
		// own.
		esMensagens.adicionar(validarSeExisteAfastamentoImpedindoNovoEvento(dtIniAfast, dtTermAfast, cpfTrab, matricula, idCliente, conexao));
		if(esMensagens.contemAvisoOuErro()) {
			return esMensagens;
		}
		
		esMensagens.adicionar(CessaoValidador.validarSeExisteCessaoImpedindoAfastamento(dtIniAfast, dtTermAfast, cpfTrab, matricula, idCliente, conexao));
		if(esMensagens.contemAvisoOuErro()) {
			return esMensagens;
		}
		
		// Contracts without employment bond are checked against termination events, all others
		// against dismissal events.
		if(ehContratoSemvinculo) {
			esMensagens.adicionar(TerminoValidador.validarSeExisteTerminoImpedindoNovoEvento(dtIniAfast, dtTermAfast, cpfTrab, matricula, idCliente, conexao));
		}else {
			esMensagens.adicionar(DesligamentoValidador.validarSeExisteDesligamentoImpedindoNovoEvento(dtIniAfast, dtTermAfast, cpfTrab, matricula, idCliente, conexao));
		}
		
		return esMensagens;
	}
	
	/**
	 * Validation of a rectification of the stored leave afastamentoModel. It keeps the new-event
	 * order but differs in four ways: it takes idSrh from the stored model, passes true instead of
	 * false to the info check, excludes the stored leave from the overlap search, and uses
	 * validarSeExisteCessaoImpedindoNovoEvento where the other overload uses
	 * validarSeExisteCessaoImpedindoAfastamento.
	 */
	public EsMensagens validar(
			AfastamentoVO vo, 
			String codCateg, 
			RegimeTrabalhistaType tpRegTrab,
			boolean ehContratoSemvinculo, 
			Date dtAdmissao,
			AfastamentoModel afastamentoModel,
			AfastamentoModel afastamentoModelInicioContrato //caso não seja null, o inicio do evento deve ser igual ao início do contrato
		) {
		EsMensagens esMensagens = new EsMensagens();
		
		esMensagens.adicionar(AfastamentoInfoAfastamentoValidador.validar(vo.getInfoAfastamento(), tabela18, codCateg, tpRegTrab, ehContratoSemvinculo,dtAdmissao, true, mapTabela18));
		if(esMensagens.contemAvisoOuErro()) {
			return esMensagens;
		}
		
		String cpfTrab = vo.getIdeVinculo().getCpfTrab();
		String matricula = vo.getIdeVinculo().getMatricula();
		
		Date dtIniAfast = vo.getInfoAfastamento().getIniAfastamento().getDtIniAfast();
		Date dtTermAfast = vo.getInfoAfastamento().getFimAfastamento() != null ? vo.getInfoAfastamento().getFimAfastamento().getDtTermAfast() : null;
		
		esMensagens.adicionar(ehAfastamentoComInicioNoContratoESemAlteracaoDataInicio(afastamentoModelInicioContrato, dtIniAfast, vo.getInfoAfastamento().getIniAfastamento().getCodMotAfast(), afastamentoModel.getIdSrh()));
		if(esMensagens.contemAvisoOuErro()) {
			return esMensagens;
		}
		
		esMensagens.adicionar(validarSeExisteAfastamentoImpedindoRetificacao(dtIniAfast, dtTermAfast, afastamentoModel));
		if(esMensagens.contemAvisoOuErro()) {
			return esMensagens;
		}
		
		esMensagens.adicionar(CessaoValidador.validarSeExisteCessaoImpedindoNovoEvento(dtIniAfast, dtTermAfast, cpfTrab, matricula, idCliente, conexao));
		if(esMensagens.contemAvisoOuErro()) {
			return esMensagens;
		}
		
		if(ehContratoSemvinculo) {
			esMensagens.adicionar(TerminoValidador.validarSeExisteTerminoImpedindoNovoEvento(dtIniAfast, dtTermAfast, cpfTrab, matricula, idCliente, conexao));
		}else {
			esMensagens.adicionar(DesligamentoValidador.validarSeExisteDesligamentoImpedindoNovoEvento(dtIniAfast, dtTermAfast, cpfTrab, matricula, idCliente, conexao));
		}
		
		return esMensagens;
	}

	/**
	 * Applies only when a contract-start leave exists with the same idSrh and motive code. In that
	 * case the event start must equal that leave's start cut to midnight. Example: a contract
	 * leave starting on a day passes an event start of 00:00 that day, while any other instant,
	 * even a later hour on the same day, raises the error.
	 */
	private EsMensagens ehAfastamentoComInicioNoContratoESemAlteracaoDataInicio(AfastamentoModel afastamentoComInicioContrato,
			Date dtIniAfastamento, String codMotAfast, Integer idSrh) {
		EsMensagens esMensagens = new EsMensagens();
		if(afastamentoComInicioContrato == null) {
			return esMensagens;
		}
		if(!afastamentoComInicioContrato.getIdSrh().equals(idSrh)) {
			return esMensagens;
		}
		if(!afastamentoComInicioContrato.getCodMotAfast().equals(codMotAfast)) {
			return esMensagens;
		}
		Date dtInicioContrato = TrataData.ajustaHoraParaZeroHoras(afastamentoComInicioContrato.getDtIniAfast());
		if(!dtInicioContrato.equals(dtIniAfastamento)) {
			esMensagens.adicionarNovoErro("Data de início do afastamento enviada no cadastro do contrato. Retificar o cadastro inicial");
		}
		if(!afastamentoComInicioContrato.getCodMotAfast().equals(codMotAfast)) {
			esMensagens.adicionarNovoErro("Código do motivo do afastamento enviado no cadastro do contrato. Retificar o cadastro inicial");
		}
		return esMensagens;
	}

	/**
	 * Returns nothing for a null start. Otherwise it checks the closest earlier stored leave and,
	 * only if that raised nothing, the closest later one.
	 */
	private EsMensagens validarSeExisteAfastamentoImpedindoRetificacao(Date dtIniNovoEvento, Date dtTermNovoEvento,
			AfastamentoModel afastamentoModel) {
		EsMensagens esMensagens = new EsMensagens();
		// Without a start date there is nothing to compare.
		if(dtIniNovoEvento == null) {
			return esMensagens;
		}
		
		AfastamentoPersistence persistence = new AfastamentoPersistence(conexao);
		// The stored leave's own id is passed so the rectified record is not found as its own
		// neighbour. CPF and registration come from the stored model, not from the event.
		AfastamentoModel afastamentoAnterior = persistence.buscarAfastamentoAnteriorDataInformada(afastamentoModel.getCpfTrab(), afastamentoModel.getMatricula(), dtIniNovoEvento, idCliente, afastamentoModel.getIdAfastamento());
		esMensagens.adicionar(validarDatasNoAfastamentoDoBanco(dtIniNovoEvento, dtTermNovoEvento, afastamentoAnterior));
		if(esMensagens.contemAvisoOuErro()) {
			return esMensagens;
		}
		
		AfastamentoModel afastamentoPosterior = persistence.buscarAfastamentoPosteriorDataInformada(afastamentoModel.getCpfTrab(), afastamentoModel.getMatricula(), dtIniNovoEvento, idCliente, afastamentoModel.getIdAfastamento());
		esMensagens.adicionar(validarDatasNoAfastamentoDoBanco(dtIniNovoEvento, dtTermNovoEvento, afastamentoPosterior));
		
		return esMensagens;
	}

	/**
	 * Checks the stored leaves just before and just after the event start. The later one is
	 * queried only when the earlier one raised nothing. A missing CPF, a missing registration
	 * number or a null start date skip the check.
	 */
	public static EsMensagens validarSeExisteAfastamentoImpedindoNovoEvento(Date dtIniNovoEvento, Date dtTermNovoEvento, String cpf, String matricula, UUID idCliente, Conexao conexao) {
		EsMensagens esMensagens = new EsMensagens();
		
		//SEM CPF, MATRÍCULA OU DATAS DE INICIO E TERMINO
		// NÃO É NECESSÁRIO VALIDAR SE EXISTE UM AFASTAMENTO
		if(!ValidadorUtils.preenchido(cpf) || !ValidadorUtils.preenchido(matricula) || dtIniNovoEvento == null) {
			return esMensagens;
		}
				
		AfastamentoPersistence persistence = new AfastamentoPersistence(conexao);
		
		// A null exclusion id makes every stored leave of the worker a candidate.
		AfastamentoModel afastamentoAnterior = persistence.buscarAfastamentoAnteriorDataInformada(cpf, matricula, dtIniNovoEvento, idCliente, null);
		esMensagens.adicionar(validarDatasNoAfastamentoDoBanco(dtIniNovoEvento, dtTermNovoEvento, afastamentoAnterior));
		if(esMensagens.contemAvisoOuErro()) {
			return esMensagens;
		}
		
		AfastamentoModel afastamentoPosterior = persistence.buscarAfastamentoPosteriorDataInformada(cpf, matricula, dtIniNovoEvento, idCliente, null);
		esMensagens.adicionar(validarDatasNoAfastamentoDoBanco(dtIniNovoEvento, dtTermNovoEvento, afastamentoPosterior));
		
		return esMensagens;
	}

	/**
	 * Compares the event with one stored leave and adds at most one message. A null leave means no
	 * neighbour, so the check passes. Dates are compared exactly, hour included. Example with a
	 * stored leave from day 10 to day 20: starts on day 10, 20 or 15 fail and a start on day 25
	 * passes. A start on day 5 passes only with a term before day 10, so a term on day 9 passes
	 * while day 10 or an open end fails. A stored leave with no end blocks any event starting
	 * after it.
	 */
	private static EsMensagens validarDatasNoAfastamentoDoBanco(Date dtIniNovoEvento, Date dtTermNovoEvento,AfastamentoModel afastamento) {
		EsMensagens esMensagens = new EsMensagens();
		if(afastamento == null) {
			return esMensagens;
		}
		
		if(dtIniNovoEvento.equals(afastamento.getDtIniAfast())) {
			esMensagens.adicionarNovoErro("Existe um afastamento com a mesma data de início do evento");
		}else if(dtIniNovoEvento.before(afastamento.getDtIniAfast())) {
			if(dtTermNovoEvento == null) {
				esMensagens.adicionarNovoErro("Existe um afastamento cadastrado com data de início em "+ComunsEsocial.formatarData(afastamento.getDtIniAfast())+" posterior a data do evento");
			}else if(!dtTermNovoEvento.before(afastamento.getDtIniAfast())) {//termino do evento igual ou posterior ao início do afastamento
				esMensagens.adicionarNovoErro("Informar uma data de termino do evento anterior a data de início do afastamento já cadastro, "+ComunsEsocial.formatarData(afastamento.getDtIniAfast()));
			}
		}else if(afastamento.getDtTermAfast() == null) {
			esMensagens.adicionarNovoErro("Existe um afastamento em aberto");
		}else if(dtIniNovoEvento.equals(afastamento.getDtTermAfast())) {
			esMensagens.adicionarNovoErro("Existe um afastamento com o término na data de início do evento");
		}else if(dtIniNovoEvento.before(afastamento.getDtTermAfast())) {
			esMensagens.adicionarNovoErro("Existe um afastamento cadastrado com término posterior a data de início do evento. Data de término "+ComunsEsocial.formatarData(afastamento.getDtTermAfast()));
		}
		
		return esMensagens;
	}
	
	/**
	 * Checks the leave given in an initial registration with employment bond against the stored
	 * contract-start leave. With no leave in the registration, an error arises only if the stored
	 * leave has a term. With one, a stored leave must exist, and if that leave has a term the
	 * registration's start must fall on an earlier day, both dates cut to midnight. Example: with
	 * a stored term on day 20, a start on day 20 fails and day 19 passes.
	 */
	public static EsMensagens validarRegrasInicioAfastamentoNoContrato(CadIniTrabComVinculoAfastamentoVO vo, AfastamentoModel afastamentoComInicioContrato) {
		EsMensagens esMensagens = new EsMensagens();
		
		if(vo == null) {
			if(afastamentoComInicioContrato != null && afastamentoComInicioContrato.getDtTermAfast() != null) {
				//CASO NÃO POSSUA O DADO DO AFASTAMENTO NO CADASTRO INICIAL MAIS POSSUI UM AFASTAMENTO COM FIM CADASTRADO O CADASTRO ESTARÁ BLOQUEADO
				esMensagens.adicionarNovoErro("Existe um afastamento com início no contrato e um evento de término, exclua o término do afastamento primeiro");
			}
		}else {
			if(afastamentoComInicioContrato == null) {
				//CASO POSSUA O INICIO DE UM AFASTAMENTO SÓ PODERÁ SER INSERIDO PELO SRH
				esMensagens.adicionarNovoErro("Início de afastamento só pode ser inserido pelo SRH");
			}else {
				//CASO TENTE ALTERAR A DATA INICIO DO AFASTAMENTO TAMBÉM DEVE VALIDAR SE A DATA É MENOR QUE A DATA DE TERMINO CASO EXISTA
				if(afastamentoComInicioContrato.getDtTermAfast() != null && 
						!TrataData.ajustaHoraParaZeroHoras(vo.getDtIniAfast()).
						before(TrataData.ajustaHoraParaZeroHoras(afastamentoComInicioContrato.getDtTermAfast()))) {
					esMensagens.adicionarNovoErro("Data de início do afastamento deve ser anterior a data de término, "+ComunsEsocial.formatarData(afastamentoComInicioContrato.getDtTermAfast()));
				}
			}
		}
		
		return esMensagens;
	}
	
	/**
	 * Same rules as the overload above, applied to the registration of a worker without employment
	 * bond.
	 */
	public static EsMensagens validarRegrasInicioAfastamentoNoContrato(CadIniTrabSemVinculoAfastamentoVO vo, AfastamentoModel afastamento) {
		EsMensagens esMensagens = new EsMensagens();
		
		if(vo == null) {
			if(afastamento != null && afastamento.getDtTermAfast() != null) {
				esMensagens.adicionarNovoErro("Existe um afastamento com início no contrato e um evento de término, exclua o término do afastamento primeiro");
			}
		}else {
			if(afastamento == null) {
				esMensagens.adicionarNovoErro("Início de afastamento só pode ser inserido pelo SRH");
			}else {
				if(afastamento.getDtTermAfast() != null && 
						!TrataData.ajustaHoraParaZeroHoras(vo.getDtIniAfast()).
						before(TrataData.ajustaHoraParaZeroHoras(afastamento.getDtTermAfast()))) {
					esMensagens.adicionarNovoErro("Data de início do afastamento deve ser anterior a data de término, "+ComunsEsocial.formatarData(afastamento.getDtTermAfast()));
				}
			}
		}
		
		return esMensagens;
	}
}
