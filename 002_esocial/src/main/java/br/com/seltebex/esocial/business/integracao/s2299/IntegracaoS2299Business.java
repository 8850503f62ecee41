/*
 * Receives an S-2299 termination (desligamento) integration form, validates it, and records it
 * through one Conexao opened for the integration web-service user. receber first runs the header,
 * key-field and pending-exclusion checks. It then sorts the event into one of the ACAO_* actions,
 * or leaves it at ERRO, by comparing it with the last stored termination, the contract and any
 * reintegration. For non-exclusion events, buscarRubricasDoDto builds a rubric map that both
 * validators read; preencherRubricaELotacaoEMatriculaSRHSomenteESocial then rewrites the DTO from
 * that map, so it must run only after the map is proven free of nulls. The chosen action runs
 * inside a single transaction, and every path ends in an IntegracaoResposta built from the
 * accumulated messages.
 */
package br.com.seltebex.esocial.business.integracao.s2299;

import br.com.seltebex.autorizacao.util.constantes.UsuariosHardcode;
import br.com.seltebex.dao.Conexao;
import br.com.seltebex.esocial.business.desligamento.DesligamentoExcluir;
import br.com.seltebex.esocial.business.desligamento.DesligamentoUtils;
import br.com.seltebex.esocial.business.integracao.IntegracaoCabecalhoValidador;
import br.com.seltebex.esocial.business.integracao.IntegracaoResposta;
import br.com.seltebex.esocial.business.integracao.periodico.IntegracaoPeriodicoPodeReceberBusiness;
import br.com.seltebex.esocial.business.integracao.periodico.remocaorubrica.RemocaoRubrica22007_ZeradaS2299;
import br.com.seltebex.esocial.business.integracao.s2299.dto.ConsigFgtsDTO;
import br.com.seltebex.esocial.business.integracao.s2299.dto.DetVerbasDTO;
import br.com.seltebex.esocial.business.integracao.s2299.dto.DmDevDTO;
import br.com.seltebex.esocial.business.integracao.s2299.dto.EvtDesligDTO;
import br.com.seltebex.esocial.business.integracao.s2299.dto.IdeADCDTO;
import br.com.seltebex.esocial.business.integracao.s2299.dto.IdeEstabLotDTO;
import br.com.seltebex.esocial.business.integracao.s2299.dto.IdePeriodoDTO;
import br.com.seltebex.esocial.business.integracao.s2299.dto.IdeVinculoDTO;
import br.com.seltebex.esocial.business.integracao.s2299.dto.InfoDesligDTO;
import br.com.seltebex.esocial.business.integracao.s2299.dto.InfoIntermDTO;
import br.com.seltebex.esocial.business.integracao.s2299.dto.MudancaCpfDTO;
import br.com.seltebex.esocial.business.integracao.s2299.dto.ObservacaoDTO;
import br.com.seltebex.esocial.business.integracao.s2299.dto.ProcJudTrabDTO;
import br.com.seltebex.esocial.business.integracao.s2299.dto.QuarentenaDTO;
import br.com.seltebex.esocial.business.integracao.s2299.dto.SucessaoVincDTO;
import br.com.seltebex.esocial.business.integracao.s2299.dto.TransfTitDTO;
import br.com.seltebex.esocial.business.lote.pendencia.segundafase.PendenciaSegundaFaseBusiness;
import br.com.seltebex.esocial.business.periodico.RemunOutrEmprUtils;
import br.com.seltebex.esocial.business.periodico.RemuneracaoBusiness;
import br.com.seltebex.esocial.envio.ValidadorUtils;
import br.com.seltebex.esocial.envio.configuracao.ComunsEsocial;
import br.com.seltebex.esocial.envio.s2299.validador.S2299Validador;
import br.com.seltebex.esocial.model.contrato.comvinculo.ContratoTrabalhadorComVinculoModel;
import br.com.seltebex.esocial.model.desligamento.DesligamentoConsigFgtsModel;
import br.com.seltebex.esocial.model.desligamento.DesligamentoModel;
import br.com.seltebex.esocial.model.desligamento.DesligamentoObservacaoModel;
import br.com.seltebex.esocial.model.desligamento.DesligamentoTrabalhoIntermitenteModel;
import br.com.seltebex.esocial.model.estabelecimento.EstabelecimentoDAO;
import br.com.seltebex.esocial.model.estabelecimento.EstabelecimentoModel;
import br.com.seltebex.esocial.model.integracao.RegistroRecepcaoTipo;
import br.com.seltebex.esocial.model.lotacao.LotacaoTributariaDAO;
import br.com.seltebex.esocial.model.lotacao.LotacaoTributariaModel;
import br.com.seltebex.esocial.model.lote.ArquivoEsocial;
import br.com.seltebex.esocial.model.lote.TipoEnvio;
import br.com.seltebex.esocial.model.periodico.FechamentoModel;
import br.com.seltebex.esocial.model.periodico.JsonEventoModel;
import br.com.seltebex.esocial.model.periodico.RemuneracaoModel;
import br.com.seltebex.esocial.model.processo.InformacaoProcessoDAO;
import br.com.seltebex.esocial.model.processo.InformacaoProcessoModel;
import br.com.seltebex.esocial.model.reintegracao.ReintegracaoModel;
import br.com.seltebex.esocial.model.rubrica.RubricaModel;
import br.com.seltebex.esocial.persistence.contrato.comvinculo.ContratoComVinculoPersistence;
import br.com.seltebex.esocial.persistence.loteitem.LoteItemExcluirPersistence;
import br.com.seltebex.esocial.persistence.pendencia.PendeciaExcluirPersistence;
import br.com.seltebex.esocial.persistence.periodico.FechamentoPersistence;
import br.com.seltebex.esocial.persistence.pessoa.PessoaPersistence;
import br.com.seltebex.esocial.persistence.rubrica.RubricaPersistence;
import br.com.seltebex.esocial.persistence.s2299.S2299Persistence;
import br.com.seltebex.utils.front.mensagem.EsMensagens;
import br.com.seltebex.utils.tratamento.TrataData;

