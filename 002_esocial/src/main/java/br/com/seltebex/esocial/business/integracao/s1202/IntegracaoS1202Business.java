/*
 * Receives an S-1202 integration form, checks it in stages, and stores it as a RemuneracaoModel.
 * receber runs every stage on one Conexao, collecting messages in a single EsMensagens. It returns
 * an IntegracaoResposta at the first stage that leaves errors, or for most stages warnings as
 * well. The maps of contracts by matrícula and rubrics by codRubr built along the way go both to
 * S1202RemunRppsValidador and to the model builder. The connection is opened in
 * try-with-resources, so it is closed on every return path.
 */
package br.com.seltebex.esocial.business.integracao.s1202;

import br.com.seltebex.autorizacao.util.constantes.UsuariosHardcode;
import br.com.seltebex.dao.Conexao;
import br.com.seltebex.esocial.business.integracao.IntegracaoCabecalhoValidador;
import br.com.seltebex.esocial.business.integracao.IntegracaoResposta;
import br.com.seltebex.esocial.business.integracao.periodico.IntegracaoPeriodicoPodeReceberBusiness;
import br.com.seltebex.esocial.business.integracao.periodico.remocaorubrica.RemocaoRubrica22007_ZeradaS1202;
import br.com.seltebex.esocial.business.integracao.s1202.dto.DmDevDTO;
import br.com.seltebex.esocial.business.integracao.s1202.dto.IntegracaoRemuneracaoRppsDTO;
import br.com.seltebex.esocial.business.integracao.s1202.dto.ItensRemunDTO;
import br.com.seltebex.esocial.business.periodico.PeriodicosUtils;
import br.com.seltebex.esocial.business.periodico.RemuneracaoBusiness;
import br.com.seltebex.esocial.envio.ValidadorUtils;
import br.com.seltebex.esocial.envio.configuracao.ComunsEsocial;
import br.com.seltebex.esocial.envio.s1202.validador.S1202RemunRppsValidador;
import br.com.seltebex.esocial.model.contrato.comvinculo.ContratoTrabalhadorComVinculoModel;
import br.com.seltebex.esocial.model.contrato.semvinculo.ContratoTrabalhadorSemVinculoModel;
import br.com.seltebex.esocial.model.estabelecimento.EstabelecimentoDAO;
import br.com.seltebex.esocial.model.estabelecimento.EstabelecimentoModel;
import br.com.seltebex.esocial.model.integracao.RegistroRecepcaoTipo;
import br.com.seltebex.esocial.model.lote.ArquivoEsocial;
import br.com.seltebex.esocial.model.periodico.JsonEventoModel;
import br.com.seltebex.esocial.model.periodico.RemuneracaoModel;
import br.com.seltebex.esocial.model.rubrica.RubricaModel;
import br.com.seltebex.esocial.model.trabalhador.TrabalhadorModel;
import br.com.seltebex.esocial.persistence.contrato.comvinculo.ContratoComVinculoPersistence;
import br.com.seltebex.esocial.persistence.contrato.semvinculo.ContratoSemVinculoPersistence;
import br.com.seltebex.esocial.persistence.rubrica.RubricaPersistence;
import br.com.seltebex.esocial.persistence.trabalhador.TrabalhadorPersistence;
import br.com.seltebex.utils.front.mensagem.EsMensagens;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class IntegracaoS1202Business {

	/**
	 * The order matters: the header is checked first, then the key fields, and only after that is
	 * the event group dereferenced. Messages accumulate, so a later check also stops on anything
	 * an earlier stage added.
	 */
	public IntegracaoResposta receber(IntegracaoS1202Formulario formulario) {

		EsMensagens esMensagens = new EsMensagens();

		// Converted before the connection opens because every response, including early ones,
		// needs the client id.
		UUID idCliente = ComunsEsocial.converteChaveAcesso(formulario.getChaveDeAcesso());

		try (Conexao conexao = new Conexao(UsuariosHardcode.USUARIO_WS_INTEGRACAO);) {

			//Verificar Cabeçalho
			esMensagens.adicionar(new IntegracaoCabecalhoValidador().validarCabecalho(formulario, conexao));

			if (esMensagens.contemAvisoOuErro()) {
				return new IntegracaoResposta(esMensagens, RegistroRecepcaoTipo.S1202, conexao, idCliente);
			}

			// Must come before any of the calls below, since they dereference getEvtRmnRPPS,
			// getIdeEvento and getIdeTrabalhador without null checks.
			esMensagens.adicionar(verificarCamposChavePrenchidos(formulario));
			
			if (esMensagens.contemAvisoOuErro()) {
				return new IntegracaoResposta(esMensagens, RegistroRecepcaoTipo.S1202, conexao, idCliente);
			}

			// Verificar se o evento tem exclusão não integrada
			esMensagens.adicionar(
					IntegracaoPeriodicoPodeReceberBusiness.verificarSePeriodicoTemExclusaoNaoIntegrada(
							formulario.getEvtRmnRPPS(), idCliente, conexao));

			// Only errors stop here. A warning from the exclusion check does not stop the flow at
			// this point, but it stays in esMensagens, so the contemAvisoOuErro check after the
			// rubric lookup still returns on it.
			if (esMensagens.contemErro()) {
				return new IntegracaoResposta(esMensagens, RegistroRecepcaoTipo.S1202, conexao, idCliente);
			}
			
			// The form is replaced by the returned one, and every later step reads from that
			// result.
			formulario = RemocaoRubrica22007_ZeradaS1202.removerRubrica22007_Zerada(formulario); 

			// perApur is later parsed with Integer.valueOf; anything still non-numeric is
			// returned as an error here.
			formulario.getEvtRmnRPPS().getIdeEvento().setPerApur(PeriodicosUtils
					.retornarStrSomenteNumerosPerApur(formulario.getEvtRmnRPPS().getIdeEvento().getPerApur()));

			// The parsed value is discarded; this only proves that buscarRubricas and
			// instanciarRemuneracaoModel can call Integer.valueOf on the same string without
			// throwing.
			try {
				Integer.valueOf(formulario.getEvtRmnRPPS().getIdeEvento().getPerApur());
			} catch (NumberFormatException e) {
				esMensagens.adicionarNovoErro("Campo inválido: período de apuração (perApur)");
				return new IntegracaoResposta(esMensagens, RegistroRecepcaoTipo.S1202, conexao, idCliente);
			}
			
			List<String> matriculas = carregarListaDeMatriculas(formulario.getEvtRmnRPPS());
			
			List<ItensRemunDTO> rubricasDoFormulario = carregarListaDeRubricas(formulario.getEvtRmnRPPS());

			// Every matrícula is looked up in both contract tables. A matrícula not found in one
			// table is kept in that map with a null value.
			Map<String, ContratoTrabalhadorComVinculoModel> constratosComVinculos = buscarContratosComVinculo(matriculas, idCliente, conexao);

			Map<String, ContratoTrabalhadorSemVinculoModel> constratosSemVinculos = buscarContratosSemVinculo(matriculas, idCliente, conexao);

			// Keyed by codRubr alone: the same code under two ideTabRubr values keeps only one
			// lookup, and a missing one is never replaced.
			Map<String, RubricaModel> rubricas = buscarRubricas(rubricasDoFormulario, formulario.getEvtRmnRPPS().getIdeEvento().getPerApur(), idCliente, conexao);
			
			// A null map value marks a rubric that is absent or not in force for perApur.
			esMensagens.adicionar(verificarSeRubricaExiste(rubricas));
				
			if (esMensagens.contemAvisoOuErro()) {
				return new IntegracaoResposta(esMensagens, RegistroRecepcaoTipo.S1202, conexao, idCliente);
			}
			
			TrabalhadorModel trabalhador = buscarTrabalhadorVigente(formulario.getEvtRmnRPPS().getIdeTrabalhador().getCpfTrab(), idCliente, conexao);

			if (trabalhador == null) {
				esMensagens.adicionarNovoErro("Trabalhador não encontrado");
				return new IntegracaoResposta(esMensagens, RegistroRecepcaoTipo.S1202, conexao, idCliente);
			}
			 
			// The contract maps are passed with their null entries, so the validator can tell
			// which matrículas had no contract of each kind.
			esMensagens.adicionar(new S1202RemunRppsValidador(conexao, idCliente).validar(formulario.getEvtRmnRPPS(), constratosComVinculos, constratosSemVinculos, rubricas));

			if(esMensagens.contemAvisoOuErro()) {
				return new IntegracaoResposta(esMensagens, RegistroRecepcaoTipo.S1202, conexao, idCliente);
			}

			// The result is passed on as returned, with no null check of its own.
			EstabelecimentoModel estabelecimento = buscarEstabelecimentoVigente(formulario.getNrInscEmpregador(), idCliente, conexao);
			
			RemuneracaoModel remuneracaoModel = instanciarRemuneracaoModel(formulario.getEvtRmnRPPS(), trabalhador, constratosComVinculos, constratosSemVinculos, formulario.getNrInscEmpregador(), estabelecimento);
			
			// The transaction covers only the insert, because every validation above has already
			// passed.
			conexao.beginTransaction();
			
			try {
				
				esMensagens.adicionar(RemuneracaoBusiness.inserir(remuneracaoModel, idCliente, conexao));
				
				if (esMensagens.contemAvisoOuErro()) {
					conexao.rollbackTransaction();
					return new IntegracaoResposta(esMensagens, RegistroRecepcaoTipo.S1202, conexao, idCliente);
				}
				
				conexao.commitTransaction();
				
			}catch (Exception e) {
				conexao.rollbackTransaction();
				e.printStackTrace();
				esMensagens = new EsMensagens();
				esMensagens.adicionarNovoErro("Erro ao inserir um regitro S-1202." + e);
			}
			
			return new IntegracaoResposta(esMensagens, RegistroRecepcaoTipo.S1202, conexao, idCliente);
			
		}
	}
	
	/**
	 * Turns the rubric map into one error per null entry. A null map gives a single generic error;
	 * an empty map gives no messages.
	 */
	private EsMensagens verificarSeRubricaExiste(Map<String, RubricaModel> rubricas) {
		
		EsMensagens esMensagens = new EsMensagens();
		
		if(rubricas == null) {
			esMensagens.adicionarNovoErro("Nenhuma rubrica foi encontrada, verifique se a rubrica existe e está vigente no periodo da remuneração");
			return esMensagens;
		}
		
		for(String codRubr : rubricas.keySet()) {
			if(rubricas.get(codRubr) == null) {
				esMensagens.adicionarNovoErro(" A rubrica "+ codRubr +" não existe ou sua vigência não compreende o periodo da remuneração");
			}
		}
		
		return esMensagens;
	}

	/**
	 * Only the presence of the event group, cpfTrab and perApur is checked here; other fields are
	 * left to S1202RemunRppsValidador.
	 */
	private static EsMensagens verificarCamposChavePrenchidos(IntegracaoS1202Formulario formulario) {
		
		EsMensagens esMensagens = new EsMensagens();
		
		// Nothing else can be checked without the event group, so this returns at once.
		if (formulario == null || formulario.getEvtRmnRPPS() == null) {
			esMensagens.adicionarNovoErro("Formulário incompleto");
			return esMensagens;
		}
		
		// The worker check and the perApur check are independent, so both errors can be reported
		// in one response.
		if (formulario.getEvtRmnRPPS().getIdeTrabalhador() == null) {
			esMensagens.adicionarNovoErro("Grupo ideTrabalhador não preenchido");
		} else if (!ValidadorUtils.preenchido(formulario.getEvtRmnRPPS().getIdeTrabalhador().getCpfTrab())) {
			esMensagens.adicionarNovoErro("Campo chave não preenchido: CPF trabalhador (cpfTrab)");
		}
		
		if (formulario.getEvtRmnRPPS().getIdeEvento() == null || !ValidadorUtils.preenchido(formulario.getEvtRmnRPPS().getIdeEvento().getPerApur())) {
			esMensagens.adicionarNovoErro("Campo chave não preenchido: período de apuração (perApur)");
		}
		
		return esMensagens;
	}

	/**
	 * Duplicates are kept, and each one is looked up again later. The result is empty when dmDev
	 * is null or empty.
	 */
	private List<String> carregarListaDeMatriculas(IntegracaoRemuneracaoRppsDTO dto) {
		
		List<String> matriculas = new ArrayList<>();
		
		if(dto.getDmDev() != null && !dto.getDmDev().isEmpty()) {
			
			for(DmDevDTO dmDev : dto.getDmDev()) {
				matriculas.addAll(dmDev.getMatriculas());
			}
			
		}
		
		return matriculas;
	}

	/**
	 * Items from the current-period lists are tagged true and items from the earlier-period lists
	 * false, as the permitirDescFolha argument of ItensRemunDTO.
	 */
	private List<ItensRemunDTO> carregarListaDeRubricas(IntegracaoRemuneracaoRppsDTO dto) {
		
		List<ItensRemunDTO> rubricas = new ArrayList<>();
		
		if (dto.getDmDev() != null && !dto.getDmDev().isEmpty()) {
			
			for (DmDevDTO dmDev : dto.getDmDev()) {
				rubricas.addAll(carregarListaDeRubricas(dmDev.getRubricasInfoPerApur(), true));
				rubricas.addAll(carregarListaDeRubricas(dmDev.getRubricasInfoPerAnt(), false));
			}
			
		}
		
		return rubricas;
	}
	
	/**
	 * lista must not be null, because calling stream on null throws a NullPointerException.
	 */
	private List<ItensRemunDTO> carregarListaDeRubricas(List<ItensRemunDTO> lista, boolean permitirDescFolha) {
		
		List<ItensRemunDTO> rubricas = new ArrayList<>();
		
		lista.stream().forEach(rubrica -> {
			rubricas.add(new ItensRemunDTO(rubrica, permitirDescFolha));
		});
		
		return rubricas;
	}
	
	/**
	 * A repeated matrícula overwrites its own entry with the same lookup. The LinkedHashMap keeps
	 * first-seen order.
	 */
	private Map<String, ContratoTrabalhadorComVinculoModel> buscarContratosComVinculo(List<String> matriculas, UUID idCliente, Conexao conexao) {
		
		Map<String,ContratoTrabalhadorComVinculoModel> contratos = new LinkedHashMap<>();
		
		ContratoComVinculoPersistence persistence = new ContratoComVinculoPersistence(conexao);
		
		for(String matricula : matriculas) {
			
			ContratoTrabalhadorComVinculoModel contrato = persistence.buscarContratoVigente(matricula, idCliente);
			
			contratos.put(matricula, contrato);
			
		}
		
		return contratos;
	}
	
	private Map<String, ContratoTrabalhadorSemVinculoModel> buscarContratosSemVinculo(List<String> matriculas, UUID idCliente, Conexao conexao) {
		
		Map<String,ContratoTrabalhadorSemVinculoModel> contratos = new LinkedHashMap<>();
	
		ContratoSemVinculoPersistence persistence = new ContratoSemVinculoPersistence(conexao);
		
		for(String matricula : matriculas) {
			
			ContratoTrabalhadorSemVinculoModel contrato = persistence.buscarContratoVigente(matricula, idCliente);
			
			contratos.put(matricula, contrato);
			
		}
		
		return contratos;
	}
	
	/**
	 * Runs one lookup per form item, keyed by codRubr, code table and perApur parsed as an
	 * integer.
	 */
	private Map<String, RubricaModel> buscarRubricas(List<ItensRemunDTO> rubricasDoFormulario,
			String competenciaPerApur, UUID idCliente, Conexao conexao) {

		Map<String, RubricaModel> rubricas = new LinkedHashMap<>();

		Integer periodoApuracao = Integer.valueOf(competenciaPerApur);
		
		RubricaPersistence persistence = new RubricaPersistence(conexao);
		
		for(ItensRemunDTO rubricaDoFormulario : rubricasDoFormulario) {
			
			RubricaModel rubrica = persistence.buscarRubricaVigenteNoPeriodoApuracao(rubricaDoFormulario.getCodRubr(), rubricaDoFormulario.getIdeTabRubr(), periodoApuracao, idCliente);
			
			// The last lookup wins unless an earlier one was null. For code 100 found in table A
			// and then missing in table B, the entry ends up null. In the reverse order, the first
			// null is kept and the later hit is dropped.
			if (!rubricas.containsKey(rubricaDoFormulario.getCodRubr()) || rubricas.get(rubricaDoFormulario.getCodRubr()) != null) {
				rubricas.put(rubricaDoFormulario.getCodRubr(), rubrica);
			}
		}
		
		return rubricas;
	}
	
	/**
	 * Builds the unsaved model from the validated form. The full event DTO is stored as JSON
	 * alongside the extracted fields.
	 */
	private RemuneracaoModel instanciarRemuneracaoModel(IntegracaoRemuneracaoRppsDTO dto, TrabalhadorModel trabalhador,  Map<String, ContratoTrabalhadorComVinculoModel> contratosComVinculo, Map<String, ContratoTrabalhadorSemVinculoModel> contratosSemVinculo, String cnpjEstabelecimento, EstabelecimentoModel estabelecimento) {
		
		RemuneracaoModel remuneracao = new RemuneracaoModel();
		
		remuneracao.setEvento(ArquivoEsocial.S_1202);
		
		remuneracao.setPeriodoApuracao(Integer.valueOf(dto.getIdeEvento().getPerApur()));
		
		List<ContratoTrabalhadorComVinculoModel> comVinculos = new ArrayList<>();
		
		// Null entries, which stand for matrículas with no contract of this kind, are dropped.
		contratosComVinculo.forEach((chave, valor) -> {
			if(valor != null) {
				comVinculos.add(valor);
			}
		});
		
		// When nothing is left, the setter is not called, so the model keeps whatever default it
		// has instead of an empty list.
		if(!comVinculos.isEmpty()) {
			remuneracao.setContratosComVinculo(comVinculos);
		}
		
		List<ContratoTrabalhadorSemVinculoModel> semVinculos = new ArrayList<>();
		
		contratosSemVinculo.forEach((chave, valor) -> {
			if(valor != null) {
				semVinculos.add(valor);
			}
		});
		
		if(!semVinculos.isEmpty()) {
			remuneracao.setContratosSemVinculo(semVinculos);
		}
		
		remuneracao.setCpf(dto.getIdeTrabalhador().getCpfTrab());
		
		remuneracao.setNome(trabalhador.getPessoa().getNome());
		
		remuneracao.setEstabelecimento(estabelecimento);
		
		// The caller passes the employer's nrInscEmpregador from the form header here.
		remuneracao.setNrInscEstabelecimento(cnpjEstabelecimento);
		
		remuneracao.setJson(new JsonEventoModel());
		
		// String.getBytes without an argument encodes with the platform default charset.
		remuneracao.getJson().setJson(new Gson().toJson(dto).getBytes());
		
		return remuneracao;
	}

	/**
	 * Returns null when no current worker matches, and receber turns that into an error.
	 */
	private TrabalhadorModel buscarTrabalhadorVigente(String cpfTrab, UUID idCliente, Conexao conexao) {
		TrabalhadorPersistence persistence = new TrabalhadorPersistence(conexao);
		return persistence.buscarTrabalhadorVigente(cpfTrab, idCliente);
	}
	
	/**
	 * The employer's inscription number from the form is used to find the current establishment.
	 */
	private EstabelecimentoModel buscarEstabelecimentoVigente(String nrInscricao, UUID idcliente, Conexao conexao) {
		
		EstabelecimentoDAO persistence = new EstabelecimentoDAO(conexao);
		return persistence.buscarEstabelecimentoVigente(nrInscricao, idcliente);
	}
	
}