import com.google.gson.Gson;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class IntegracaoS2299Business {

	/**
	 * Action codes held in controleAcaoEvento inside receber; they only steer the branch taken in
	 * the transaction block.
	 */
	private static final int ACAO_EXCLUIR = 0;
	private static final int ACAO_NOVO = 1;
	private static final int ACAO_LIMPAR_2_FASE = 2;
	private static final int ACAO_RETIFICAR_3_FASE = 3;
	/**
	 * Default action: when no rule in receber picks another code, the event is refused with the
	 * "desligamento prévio" error.
	 */
	private static final int ERRO = 9;

	public IntegracaoResposta receber(IntegracaoS2299Formulario formulario) {

		EsMensagens esMensagens = new EsMensagens();
		// The client UUID derived from the access key scopes every lookup, insert and response
		// built below.
		UUID idCliente = ComunsEsocial.converteChaveAcesso(formulario.getChaveDeAcesso());

		// try-with-resources closes the connection only after each return expression is evaluated,
		// so every IntegracaoResponse is built while the connection is still open.
		try (Conexao conexao = new Conexao(UsuariosHardcode.USUARIO_WS_INTEGRACAO)) {
			// **** VALIDACOES INICIAIS
			// Verificar Cabecalho valido
			esMensagens.adicionar(new IntegracaoCabecalhoValidador().validarCabecalho(formulario, conexao));
			// Validation failures return before beginTransaction, so nothing has been written at
			// that point.
			if (esMensagens.contemAvisoOuErro()) {
				return new IntegracaoResposta(esMensagens, RegistroRecepcaoTipo.DESLIGAMENTO, conexao, idCliente);
			}

			// Verificar campos chave preenchidos
			esMensagens.adicionar(verificarCamposChavePrenchidos(formulario));
			if (esMensagens.contemAvisoOuErro()) {
				return new IntegracaoResposta(esMensagens, RegistroRecepcaoTipo.DESLIGAMENTO, conexao, idCliente);
			}

			// Only errors stop processing here; unlike the other checks, warnings from this check
			// let the event continue.
			esMensagens.adicionar(IntegracaoPeriodicoPodeReceberBusiness.verificarSePeriodicoTemExclusaoNaoIntegrada(formulario.getEvtDeslig(), idCliente, conexao));
			if (esMensagens.contemErro()) {
				return new IntegracaoResposta(esMensagens, RegistroRecepcaoTipo.DESLIGAMENTO, conexao, idCliente);
			}
			// **** FIM DE VALIDACOES INICIAIS

			// remover rubrica 22007 zerada
			formulario = RemocaoRubrica22007_ZeradaS2299.removerRubrica22007_Zerada(formulario);

			S2299Persistence persistence = new S2299Persistence(conexao);

			String codLotacao = null;
			String cpfTrab = null;
			String matricula = null;
			Date dtDeslig = null;
			Map<String, RubricaModel> mapRubricas = null;
			// Stays ERRO unless one of the branches below assigns a different action.
			int controleAcaoEvento = ERRO;

			// Buscar objetos necessarios
			DesligamentoModel desligamentoModel = null;
			ContratoTrabalhadorComVinculoModel contratoModel = null;
			ReintegracaoModel reintegracaoAnteriorDesligamentoModel = null;
			ReintegracaoModel reintegracaoPosteriorDesligamentoModel = null;

			// validacoes por tipo evento
			if (ehExclusao(formulario)) {

				String cpfTrabExclusao = formulario.getEvtDeslig().getExclusao().getCpfTrab();
				String matriculaExclusao = formulario.getEvtDeslig().getExclusao().getMatricula();

				// An exclusion targets the latest stored termination for the CPF and matricula in
				// the exclusao block; with none found, the request fails before any transaction
				// starts.
				desligamentoModel = persistence.buscarUltimoDesligamento(cpfTrabExclusao, matriculaExclusao, idCliente);
				if (desligamentoModel == null) {
					esMensagens.adicionarNovoErro("Desligamento não encontrado para exclusão");
					return new IntegracaoResposta(esMensagens, RegistroRecepcaoTipo.DESLIGAMENTO, conexao, idCliente);
				}

				// The reintegration after that termination is passed to DesligamentoExcluir
				// together with the termination.
				reintegracaoPosteriorDesligamentoModel = persistence.buscarReintegracaoPosteriorDesligamento(cpfTrabExclusao, matriculaExclusao,
						desligamentoModel.getDtDeslig(), idCliente);

				// Exclusions skip all rubric, lotação and validator checks.
				controleAcaoEvento = ACAO_EXCLUIR;
			} else {
				// Para novo desligamento ou para atualizacao verificar
				// rubricas, matriculas e lotacoes
				codLotacao = pegarCodLotacao(idCliente, conexao);
				cpfTrab = formulario.getEvtDeslig().getIdeVinculo().getCpfTrab();
				matricula = formulario.getEvtDeslig().getIdeVinculo().getMatricula();
				// Time is set to midnight so the competência used for rubric lookup and for the
				// remuneration period comes from the date alone.
				dtDeslig = TrataData.ajustaHoraParaZeroHoras(formulario.getEvtDeslig().getInfoDeslig().getDtDeslig());

				// Rubrics are looked up at the competência of the termination date, for every
				// period in the form.
				mapRubricas = buscarRubricasDoDto(formulario, ComunsEsocial.montarPeriodoComoInteiroPelaData(dtDeslig), idCliente, conexao);
				esMensagens.adicionar(verificarSeRubricaExiste(mapRubricas));
				if (esMensagens.contemAvisoOuErro()) {
					return new IntegracaoResposta(esMensagens, RegistroRecepcaoTipo.DESLIGAMENTO, conexao, idCliente);
				}

				// Both the last termination and the current contract are needed to choose the
				// action below.
				desligamentoModel = persistence.buscarUltimoDesligamento(cpfTrab, matricula, idCliente);
				// The contract is looked up by matricula and client only, not by CPF.
				contratoModel = buscarContrato(matricula, idCliente, conexao);

				// Decision table, traced: a termination exists and a reintegration follows it, so
				// NOVO; it exists with no such reintegration and verbasResc is present, so
				// LIMPAR_2_FASE if it was second-phase, otherwise RETIFICAR_3_FASE; it exists,
				// there is no reintegration and verbasResc is absent, so the action stays ERRO.
				if (desligamentoModel != null) {
					reintegracaoAnteriorDesligamentoModel = persistence.buscarReintegracaoAnteriorDesligamento(cpfTrab, matricula,
							desligamentoModel.getDtDeslig(), idCliente);
					reintegracaoPosteriorDesligamentoModel = persistence.buscarReintegracaoPosteriorDesligamento(cpfTrab, matricula,
							desligamentoModel.getDtDeslig(), idCliente);
					if (reintegracaoPosteriorDesligamentoModel != null) {
						// inserir novo desligamento
						controleAcaoEvento = ACAO_NOVO;
					} else if (ehIntegracaoDesligamento3Fase(formulario.getEvtDeslig())) {
						// verificar qual foi a ultima fase
						if (persistence.ehDesligamento2Fase(desligamentoModel)) {
							controleAcaoEvento = ACAO_LIMPAR_2_FASE;
						} else {
							controleAcaoEvento = ACAO_RETIFICAR_3_FASE;
						}
					}
				} else if (contratoModel != null && contratoModel.getDtDeslig() != null) {
					// Serve pra quando buscarUltimoDesligamento retorna null
					reintegracaoPosteriorDesligamentoModel = persistence.buscarReintegracaoPosteriorDesligamento(cpfTrab, matricula, contratoModel.getDtDeslig(),
							idCliente);
					if (reintegracaoPosteriorDesligamentoModel != null) {
						// inserir novo desligamento
						controleAcaoEvento = ACAO_NOVO;
					}
				} else {
					// No termination record and no dtDeslig on the contract mean a first
					// termination.
					controleAcaoEvento = ACAO_NOVO;
				}

				// This check runs after the action is chosen, but it still blocks before any
				// write.
				if (!ValidadorUtils.preenchido(codLotacao)) {
					esMensagens
							.adicionarNovoErro("Lotação tributária inválida, consulte no sistema eSocial para verificar se existe uma lotação tributária com o FPAS 582.");
				}

				if (esMensagens.contemAvisoOuErro()) {
					return new IntegracaoResposta(esMensagens, RegistroRecepcaoTipo.DESLIGAMENTO, conexao, idCliente);
				}

				// The event is replaced before validation, so the validator and the stored JSON
				// both see the adjusted event.
				formulario.setEvtDeslig(RemunOutrEmprUtils.verificarRemoverRemunOutrEmpr(formulario.getEvtDeslig(), idCliente, conexao));

				S2299Validador s2299Validador = new S2299Validador(conexao, idCliente);
				esMensagens.adicionar(s2299Validador.validar(formulario.getEvtDeslig(), contratoModel, reintegracaoAnteriorDesligamentoModel,
						reintegracaoPosteriorDesligamentoModel, dtDeslig, mapRubricas));

				if (esMensagens.contemAvisoOuErro()) {
					return new IntegracaoResposta(esMensagens, RegistroRecepcaoTipo.DESLIGAMENTO, conexao, idCliente);
				}

				// Runs only after the validator passes; a missing process ends this check at the
				// first one not found.
				esMensagens.adicionar(validarRubricasEProcessosJudiciais(formulario, mapRubricas, idCliente, conexao));

				if (esMensagens.contemAvisoOuErro()) {
					return new IntegracaoResposta(esMensagens, RegistroRecepcaoTipo.DESLIGAMENTO, conexao, idCliente);
				}

				// Needs every map value to be non-null, since it reads ideTabRubr from each
				// rubric; the checks above guarantee this.
				formulario = preencherRubricaELotacaoEMatriculaSRHSomenteESocial(formulario, codLotacao, mapRubricas);

			}

			// **** INICIO DE AJUSTE
			conexao.beginTransaction();
			try {
				if (controleAcaoEvento == ACAO_EXCLUIR) {
					// Commit or rollback depends only on whether the exclusion produced a warning
					// or error.
					esMensagens.adicionar(DesligamentoExcluir.excluir(desligamentoModel, reintegracaoPosteriorDesligamentoModel, idCliente, conexao));
					if (esMensagens.contemAvisoOuErro()) {
						conexao.rollbackTransaction();
					} else {
						conexao.commitTransaction();
					}
				} else {
					// Inserir
					if (controleAcaoEvento == ACAO_LIMPAR_2_FASE) {
						// There is no return here: after the second-phase record is removed, the
						// flow continues to the insert below in the same transaction, so removal
						// and new insert commit or roll back together.
						excluirDesligamento2FaseGerarS3000(desligamentoModel, conexao);
					} else if (controleAcaoEvento == ACAO_RETIFICAR_3_FASE) {
						// Trabalho com remuneracao
						// Buscar remuneracao
						RemuneracaoModel remuneracaoDoBanco = buscarRemuneracaoDoDesligamento(desligamentoModel, conexao);

						if (remuneracaoDoBanco == null) {
							// Remuneracao não encontrada
							conexao.rollbackTransaction();
							esMensagens.adicionarNovoErro("Dados da remuneração do desligamento não encontraedos");
							return new IntegracaoResposta(esMensagens, RegistroRecepcaoTipo.DESLIGAMENTO, conexao, idCliente);
						} else if (verificarPeriodoEstaFechado(remuneracaoDoBanco.getNrInscEstabelecimento(), remuneracaoDoBanco.getPeriodoApuracao(),
								remuneracaoDoBanco.getIdCliente(), conexao)) {
							// Se remuneracao do desligamento esta fechada
							conexao.rollbackTransaction();
							esMensagens.adicionarNovoErro("Periódico Fechado");
							return new IntegracaoResposta(esMensagens, RegistroRecepcaoTipo.DESLIGAMENTO, conexao, idCliente);
						} else {

							// Serialized the same way as the JSON stored at insert time (Gson,
							// default-charset bytes), so an unchanged resend compares
							// byte-for-byte equal.
							byte[] jsonDoFormulario = new Gson().toJson(formulario.getEvtDeslig()).getBytes();
							if (Arrays.equals(remuneracaoDoBanco.getJson().getJson(), jsonDoFormulario)) {
								// Se o JSON são iguais não salva a remuneracao
								conexao.rollbackTransaction();
								// An identical resend is reported as success with a rollback, not
								// as an error.
								esMensagens.adicionarNovoSucesso("Retificação não inserida, não há alteração no json");
								return new IntegracaoResposta(esMensagens, RegistroRecepcaoTipo.DESLIGAMENTO, conexao, idCliente);
							}

							// Se nao houver alteracao e nem periodico fechado deve
							// retificar remuneracao
							remuneracaoDoBanco.getJson().setJson(jsonDoFormulario);
							// The stored remuneration, with its JSON replaced, is handed back to
							// RemuneracaoBusiness.inserir.
							esMensagens.adicionar(RemuneracaoBusiness.inserir(remuneracaoDoBanco, idCliente, conexao));

							if (esMensagens.contemAvisoOuErro()) {
								conexao.rollbackTransaction();
							} else {
								conexao.commitTransaction();
							}
							// Returns here so the rectify path never reaches the new-termination
							// insert.
							return new IntegracaoResposta(esMensagens, RegistroRecepcaoTipo.DESLIGAMENTO, conexao, idCliente);
						}
					}

					if (controleAcaoEvento != ERRO) {
						// Reached for NOVO and LIMPAR_2_FASE; the new termination row comes first
						// because the remuneration references it.
						DesligamentoModel desligamentoInserirModel = inserirDesligamento(formulario.getEvtDeslig(), contratoModel, idCliente, conexao);
						RemuneracaoModel remuneracao = new RemuneracaoModel();
						// The event is tagged S_2299_3_FASE even when verbasResc is absent.
						remuneracao.setEvento(ArquivoEsocial.S_2299_3_FASE);
						remuneracao.setCpf(cpfTrab);
						// The remuneration period is derived from the midnight-adjusted
						// termination date, the same competência used for the rubric lookup.
						remuneracao.setPeriodoApuracao(ComunsEsocial.montarPeriodoComoInteiroPelaData(dtDeslig));
						remuneracao.setDesligamento(desligamentoInserirModel);
						// Name and establishment are the records valid now, looked up by CPF and
						// by the employer CNPJ from the form.
						remuneracao.setNome(buscarNomeTrabalhadorVigente(cpfTrab, idCliente, conexao));
						remuneracao.setEstabelecimento(buscarEstabelecimentoVigente(formulario.getCnpjEmpregador(), idCliente, conexao));
						remuneracao.setNrInscEstabelecimento(formulario.getCnpjEmpregador());

						JsonEventoModel jsonModel = new JsonEventoModel();
						// This JSON is the form after rubric tables and lotação were filled in,
						// and it is what a later rectification compares against.
						jsonModel.setJson(new Gson().toJson(formulario.getEvtDeslig()).getBytes());
						remuneracao.setJson(jsonModel);

						// gerar remuneracao
						esMensagens.adicionar(RemuneracaoBusiness.inserir(remuneracao, idCliente, conexao));
						if (esMensagens.contemAvisoOuErro()) {
							conexao.rollbackTransaction();
						} else {
							conexao.commitTransaction();
						}
					} else {
						// ERRO means an earlier termination exists and no reintegration or
						// verbasResc justified a new action.
						esMensagens.adicionarNovoErro("Desligamento não deve ser enviado, existe um desligamento prévio cadastrado.");
						conexao.rollbackTransaction();
					}
				}
			} catch (Exception e) {
				// Any exception inside the block, including from the second-phase removal, undoes
				// every write of this request and reports the exception text as an error.
				conexao.rollbackTransaction();
				e.printStackTrace();
				esMensagens.adicionarNovoErro("Erro ao gravar o evento S-2299 " + e);
			}
			return new IntegracaoResposta(esMensagens, RegistroRecepcaoTipo.DESLIGAMENTO, conexao, idCliente);
		}
	}

	/**
	 * A period counts as closed when a fechamento row exists for that establishment, period and
	 * client; nothing else about the row is checked.
	 */
	private boolean verificarPeriodoEstaFechado(String nrInscEstabelecimento, Integer periodoApuracao, UUID idCliente, Conexao conexao) {
		FechamentoPersistence persistence = new FechamentoPersistence(conexao);
		FechamentoModel fechamento = persistence.buscarFechamentoPeloEstabelecimentoPeriodoApuracao(nrInscEstabelecimento, periodoApuracao, idCliente);
		if (fechamento != null) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Uses the client id stored on the termination, not the one from the request.
	 */
	private RemuneracaoModel buscarRemuneracaoDoDesligamento(DesligamentoModel desligamentoModel, Conexao conexao) {
		S2299Persistence persistence = new S2299Persistence(conexao);
		return persistence.buscarRemuneracaoModelPorDesligamento(desligamentoModel.getIdCliente(), desligamentoModel);
	}

	/**
	 * A null map yields one general error; an empty map yields none, so a form without rubric
	 * lines passes this check.
	 */
	private EsMensagens verificarSeRubricaExiste(Map<String, RubricaModel> mapRubricas) {
		EsMensagens esMensagens = new EsMensagens();

		if (mapRubricas == null) {
			esMensagens
					.adicionarNovoErro("Nenhuma rubrica foi encontrada, verifique se a rubrica existe e está vigente na data do desligamento");
			return esMensagens;
		}

		// Each code whose lookup found no rubric valid at the termination date adds its own error,
		// in map order.
		for (String codRubr : mapRubricas.keySet()) {
			if (mapRubricas.get(codRubr) == null) {
				esMensagens.adicionarNovoErro(" A rubrica " + codRubr
						+ " não existe ou sua vigência não compreende a data do desligamento");
			}
		}
		return esMensagens;
	}

	/**
	 * When an exclusao block is present, only its CPF and matricula are checked, and ideVinculo
	 * and infoDeslig are ignored.
	 */
	private static EsMensagens verificarCamposChavePrenchidos(IntegracaoS2299Formulario formulario) {
		EsMensagens esMensagens = new EsMensagens();

		if (formulario != null
				&& formulario.getEvtDeslig() != null) {

			if (formulario.getEvtDeslig().getExclusao() != null) {
				// Se for uma exclusao
				if (!ValidadorUtils.preenchido(formulario.getEvtDeslig().getExclusao().getCpfTrab())
						|| !ValidadorUtils.preenchido(formulario.getEvtDeslig().getExclusao().getMatricula())) {
					esMensagens.adicionarNovoErro("Campo chave da exclusão não prenchido");
				}
				return esMensagens;
			} else {
				// Missing ideVinculo or infoDeslig stops here, because receber dereferences both
				// on the non-exclusion path.
				if (formulario.getEvtDeslig().getIdeVinculo() == null || formulario.getEvtDeslig().getInfoDeslig() == null) {
					esMensagens.adicionarNovoErro("Formulário incompleto");
					return esMensagens;
				} else if (!ValidadorUtils.preenchido(formulario.getEvtDeslig().getIdeVinculo().getCpfTrab())
						|| !ValidadorUtils.preenchido(formulario.getEvtDeslig().getIdeVinculo().getMatricula())) {
					esMensagens.adicionarNovoErro("Campos chave não prenchido");
				}
				return esMensagens;
			}
		} else {
			esMensagens.adicionarNovoErro("Formulário incompleto");
			return esMensagens;
		}
	}

	/**
	 * Returns null when the client has no current lotação; receber turns that into the FPAS 582
	 * error.
	 */
	public String pegarCodLotacao(UUID idCliente, Conexao conexao) {
		LotacaoTributariaDAO persistence = new LotacaoTributariaDAO(conexao);
		LotacaoTributariaModel lotacao = persistence.buscarLotacaoTributarioVigente(idCliente);
		if (lotacao == null)
			return null;
		return lotacao.getCodigoLotacao();
	}

	/**
	 * Collects every codRubr in verbasResc, under both infoPerApur and infoPerAnt, into an
	 * insertion-ordered map. Error messages follow the order in which codes first appear. A
	 * missing value means the rubric has no valid entry.
	 */
	private Map<String, RubricaModel> buscarRubricasDoDto(IntegracaoS2299Formulario formulario, Integer competenciaDtDeslig, UUID idCliente, Conexao conexao) {
		Map<String, RubricaModel> mapRubricas = new LinkedHashMap<String, RubricaModel>();
		RubricaPersistence persistence = new RubricaPersistence(conexao);
		// esta dentro de verbas rescisoria, que esta dentro de InfoDemonstrativo
		// caminhos: DmDevDTO/InfoPerApur/IdeEstablot/DetVerbas
		// e DmDevDTO/InfoPerAnt/IdeADC/IdePeriodo/IdeEstabLot/DetVerbas
		if (formulario.getEvtDeslig().getInfoDeslig().getVerbasResc() != null
				&& formulario.getEvtDeslig().getInfoDeslig().getVerbasResc().getDmDev() != null
				&& !formulario.getEvtDeslig().getInfoDeslig().getVerbasResc().getDmDev().isEmpty()) {

			for (DmDevDTO dmDev : formulario.getEvtDeslig().getInfoDeslig().getVerbasResc().getDmDev()) {
				if (dmDev.getInfoPerApur() != null
						&& dmDev.getInfoPerApur().getIdeEstabLot() != null
						&& !dmDev.getInfoPerApur().getIdeEstabLot().isEmpty()) {

					for (IdeEstabLotDTO ideEstabLot : dmDev.getInfoPerApur().getIdeEstabLot()) {
						if (ideEstabLot.getDetVerbas() != null
								&& !ideEstabLot.getDetVerbas().isEmpty()) {

							for (DetVerbasDTO detVerbas : ideEstabLot.getDetVerbas()) {

								RubricaModel rubrica = persistence.buscarRubricaVigenteNoPeriodoApuracao(detVerbas.getCodRubr(), detVerbas.getIdeTabRubr(),
										competenciaDtDeslig, idCliente);
								// The map is keyed by codRubr only, so a code repeated with
								// another ideTabRubr keeps only one lookup, and a null one is
								// never replaced. Every rubric,
								// including those of earlier periods under infoPerAnt, is looked
								// up at the competência of the desligamento date.
								if (!mapRubricas.containsKey(detVerbas.getCodRubr()) || mapRubricas.get(detVerbas.getCodRubr()) != null) {
									mapRubricas.put(detVerbas.getCodRubr(), rubrica);
								}
							}
						}
					}

				}
				// The infoPerAnt path goes four levels deeper (ideADC, idePeriodo, ideEstabLot,
				// detVerbas) and applies the same put rule.
				if (dmDev.getInfoPerAnt() != null
						&& dmDev.getInfoPerAnt().getIdeADC() != null
						&& !dmDev.getInfoPerAnt().getIdeADC().isEmpty()) {

					for (IdeADCDTO ideADC : dmDev.getInfoPerAnt().getIdeADC()) {
						if (ideADC.getIdePeriodo() != null
								&& !ideADC.getIdePeriodo().isEmpty()) {

							for (IdePeriodoDTO idePeriodo : ideADC.getIdePeriodo()) {

								if (idePeriodo.getIdeEstabLot() != null
										&& !idePeriodo.getIdeEstabLot().isEmpty()) {

									for (IdeEstabLotDTO ideEstabLot : idePeriodo.getIdeEstabLot()) {
										if (ideEstabLot.getDetVerbas() != null
												&& !ideEstabLot.getDetVerbas().isEmpty()) {

											for (DetVerbasDTO detVerbas : ideEstabLot.getDetVerbas()) {

												RubricaModel rubrica = persistence.buscarRubricaVigenteNoPeriodoApuracao(detVerbas.getCodRubr(),
														detVerbas.getIdeTabRubr(), competenciaDtDeslig, idCliente);
												if (!mapRubricas.containsKey(detVerbas.getCodRubr()) || mapRubricas.get(detVerbas.getCodRubr()) != null) {
													mapRubricas.put(detVerbas.getCodRubr(), rubrica);
												}
											}
										}
									}
								}
							}
						}
					}
				}

			}

		}
		return mapRubricas;
	}

	/**
	 * Mutates the form in place and returns the same instance. Every ideEstabLot on both paths
	 * gets the client's current lotação code, and every detVerbas list is replaced by new
	 * DetVerbasDTO copies built with the stored rubric's ideTabRubr and the flag true.
	 */
	private IntegracaoS2299Formulario preencherRubricaELotacaoEMatriculaSRHSomenteESocial(IntegracaoS2299Formulario formulario, String codLotacao,
			Map<String, RubricaModel> mapRubricas) {
		// esta dentro de verbas rescisoria, que esta dentro de InfoDemonstrativo
		// caminhos: DmDevDTO/InfoPerApur/IdeEstablot/DetVerbas
		// e DmDevDTO/InfoPerAnt/IdeADC/IdePeriodo/IdeEstabLot/DetVerbas
		if (formulario.getEvtDeslig().getInfoDeslig().getVerbasResc() != null
				&& formulario.getEvtDeslig().getInfoDeslig().getVerbasResc().getDmDev() != null
				&& !formulario.getEvtDeslig().getInfoDeslig().getVerbasResc().getDmDev().isEmpty()) {

			for (DmDevDTO dmDev : formulario.getEvtDeslig().getInfoDeslig().getVerbasResc().getDmDev()) {
				if (dmDev.getInfoPerApur() != null
						&& dmDev.getInfoPerApur().getIdeEstabLot() != null
						&& !dmDev.getInfoPerApur().getIdeEstabLot().isEmpty()) {

					for (IdeEstabLotDTO ideEstabLot : dmDev.getInfoPerApur().getIdeEstabLot()) {
						// The lotação sent by the integrator is overwritten, even for an
						// establishment without detVerbas.
						ideEstabLot.setCodLotacao(codLotacao);

						if (ideEstabLot.getDetVerbas() != null
								&& !ideEstabLot.getDetVerbas().isEmpty()) {

							List<DetVerbasDTO> listaDetVerbas = new ArrayList<DetVerbasDTO>();
							for (DetVerbasDTO detVerbas : ideEstabLot.getDetVerbas()) {
								// The lookup is by code only, so two lines with the same code get
								// the same ideTabRubr, taken from the rubric kept in the map.
								RubricaModel rubrica = mapRubricas.get(detVerbas.getCodRubr());
								listaDetVerbas.add(new DetVerbasDTO(detVerbas, rubrica.getIdeTabRubr(), true));
							}
							// A new list replaces the old one instead of editing its elements, so
							// the original DTO entries are not changed.
							ideEstabLot.setDetVerbas(listaDetVerbas);
						}
					}

				}
				if (dmDev.getInfoPerAnt() != null
						&& dmDev.getInfoPerAnt().getIdeADC() != null
						&& !dmDev.getInfoPerAnt().getIdeADC().isEmpty()) {

					for (IdeADCDTO ideADC : dmDev.getInfoPerAnt().getIdeADC()) {
						if (ideADC.getIdePeriodo() != null
								&& !ideADC.getIdePeriodo().isEmpty()) {

							for (IdePeriodoDTO idePeriodo : ideADC.getIdePeriodo()) {

								if (idePeriodo.getIdeEstabLot() != null
										&& !idePeriodo.getIdeEstabLot().isEmpty()) {

									for (IdeEstabLotDTO ideEstabLot : idePeriodo.getIdeEstabLot()) {
										// Same overwrite as in the infoPerApur path, for each
										// earlier-period establishment.
										ideEstabLot.setCodLotacao(codLotacao);

										if (ideEstabLot.getDetVerbas() != null
												&& !ideEstabLot.getDetVerbas().isEmpty()) {

											List<DetVerbasDTO> listaDetVerbas = new ArrayList<DetVerbasDTO>();
											for (DetVerbasDTO detVerbas : ideEstabLot.getDetVerbas()) {
												RubricaModel rubrica = mapRubricas.get(detVerbas.getCodRubr());
												listaDetVerbas.add(new DetVerbasDTO(detVerbas, rubrica.getIdeTabRubr(), true));
											}
											ideEstabLot.setDetVerbas(listaDetVerbas);
										}
									}
								}
							}
						}
					}
				}

			}

		}
		return formulario;
	}

	/**
	 * Runs both checks every time and merges their messages; processes are checked even when a
	 * rubric error is already present.
	 */
	public EsMensagens validarRubricasEProcessosJudiciais(IntegracaoS2299Formulario formulario, Map<String, RubricaModel> mapRubricas, UUID idCliente, Conexao conexao) {
		EsMensagens esMensagens = new EsMensagens();
		esMensagens.adicionar(validarRubricas(mapRubricas));
		esMensagens.adicionar(validarProcessosJudiciais(formulario, idCliente, conexao));
		return esMensagens;
	}

	/**
	 * Each procJudTrab number must exist as a current process for the client with matéria "1".
	 */
	private EsMensagens validarProcessosJudiciais(IntegracaoS2299Formulario formulario, UUID idCliente, Conexao conexao) {
		EsMensagens esMensagens = new EsMensagens();
		InformacaoProcessoDAO persistence = new InformacaoProcessoDAO(conexao);

		if (formulario.getEvtDeslig().getInfoDeslig().getVerbasResc() != null
				&& formulario.getEvtDeslig().getInfoDeslig().getVerbasResc().getProcJudTrab() != null
				&& !formulario.getEvtDeslig().getInfoDeslig().getVerbasResc().getProcJudTrab().isEmpty()) {
			for (ProcJudTrabDTO procJud : formulario.getEvtDeslig().getInfoDeslig().getVerbasResc().getProcJudTrab()) {
				InformacaoProcessoModel processo = persistence.buscarProcessoVigentePorNumeroProcesso(procJud.getNrProcJud(), idCliente);
				if (processo == null) {
					esMensagens.adicionarNovoErro("Processo " + procJud.getNrProcJud() + " não existente no sistema.");
					// Stops at the first unknown process, while wrong matéria errors keep
					// accumulating, so three wrong-matéria processes give three errors.
					return esMensagens;
				} else if (!"1".equals(processo.getMateriaProcesso())) {
					esMensagens.adicionarNovoErro(
							"Deve ser um número de processo judicial válido e existente na Tabela de Processos (S-1070), com indMatProc = [1]");
				}
			}
			return esMensagens;
		} else {
			return esMensagens;
		}
	}

	/**
	 * Each code mapped to null adds one error; an empty map adds none.
	 */
	private EsMensagens validarRubricas(Map<String, RubricaModel> mapRubricas) {
		EsMensagens esMensagens = new EsMensagens();

		for (Map.Entry<String, RubricaModel> rubrica : mapRubricas.entrySet()) {
			if (rubrica.getValue() == null)
				esMensagens.adicionarNovoErro("Rubrica " + rubrica.getKey() + " não cadastrada no sistema");
		}
		return esMensagens;
	}

	/**
	 * An exclusion is recognized only by a non-null exclusao block; a null form or event counts as
	 * not an exclusion.
	 */
	private static boolean ehExclusao(IntegracaoS2299Formulario formulario) {
		if (formulario != null
				&& formulario.getEvtDeslig() != null
				&& formulario.getEvtDeslig().getExclusao() != null) {
			return true;
		} else {
			return false;
		}
	}

	// Funcoes para inserir informacoes
	private static DesligamentoModel inserirDesligamento(EvtDesligDTO dto, ContratoTrabalhadorComVinculoModel contrato, UUID idCliente, Conexao conexao) {
		// Builds the termination from ideVinculo, infoDeslig and the contract, valid from the
		// current competência to the maximum, then inserts it. The child rows are inserted after
		// it because they need the generated idDesligamento.
		DesligamentoModel model = new DesligamentoModel();

		model = inserirIdeVinculo(model, dto.getIdeVinculo(), contrato);
		model = inserirInfoDeslig(model, dto.getInfoDeslig());

		model.setDataInicio(ComunsEsocial.getCompetenciaGeralAtual());
		model.setDataFim(ComunsEsocial.MAXIMA_COMPETENCIA_FINAL_NUMERICO);
		model.setIdCliente(idCliente);

		// The returned instance is the one that carries the generated id; the model built above is
		// not reused.
		model = conexao.inserir(model);

		inserirInfoInterm(dto.getInfoDeslig().getInfoInterms(), model.getIdDesligamento(), conexao);
		inserirObservacoes(dto.getInfoDeslig().getObservacoes(), model.getIdDesligamento(), conexao);
		inserirConsigFgts(dto.getInfoDeslig().getConsigFGTSs(), model.getIdDesligamento(), conexao);
		return model;
	}

	/**
	 * Only the CPF comes from the form; matricula and matriculaSrh come from the stored contract,
	 * so the contract must not be null.
	 */
	private static DesligamentoModel inserirIdeVinculo(DesligamentoModel model, IdeVinculoDTO ideVinculoDTO, ContratoTrabalhadorComVinculoModel contrato) {
		model.setCpfTrab(ideVinculoDTO.getCpfTrab());
		model.setMatricula(contrato.getMatricula());
		model.setMatriculaSrh(contrato.getMatriculaSrh());
		return model;
	}

	private static DesligamentoModel inserirInfoDeslig(DesligamentoModel model, InfoDesligDTO infoDesligDTO) {
		model.setMtvDeslig(infoDesligDTO.getMtvDeslig());
		// Stores the termination date exactly as received, not the midnight-adjusted value receber
		// uses for periods.
		model.setDtDeslig(infoDesligDTO.getDtDeslig());
		model.setDtAvPrv(infoDesligDTO.getDtAvPrv());
		model.setIndPagtoAPI(infoDesligDTO.getIndPagtoAPI());
		model.setDtProjFimAPI(infoDesligDTO.getDtProjFimAPI());
		model.setPensAlim(infoDesligDTO.getPensAlim());
		model.setPercAliment(infoDesligDTO.getPercAliment());
		model.setVrAlim(infoDesligDTO.getVrAlim());
		model.setNrProcTrab(infoDesligDTO.getNrProcTrab());
		model.setIndPDV(infoDesligDTO.getIndPDV());

		inserirSucessaoVinc(model, infoDesligDTO.getSucessaoVinc());
		inserirTransfTit(model, infoDesligDTO.getTransfTit());
		inserirMudancaCPF(model, infoDesligDTO.getMudancaCPF());
		inserirQuarentena(model, infoDesligDTO.getQuarentena());

		return model;
	}

	/**
	 * An absent block sets both columns to null explicitly.
	 */
	private static DesligamentoModel inserirSucessaoVinc(DesligamentoModel model, SucessaoVincDTO sucessaoVincDTO) {

		if (sucessaoVincDTO != null) {
			model.setTpInscSucessaoVinc(sucessaoVincDTO.getTpInsc());
			model.setNrInscSucessaoVinc(sucessaoVincDTO.getNrInsc());
		} else {
			model.setTpInscSucessaoVinc(null);
			model.setNrInscSucessaoVinc(null);
		}
		return model;
	}

	private static DesligamentoModel inserirTransfTit(DesligamentoModel model, TransfTitDTO transfTitDTO) {
		if (transfTitDTO != null) {
			model.setCpfSubstitudoTransfTit(transfTitDTO.getCpfSubstitudo());
			model.setDtNasctoTransfTit(transfTitDTO.getDtNascto());
		} else {
			model.setCpfSubstitudoTransfTit(null);
			model.setDtNasctoTransfTit(null);
		}
		return model;
	}

	private static DesligamentoModel inserirMudancaCPF(DesligamentoModel model, MudancaCpfDTO mudancaCpfDTO) {
		if (mudancaCpfDTO != null) {
			model.setNovoCpfMudancaCPF(mudancaCpfDTO.getNovoCPF());
		} else {
			model.setNovoCpfMudancaCPF(null);
		}
		return model;
	}

	private static DesligamentoModel inserirQuarentena(DesligamentoModel model, QuarentenaDTO quarentenaDTO) {
		if (quarentenaDTO != null) {
			model.setDtFimQuar(quarentenaDTO.getDtFimQuar());
		} else {
			model.setDtFimQuar(null);
		}
		return model;
	}

	/**
	 * One row per item, each linked through a stub DesligamentoModel that carries only the id; a
	 * null or empty list inserts nothing.
	 */
	private static void inserirInfoInterm(List<InfoIntermDTO> listInfoInterm, BigInteger idDesligamento, Conexao conexao) {
		if (listInfoInterm != null && !listInfoInterm.isEmpty()) {
			for (InfoIntermDTO vo : listInfoInterm) {
				DesligamentoTrabalhoIntermitenteModel model = new DesligamentoTrabalhoIntermitenteModel();
				model.setDesligamento(new DesligamentoModel());
				model.getDesligamento().setIdDesligamento(idDesligamento);
				model.setDia(vo.getDia());
				model.setHrsTrab(vo.getHrsTrab());
				conexao.inserir(model);
			}
		}
	}

	/**
	 * Same pattern as the intermittent-work rows: one observation row per item, linked by
	 * idDesligamento.
	 */
	private static void inserirObservacoes(List<ObservacaoDTO> listObservacao, BigInteger idDesligamento, Conexao conexao) {
		if (listObservacao != null && !listObservacao.isEmpty()) {
			for (ObservacaoDTO vo : listObservacao) {
				DesligamentoObservacaoModel model = new DesligamentoObservacaoModel();
				model.setDesligamento(new DesligamentoModel());
				model.getDesligamento().setIdDesligamento(idDesligamento);
				model.setObservacao(vo.getObservacao());
				conexao.inserir(model);
			}
		}
	}

	/**
	 * Same pattern again: one FGTS consignment row per item, linked by idDesligamento.
	 */
	private static void inserirConsigFgts(List<ConsigFgtsDTO> listConsigFgts, BigInteger idDesligamento, Conexao conexao) {
		if (listConsigFgts != null && !listConsigFgts.isEmpty()) {
			for (ConsigFgtsDTO vo : listConsigFgts) {
				DesligamentoConsigFgtsModel model = new DesligamentoConsigFgtsModel();
				model.setDesligamento(new DesligamentoModel());
				model.getDesligamento().setIdDesligamento(idDesligamento);
				model.setInsConsig(vo.getInsConsig());
				model.setNrContr(vo.getNrContr());
				conexao.inserir(model);
			}
		}
	}

	// Para Evento S-2299
	private boolean ehIntegracaoDesligamento3Fase(EvtDesligDTO dto) {
		// Third phase is decided only by the presence of verbasResc; its contents are not
		// inspected.
		return dto.getInfoDeslig().getVerbasResc() != null;
	}

	/**
	 * Clears the S_2299 pending items and lote items with errors for this termination. If a send
	 * already succeeded, it queues an EXCLUSAO pending item and deletes the record logically;
	 * otherwise it deletes the record physically. Exceptions propagate to receber, which rolls
	 * back.
	 */
	private void excluirDesligamento2FaseGerarS3000(DesligamentoModel desligamento, Conexao conexao) throws Exception {
		new PendeciaExcluirPersistence(conexao).remover(ArquivoEsocial.S_2299, desligamento.getIdDesligamento(), desligamento.getIdCliente());

		LoteItemExcluirPersistence loteItemPersistence = new LoteItemExcluirPersistence(conexao);
		loteItemPersistence.removerRegistrosComErro(ArquivoEsocial.S_2299, desligamento.getIdDesligamento(), desligamento.getIdCliente());
		// The record is kept only logically while an exclusion still has to be sent for it.
		if (loteItemPersistence.verificaEnvioSucesso(ArquivoEsocial.S_2299, desligamento.getIdDesligamento(), desligamento.getIdCliente())) {
			String descricao = DesligamentoUtils.descricaoPendencia(desligamento.getCpfTrab(), desligamento.getNmTrab(), desligamento.getMatricula());
			PendenciaSegundaFaseBusiness.inserirPendenciaEnvio(conexao, desligamento.getIdCliente(), desligamento.getIdDesligamento(), ArquivoEsocial.S_2299,
					descricao, TipoEnvio.EXCLUSAO);
			conexao.excluirLogicamente(desligamento);
		} else {
			conexao.excluir(desligamento);
		}
	}

	/**
	 * Returns the person's current name for the CPF and client, which is stored on the new
	 * remuneration.
	 */
	private String buscarNomeTrabalhadorVigente(String cpfTrab, UUID idCliente, Conexao conexao) {
		PessoaPersistence persistence = new PessoaPersistence(conexao);
		return persistence.buscarNomePessoaVigente(cpfTrab, idCliente);
	}

	/**
	 * Looks up the current establishment by registration number and client; receber passes the
	 * employer CNPJ from the form.
	 */
	private EstabelecimentoModel buscarEstabelecimentoVigente(String rnInscricao, UUID idCliente, Conexao conexao) {
		EstabelecimentoDAO persistence = new EstabelecimentoDAO(conexao);
		return persistence.buscarEstabelecimentoVigente(rnInscricao, idCliente);
	}

	/**
	 * Looks up the current contract by matricula and client only; the CPF plays no part here.
	 */
	private ContratoTrabalhadorComVinculoModel buscarContrato(String matricula, UUID idCliente, Conexao conexao) {
		ContratoComVinculoPersistence persistence = new ContratoComVinculoPersistence(conexao);
		return persistence.buscarContratoVigente(matricula, idCliente);
	}
}
