/*
 * Builds eSocial submission batches (lotes) from the pending items (pendências) that are released
 * for sending, using one shared instance. The sending run first reissues S-1210 events rejected
 * with errors 989 and 724, then loads and groups the pendências. It starts the transmitter and
 * hands the pendências, in waves, to up to ten parallel TarefaMontadorLote slots that take up to
 * fifty pendências each. Between waves it waits for every slot to finish and collects its counts
 * and errors. The emExecucao flag, counters, message lists and timestamps are shared with the
 * progress queries, which can be called while a run is in progress.
 */
package br.com.seltebex.esocial.business.lote.motorenvio;

import br.com.seltebex.autorizacao.util.constantes.SistemaIds;
import br.com.seltebex.dao.Conexao;
import br.com.seltebex.esocial.business.comunicacao.envio.TransmissorDeLoteSingleston;
import br.com.seltebex.esocial.business.lote.EnvioLoteFormulario;
import br.com.seltebex.esocial.business.lote.pendencia.GeradorChaveUnica;
import br.com.seltebex.esocial.business.lote.pendencia.terceirafase.PendenciaTerceiraFaseBusiness;
import br.com.seltebex.esocial.business.parametro.ParametroSistemaSingleston;
import br.com.seltebex.esocial.business.periodico.PeriodicosUtils;
import br.com.seltebex.esocial.business.singleton.DadosConfiguracaoSingleston;
import br.com.seltebex.esocial.model.configuracao.ConfiguracaoModel;
import br.com.seltebex.esocial.model.lote.ArquivoEsocial;
import br.com.seltebex.esocial.model.lote.ErroLoteItemModel;
import br.com.seltebex.esocial.model.lote.GrupoEsocial;
import br.com.seltebex.esocial.model.lote.LoteDAO;
import br.com.seltebex.esocial.model.lote.LoteItemModel;
import br.com.seltebex.esocial.model.lote.LoteModel;
import br.com.seltebex.esocial.model.lote.PendenciaDAO;
import br.com.seltebex.esocial.model.lote.PendenciaModel;
import br.com.seltebex.esocial.model.lote.TipoEnvio;
import br.com.seltebex.esocial.model.periodico.JsonEventoModel;
import br.com.seltebex.esocial.model.periodico.PagamentoModel;
import br.com.seltebex.esocial.model.periodico.PeriodicoAgrupadorModel;
import br.com.seltebex.esocial.model.periodico.RemuneracaoModel;
import br.com.seltebex.esocial.persistence.loteitem.LoteItemPersistence;
import br.com.seltebex.esocial.persistence.pendencia.PendenciaExcluirErroFilaPersistence;
import br.com.seltebex.esocial.persistence.pendencia.PendenciaPersistence;
import br.com.seltebex.esocial.persistence.periodico.PagamentoPersistence;
import br.com.seltebex.esocial.persistence.periodico.PeriodicoAgrupadorPersistence;
import br.com.seltebex.esocial.persistence.s1210.S1210Persistence;
import br.com.seltebex.esocial.view.infra.EsocialSessaoJwt;
import br.com.seltebex.utils.front.mensagem.EsMensagens;
import br.com.seltebex.utils.front.mensagem.TipoMensagem;
import br.com.seltebex.utils.ordenacao.Ordenador;
import br.com.seltebex.utils.tratamento.TrataData;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

public class TarefaMontadorLoteGerador {

	/**
	 * Number of task slots in tarefas, and so the most batch-building tasks that can run at the
	 * same time.
	 */
	private static final int QUANTIDADE_THREAD = 10;
	/**
	 * Most pendências handed to one task; each task also receives its own lote sequence number.
	 */
	private static final int QUANTIDADE_MAXIMA_LOTE = 50;

	/**
	 * Created eagerly, so get() normally returns this same object and its null check only matters
	 * if the field is cleared.
	 */
	private static TarefaMontadorLoteGerador gerador = new TarefaMontadorLoteGerador();

	/**
	 * Task slots: null means free. A slot whose task reports FINALIZADO can be reused.
	 * aguardarTerminoThreads sets each slot back to null after collecting its results.
	 */
	private TarefaMontadorLote[] tarefas = new TarefaMontadorLote[QUANTIDADE_THREAD];
	/**
	 * Set by reservarExecucao and cleared when a run ends. It is volatile because progress queries
	 * read it from other threads while the run is in progress.
	 */
	private volatile Boolean emExecucao = false;

	private String nomeEntidade;
	/**
	 * Number of pendências loaded for the current run, set by carregarPendencias; stays 0 when
	 * nothing was found.
	 */
	private int totalPendenciasEmExecucao = 0;
	/**
	 * Sum of getTotalPendencias from every task collected so far, in either instanciarTarefas or
	 * aguardarTerminoThreads.
	 */
	private int totalPendenciasProcessadas = 0;
	/**
	 * Errors gathered during a run. They are only shown by getProgressoMontadorLote once
	 * emExecucao is false.
	 */
	private List<String> erros = new ArrayList<String>();
	private List<String> avisos = new ArrayList<String>();
	/**
	 * Epoch milliseconds. A value of 0 in tempoInicioExecucao means no run has started; 0 in
	 * tempoFinalExecucao means the run is still going.
	 */
	private long tempoInicioExecucao = 0L;
	private long tempoFinalExecucao = 0L;

	/**
	 * Last lote sequence read from the database at the start of a run. It is incremented once for
	 * each task created, so consecutive tasks get consecutive numbers.
	 */
	private static Integer sequenciaLoteAtual;

	/**
	 * Client of the sending run being prepared. verificarClienteMontandoEnvio uses it to answer
	 * before any task exists; it is cleared when the run is finalised.
	 */
	private UUID idClienteEstartandoInicioMontadorLote;

	private TarefaMontadorLoteGerador() {
	}

	/**
	 * Returns the shared instance, creating it only if the static field is null.
	 */
	public static TarefaMontadorLoteGerador get() {
		if (gerador == null) {
			gerador = new TarefaMontadorLoteGerador();
		}
		return gerador;
	}

	/* ###########################################################################################
	 * ###################################### ENVIO ##############################################
	 * ########################################################################################### */

	public void iniciarMontagemLotes(EsocialSessaoJwt sessaoJwt, EnvioLoteFormulario formulario) {
		// If a run is already reserved, this call returns without doing anything and without
		// reporting anything.
		if (!reservarExecucao()) {
			return;
		}

		// With a null form, the entity name from the previous run is kept for the progress report.
		if (formulario != null) {
			this.nomeEntidade = formulario.getNomeEntidade();
		}
		// Counters, messages and timestamps are reset only after the reservation succeeds, so a
		// rejected call leaves the running job's progress intact.
		this.totalPendenciasEmExecucao = 0;
		this.totalPendenciasProcessadas = 0;
		this.erros = new ArrayList<>();
		this.avisos = new ArrayList<>();
		tempoFinalExecucao = 0L;
		tempoInicioExecucao = System.currentTimeMillis();

		idClienteEstartandoInicioMontadorLote = sessaoJwt.getIdCliente(SistemaIds.ESOCIAL);

		// Without configuration the run ends at once; finalizarProcessoMontagem records the
		// message and releases the reservation.
		ConfiguracaoModel configuracao = DadosConfiguracaoSingleston.get().getConfiguracao(idClienteEstartandoInicioMontadorLote);
		if (configuracao == null) {
			finalizarProcessoMontagem("Não foi encontrada a configuração do cliente");
			return;
		}

		PendenciaGrupo1Business pendenciaGrupo1 = null;
		PendenciaGrupo2Business pendenciaGrupo2 = null;
		PendenciaGrupo3Business pendenciaGrupo3 = null;

		// This connection is only used for preparation. It is closed before the tasks start, and
		// each later step opens its own.
		try (Conexao conexao = new Conexao(sessaoJwt);) {

			/* Antes de cada envio, os S-1210 rejeitados com os erros 989 e 724 recebem uma pendência de exclusão
			 * e uma nova inclusão. */
			this.tratarErro989NaTerceiraFase(idClienteEstartandoInicioMontadorLote, conexao);
			// Runs after the 989 handling on the same connection. Each handler uses its own
			// transaction, so a failure in one does not undo the other.
			this.tratarErro724NaTerceiraFase(idClienteEstartandoInicioMontadorLote, conexao);

			// Loads the pendências after the error handling, so the exclusion and inclusion
			// pendências just generated are included in this run if the query releases them.
			List<PendenciaModel> listaPendencias = carregarPendencias(idClienteEstartandoInicioMontadorLote, conexao);
			if (listaPendencias == null || listaPendencias.isEmpty()) {
				finalizarProcessoMontagem("Não há evento(s) pendente(s) para o envio na data atual, verifique no evento a data liberada para o envio");
				return;
			}

			// Groups by the arquivo's GrupoEsocial. When correction 106 is on, duplicate
			// pendências are also dropped here.
			Map<GrupoEsocial, List<PendenciaModel>> pendencias = separarPendenciasPorGrupo(listaPendencias, idClienteEstartandoInicioMontadorLote);

			pendenciaGrupo1 = new PendenciaGrupo1Business(pendencias);
			pendenciaGrupo2 = new PendenciaGrupo2Business(pendencias);
			pendenciaGrupo3 = new PendenciaGrupo3Business(pendencias);

			// Coletando os avisos e erros das pendências dos grupos 2 e 3
			EsMensagens esMensagens = new EsMensagens();
			// Warnings and errors from groups 2 and 3 are only collected here into the run's
			// lists; the run continues after this.
			esMensagens.adicionar(pendenciaGrupo2.contemAvisoErro(idClienteEstartandoInicioMontadorLote, conexao));
			esMensagens.adicionar(pendenciaGrupo3.contemAvisoErro(idClienteEstartandoInicioMontadorLote, conexao));
			separarMensagensErroAviso(esMensagens);

			// Must be read before any task is created, because instanciarTarefas increments it for
			// every new task.
			sequenciaLoteAtual = new LoteDAO(conexao).buscarUltimaSequenciaPorIdCliente(idClienteEstartandoInicioMontadorLote);
		} catch (Exception e) {
			e.printStackTrace();
			finalizarProcessoMontagem(e);
			return;
		}

		// A new array, so slots from an earlier run are not reused.
		tarefas = new TarefaMontadorLote[QUANTIDADE_THREAD];

		// A transmissão dos lotes é iniciada de forma independente da montagem
		TransmissorDeLoteSingleston.get().iniciarEnvio(idClienteEstartandoInicioMontadorLote);

		// The groups go strictly in order 1, 2, 3. Each processing method waits for its own tasks
		// before returning, so a later group never starts while an earlier one is still building
		// lotes.
		processarPendenciasGrupo1(pendenciaGrupo1, configuracao, sessaoJwt);
		processarPendenciasGrupo2(pendenciaGrupo2, configuracao, sessaoJwt);
		processarPendenciasGrupo3(pendenciaGrupo3, configuracao, sessaoJwt);

		// Runs only after all task slots have finished, because excluirLotesSemLoteItens waits for
		// them first.
		excluirLotesSemLoteItens(idClienteEstartandoInicioMontadorLote, sessaoJwt);

		// Marca que o primeiro envio do app já foi realizado
		if (configuracao.isPrimeiroEnvioApp()) {
			// The flag is cleared on the configuration object before the update. If the update
			// fails and is rolled back, the object still holds false.
			configuracao.setPrimeiroEnvioApp(false);

			try (Conexao conexao = new Conexao(sessaoJwt);) {
				conexao.beginTransaction();
				try {
					conexao.atualizar(configuracao);
					conexao.commitTransaction();
				} catch (Exception e) {
					// On failure the run is finalised with the exception and the final
					// finalizarProcessoMontagem call below is skipped.
					conexao.rollbackTransaction();
					e.printStackTrace();
					finalizarProcessoMontagem(e);
					return;
				}
			}
		}

		finalizarProcessoMontagem();
	}

	/**
	 * Para os S-1210 rejeitados com o erro 989, gera a pendência de exclusão do evento enviado e a nova inclusão
	 * (agrupador e pagamento novos).
	 */
	private void tratarErro989NaTerceiraFase(UUID idCliente, Conexao conexao) {
		// Does nothing unless the client's system parameter enables the 989 handling.
		if (!ParametroSistemaSingleston.get(idCliente).isTratarErro989()) {
			return;
		}

		LoteItemPersistence persistence = new LoteItemPersistence(conexao);

		List<LoteItemModel> loteItemErro = persistence.buscarLoteItemComErro_989_PeloIdClienteExcluidoPendenciaLoteItemEmProcessamento(idCliente);
		if (loteItemErro == null || loteItemErro.isEmpty()) {
			return;
		}
		// false: the pendência of the rejected event is kept, unlike the 724 case.
		processarListaErroNaTerceiraFase_ConexaoAberta(loteItemErro, false, conexao);
	}

	/**
	 * Para os S-1210 rejeitados com o erro 724, gera a pendência de exclusão do evento enviado e a nova inclusão
	 * (agrupador e pagamento novos).
	 * Também apaga a pendência do evento com o erro.
	 */
	private void tratarErro724NaTerceiraFase(UUID idCliente, Conexao conexao) {
		if (!ParametroSistemaSingleston.get(idCliente).isTratarErro724()) {
			return;
		}

		LoteItemPersistence persistence = new LoteItemPersistence(conexao);

		List<LoteItemModel> loteItemErro = persistence.buscarLoteItemComErro_724_PeloIdClienteExcluidoPendenciaLoteItemEmProcessamento(idCliente);
		if (loteItemErro == null || loteItemErro.isEmpty()) {
			return;
		}
		processarListaErroNaTerceiraFase_ConexaoAberta(loteItemErro, true, conexao);
	}

	/**
	 * All items are handled in one transaction. The first exception rolls back every item
	 * processed so far and is then only printed, so the caller carries on with the sending run.
	 */
	private void processarListaErroNaTerceiraFase_ConexaoAberta(List<LoteItemModel> listaLoteItem, boolean deveExcluirPendencia, Conexao conexao) {

		Set<String> tratados = new HashSet<>();
		conexao.beginTransaction();
		try {
			for (LoteItemModel loteItem : listaLoteItem) {

				// Se o evento com o erro ja foi tratado pula ele
				if (tratados.contains(loteItem.getDescricao())) {
					continue;
				}
				tratados.add(loteItem.getDescricao());

				gerarExclusaoInclusaoS1210_DevidoErros_ConexaoAberta(loteItem, deveExcluirPendencia, conexao);
			}
			conexao.commitTransaction();

		} catch (Exception e) {
			e.printStackTrace();
			conexao.rollbackTransaction();
		}

	}

	private void gerarExclusaoInclusaoS1210_DevidoErros_ConexaoAberta(LoteItemModel loteItem, Boolean deveExcluirPendencia, Conexao conexao) throws Exception {

		// Correction 106 adds duplicate checks: an existing exclusion pendência stops the method,
		// and an existing agrupador, pagamento or inclusion is reused instead of creating a new
		// one.
		boolean correcao106 = ParametroSistemaSingleston.isCorrecao106(loteItem.getLote().getIdCliente());

		if (correcao106) {
			// Validando se existe alguma pendência de exclusão aberta, e caso sim, não permitindo gravar uma nova
			PendenciaPersistence pendenciaPersistence = new PendenciaPersistence(conexao);
			String descricao = loteItem.getDescricao();
			// A period of 9999 or less is a year only. For example, description "X" with period
			// 2023 becomes "X - Período: 12/2023", which is the form used to look up the existing
			// pendência.
			if (loteItem.getPeriodoApuracao() <= 9999) {
				StringBuilder builder = new StringBuilder();
				builder.append(descricao);

				// Período de apuração anual: a descrição da pendência usa o mês 12
				builder.append(" - Período: 12/");
				builder.append(loteItem.getPeriodoApuracao());
				descricao = builder.toString();
			}

			// An exclusion pendência already exists for this event, so nothing more is generated
			// and nothing is deleted for this item.
			if (pendenciaPersistence.verificarSeExistePendencia(ArquivoEsocial.S_1210, TipoEnvio.EXCLUSAO, descricao, loteItem.getPeriodoApuracao(), loteItem.getLote().getIdCliente())) {
				return;
			}
		}

		S1210Persistence persistence = new S1210Persistence(conexao);

		// Looked up by the lote item's description, period and client. This is the pagamento whose
		// agrupador will receive the exclusion.
		PagamentoModel pgtoBanco = persistence.buscarPagamentoPeloDadosLoteItem(loteItem.getDescricao(), loteItem.getPeriodoApuracao(), loteItem.getLote().getIdCliente());
		// Se o pagamento não é encontrado é sinal que ja esta correto
		if (pgtoBanco == null) {
			return;
		}

		// Se existe uma nova inclusão então não faz novamente
		boolean existeInclusaoAberta = correcao106 && existeNovaInclusaoOuPendenciaAberta(pgtoBanco, conexao);

		// Gerando um novo agrupador, desde que a correção esteja desligada OU a correção está ligada e não existe um agrupador para este CPF para o mesmo evento, período de apuração e id cliente
		PeriodicoAgrupadorModel novoAgrupador = instanciarGravarNovoPeriodicoAgrupador(pgtoBanco.getAgrupador(), conexao, correcao106);

		// Gerando um novo pagamento, desde que não exista uma nova inclusão aberta
		if (!existeInclusaoAberta) {
			instanciarGravarNovoPagamento(pgtoBanco, novoAgrupador, conexao, correcao106);
		}

		// The description comes from the new agrupador and is used for both the exclusion and the
		// inclusion pendência.
		String descricao = PeriodicosUtils.descricaoPendencia(novoAgrupador);
		
		// Gera a pendencia de exclusão para o vinculo antigo
		PendenciaTerceiraFaseBusiness.inserirPendenciaEnvioExclusao(
				conexao, 
				pgtoBanco.getAgrupador().getIdPeriodicoAgrupador(),
				pgtoBanco.getIdCliente(), 
				pgtoBanco.getAgrupador().getEvento(), 
				descricao,
				pgtoBanco.getPeriodoApuracao()
		);
		
		// Gerando um inclusão para o novo agrupador e pgto desde que não tenha uma nova inclusão aberta
		if (!existeInclusaoAberta) {
			PendenciaTerceiraFaseBusiness.inserirPendenciaEnvio(conexao, novoAgrupador, descricao);
		}

		// Removes the failed lote items of the old agrupador, with their errors, before the old
		// agrupador and pagamento are logically deleted below.
		excluirLoteItemErroLoteItemDoPgtoTransacaoAberta(pgtoBanco.getAgrupador(), conexao, correcao106);

		// Se necessário, exclui a pendência com o erro 
		if (deveExcluirPendencia) {
			new PendenciaPersistence(conexao).excluirPendencia(loteItem.getArquivo(), loteItem.getTipoEnvio(), loteItem.getIdRegistro(), pgtoBanco.getIdCliente());
		}

		// Excluindo o pagamento e agrupador com erro
		conexao.excluirLogicamente(pgtoBanco.getAgrupador());
		conexao.excluirLogicamente(pgtoBanco);
	}

	/**
	 * Verifica se já existe uma pendência de inclusão ou um lote item não histórico do S-1210 com a mesma chave
	 * lógica do agrupador do pagamento.
	 * 
	 * @param pgtoBanco Pagamento vinculado ao agrupador que o usuário está querendo excluir
	 * @param conexao
	 * @return true = Existe uma nova inclusão vinculada ao agrupador que o usuário está querendo excluir.
	 */
	private boolean existeNovaInclusaoOuPendenciaAberta(PagamentoModel pgtoBanco, Conexao conexao) {
		PendenciaDAO pendenciaDao = new PendenciaDAO(conexao);
		String descricaoPendencia = PeriodicosUtils.descricaoPendencia(pgtoBanco.getAgrupador());
		// The same logical key is used for both checks: client, S-1210, inclusion, the agrupador's
		// pendência description and the period.
		if (pendenciaDao.existePendenciaMesmaChaveLogica(pgtoBanco.getIdCliente(), ArquivoEsocial.S_1210, TipoEnvio.INCLUSAO, descricaoPendencia, pgtoBanco.getPeriodoApuracao())) {
			return true;
		}

		// Verificar se já existe algum lote item não histórico deste
		return new LoteItemPersistence(conexao).existeLoteItemNaoHistoricoMesmaChaveLogica(pgtoBanco.getIdCliente(), ArquivoEsocial.S_1210, TipoEnvio.INCLUSAO, descricaoPendencia, pgtoBanco.getPeriodoApuracao());
	}

	private PeriodicoAgrupadorModel instanciarGravarNovoPeriodicoAgrupador(PeriodicoAgrupadorModel agrupador, Conexao conexao, boolean correcao106) {
		// Para a correção 106 - Caso já existe um agrupador com o mesmo CPF, Evento, Período de Apuração e idCliente,deve utilizar o ao invés de criar um novo 
		if (correcao106) {
			PeriodicoAgrupadorPersistence persistence = new PeriodicoAgrupadorPersistence(conexao);
			PeriodicoAgrupadorModel novoAgrupadorBanco = persistence.buscarOutroPeriodicoAgrupadorAtivoPelaChaveLogica(agrupador.getCpf(), agrupador.getEvento(), agrupador.getPeriodoApuracao(), agrupador.getIdCliente(), agrupador.getIdPeriodicoAgrupador());
			// Another active agrupador with the same CPF, event, period and client (not the one
			// being replaced) is reused.
			if (novoAgrupadorBanco != null) {
				return novoAgrupadorBanco;
			}
		}

		// gravando o novo agrupador
		PeriodicoAgrupadorModel novoAgrupador = new PeriodicoAgrupadorModel();
		novoAgrupador.setIdCliente(agrupador.getIdCliente());
		novoAgrupador.setCpf(agrupador.getCpf());
		novoAgrupador.setNome(agrupador.getNome());
		novoAgrupador.setEvento(agrupador.getEvento());
		novoAgrupador.setPeriodoApuracao(agrupador.getPeriodoApuracao());
		return conexao.inserir(novoAgrupador);
	}

	private PagamentoModel instanciarGravarNovoPagamento(PagamentoModel pgto, PeriodicoAgrupadorModel agrupador, Conexao conexao, boolean correcao106) {

		// Para a correção 106 - Caso já existe um pagamento com o mesmo CPF, PeriodoApuração e estabelecimio, deve utilizar o ao invés de criar um novo 
		if (correcao106) {
			PagamentoPersistence persistence = new PagamentoPersistence(conexao);
			PagamentoModel novoPagamentoBanco = persistence.buscarOutroPagamentoAtivoPeloCpfEstabelecimentoPeriodoApuracao(pgto.getCpf(), pgto.getNrInscEstabelecimento(), pgto.getPeriodoApuracao(), pgto.getIdCliente(), pgto.getIdPagamento());
			// With correction 106, an existing active pagamento for the same CPF, establishment
			// and period is moved to the agrupador and returned.
			if (novoPagamentoBanco != null) {

				// Atualiza o pagamento que já existe e retornar ele (novoPagamentoBanco)
				novoPagamentoBanco.setAgrupador(agrupador);
				return conexao.atualizar(novoPagamentoBanco);
			}
		}

		// Gerando um novo pagamento
		PagamentoModel novoPagamento = new PagamentoModel();
		novoPagamento.setIdCliente(pgto.getIdCliente());
		novoPagamento.setPeriodoApuracao(pgto.getPeriodoApuracao());
		novoPagamento.setCpf(pgto.getCpf());
		novoPagamento.setNome(pgto.getNome());
		novoPagamento.setEstabelecimento(pgto.getEstabelecimento());
		novoPagamento.setNrInscEstabelecimento(pgto.getNrInscEstabelecimento());
		novoPagamento.setFechamento(pgto.getFechamento());

		// Gerando um novo json
		JsonEventoModel json = new JsonEventoModel();
		json.setIdCliente(pgto.getIdCliente());
		json.setJson(pgto.getJson().getJson());
		json = conexao.inserir(json);
		novoPagamento.setJson(json);

		// Salvando o pagamento
		novoPagamento.setAgrupador(agrupador);

		novoPagamento = conexao.inserir(novoPagamento);

		// Each RemuneracaoModel is re-pointed at the new pagamento and updated; no new
		// remuneration rows are inserted.
		if (pgto.getRemuneracao() != null && !pgto.getRemuneracao().isEmpty()) {
			novoPagamento.setRemuneracao(new HashSet<>());
			for (RemuneracaoModel remuneracao : pgto.getRemuneracao()) {
				novoPagamento.getRemuneracao().add(remuneracao);
				remuneracao.setPagamento(novoPagamento);
				conexao.atualizar(remuneracao);
			}
		}

		return novoPagamento;
	}

	/**
	 * Exclui os lotes item com erro do S-1210 vinculados ao agrupador, junto com os erros de cada um.
	 * 
	 * @param agrupador
	 * @param conexao 
	 * @param removerVinculoLoteItemComAgrupador Indica se a correção 106 está ligada, repassado para a busca dos lotes item
	 */
	private void excluirLoteItemErroLoteItemDoPgtoTransacaoAberta(PeriodicoAgrupadorModel agrupador, Conexao conexao, boolean removerVinculoLoteItemComAgrupador) {

		// With correction 106, the flag given to the search is the one documented above as
		// removing the lote item's link to the agrupador.
		PendenciaExcluirErroFilaPersistence persistence = new PendenciaExcluirErroFilaPersistence(conexao);
		List<LoteItemModel> loteItens = persistence.buscarLoteItemComErroNoRegistro(ArquivoEsocial.S_1210, null, agrupador.getIdPeriodicoAgrupador(), agrupador.getIdCliente(), removerVinculoLoteItemComAgrupador);
		if (loteItens == null || loteItens.isEmpty()) {
			return;
		}

		for (LoteItemModel loteItem : loteItens) {

			// The errors are detached from the item before deletion. Each error is deleted on its
			// own, before its lote item.
			Set<ErroLoteItemModel> erros = loteItem.getErrosLoteItem();
			loteItem.setErrosLoteItem(null);

			if (erros != null && !erros.isEmpty()) {
				for (ErroLoteItemModel erro : erros) {
					conexao.excluir(erro);
				}
			}

			conexao.excluir(loteItem);
		}
	}

	/* ###########################################################################################
	 * ###################################### EXCLUSÃO ###########################################
	 * ########################################################################################### */

	public EsMensagens iniciarMontagemLotesExclusao(UUID idCliente, List<ArquivoEsocial> eventos) {

		// Returned to the caller. It only gets messages for a missing client, a missing
		// configuration or no pendências.
		EsMensagens esMensagens = new EsMensagens();

		// If a run is already reserved, an empty message set is returned, the same as a successful
		// run.
		if (!reservarExecucao()) {
			return esMensagens;
		}

		this.totalPendenciasEmExecucao = 0;
		this.totalPendenciasProcessadas = 0;
		this.erros = new ArrayList<>();
		this.avisos = new ArrayList<>();
		tempoFinalExecucao = 0L;
		tempoInicioExecucao = System.currentTimeMillis();

		// The early exits below release the reservation and stamp the end time by hand. They leave
		// idClienteEstartandoInicioMontadorLote untouched, because this path never sets it.
		if (idCliente == null) {
			erros.add("Dados do cliente não encontrado");
			esMensagens.adicionarNovoErro("Dados do cliente não encontrado");
			this.emExecucao = false;
			tempoFinalExecucao = System.currentTimeMillis();
			return esMensagens;
		}

		ConfiguracaoModel configuracao = DadosConfiguracaoSingleston.get().getConfiguracao(idCliente);
		if (configuracao == null) {
			erros.add("Não foi encontrada a configuração do cliente");
			esMensagens.adicionarNovoErro("Não foi encontrada a configuração do cliente");
			this.emExecucao = false;
			tempoFinalExecucao = System.currentTimeMillis();
			return esMensagens;
		}

		Map<GrupoEsocial, List<PendenciaModel>> pendencias = null;

		// A null session is passed because the exclusion run works without a user session.
		try (Conexao conexao = new Conexao(null);) {
			// Para exclusão não utilizamos sessão
			List<PendenciaModel> listaPendencias = carregarPendencias(eventos, TipoEnvio.EXCLUSAO, idCliente, conexao);
			if (listaPendencias == null || listaPendencias.isEmpty()) {
				this.erros.add("Não há evento(s) pendente(s) para o envio na data atual, verifique no evento a data liberada para o envio");
				esMensagens.adicionarNovoErro("Não há evento(s) pendente(s) para o envio na data atual, verifique no evento a data liberada para o envio");
				this.emExecucao = false;
				tempoFinalExecucao = System.currentTimeMillis();
				return esMensagens;
			}

			pendencias = separarPendenciasPorGrupo(listaPendencias, idCliente);
			// The lote sequence must be read before tasks are created, the same as in the sending
			// run.
			sequenciaLoteAtual = new LoteDAO(conexao).buscarUltimaSequenciaPorIdCliente(idCliente);
		} catch (Exception e) {
			e.printStackTrace();
			finalizarProcessoMontagem(e);
			return esMensagens;
		}
		tarefas = new TarefaMontadorLote[QUANTIDADE_THREAD];
		// Waits for all task slots before returning, so the lotes are built when
		// excluirLotesSemLoteItens runs.
		processarPendenciasExclusao(pendencias, configuracao);
		excluirLotesSemLoteItens(idCliente, null);

		// Unlike the sending run, this path does not start the transmitter and does not go through
		// finalizarProcessoMontagem.
		tempoFinalExecucao = System.currentTimeMillis();
		this.emExecucao = false;

		return esMensagens;
	}

	/* ###########################################################################################
	 * ###################################### AUXILIARES #########################################
	 * ########################################################################################### */

	private synchronized boolean reservarExecucao() {
		if (emExecucao) {
			return false;
		}
		emExecucao = true;
		return true;
	}

	/**
	 * Ends a run: clears the starting client, stamps the end time, and releases the reservation
	 * last.
	 */
	private void finalizarProcessoMontagem() {
		this.idClienteEstartandoInicioMontadorLote = null;
		tempoFinalExecucao = System.currentTimeMillis();
		this.emExecucao = false;
	}

	private void finalizarProcessoMontagem(String msgErro) {
		// Null or blank messages are not recorded, but the run is still finalised.
		if (msgErro != null && !msgErro.isBlank()) {
			this.erros.add(msgErro);
		}
		finalizarProcessoMontagem();
	}

	/**
	 * Starts a new error list holding only the exception's message. If getMessage returns null,
	 * the list stays empty.
	 */
	private void finalizarProcessoMontagem(Exception e) {
		this.erros = new ArrayList<>();
		finalizarProcessoMontagem(e.getMessage());
	}

	private List<PendenciaModel> carregarPendencias(UUID idCliente, Conexao conexao) {
		PendenciaDAO pendenciaDao = new PendenciaDAO(conexao);
		// The current date with the time set to midnight is the cut-off for which pendências count
		// as released.
		Date dataAtual = TrataData.ajustaHoraParaZeroHoras(new Date());
		List<PendenciaModel> pendencias = pendenciaDao.buscarPendenciaLiberadaParaEnvioPorCliente(dataAtual, idCliente);
		if (pendencias == null || pendencias.isEmpty()) {
			return pendencias;
		}
		// Left unchanged at 0 when nothing is found, and the caller then ends the run with its
		// message.
		this.totalPendenciasEmExecucao = pendencias.size();
		return pendencias;
	}

	private List<PendenciaModel> carregarPendencias(List<ArquivoEsocial> eventos, TipoEnvio tipoEnvio, UUID idCliente, Conexao conexao) {
		PendenciaDAO pendenciaDao = new PendenciaDAO(conexao);
		Date dataAtual = TrataData.ajustaHoraParaZeroHoras(new Date());
		List<PendenciaModel> pendencias = pendenciaDao.buscarPendenciaLiberadaParaEnvioPorClienteEventosTipoEnvio(eventos, tipoEnvio, dataAtual, idCliente);
		if (pendencias == null || pendencias.isEmpty()) {
			return pendencias;
		}
		this.totalPendenciasEmExecucao = pendencias.size();
		return pendencias;
	}

	private Map<GrupoEsocial, List<PendenciaModel>> separarPendenciasPorGrupo(List<PendenciaModel> pendencias, UUID idCliente) {
		Map<GrupoEsocial, List<PendenciaModel>> map = new HashMap<>();

		// Utilizando esta verificação para garantir que na mesma execução ele não crie duas vezes 
		boolean correcao106 = ParametroSistemaSingleston.isCorrecao106(idCliente);

		Set<String> chavesVistas = new HashSet<>();

		for (PendenciaModel pendencia : pendencias) {
			// Se estiver com a nova regra ativa, verifica duplicatas pela chave única da pendência
			if (correcao106) {

				// Gera uma chave única para a pendência
				String chave = GeradorChaveUnica.gerarChaveUnica(pendencia);

				// Verifica se a chave já foi processada
				if (chavesVistas.contains(chave)) {
					continue; // Duplicata encontrada, ignorar
				}

				// Adiciona a chave ao conjunto de chaves vistas
				chavesVistas.add(chave);
			}

			// The lists keep the order in which the pendências were loaded.
			if (!map.containsKey(pendencia.getArquivo().getGrupoLote())) {
				map.put(pendencia.getArquivo().getGrupoLote(), new ArrayList<>());
			}
			map.get(pendencia.getArquivo().getGrupoLote()).add(pendencia);
		}

		return map;
	}

	/**
	 * Only ERRO and AVISO messages are copied; messages of any other type are dropped.
	 */
	private void separarMensagensErroAviso(EsMensagens esMensagens) {
		esMensagens.getMensagens().stream().forEach(msg -> {
			if (TipoMensagem.ERRO.equals(msg.getTipo())) {
				erros.add(msg.getMensagem().toString());

			} else if (TipoMensagem.AVISO.equals(msg.getTipo())) {
				avisos.add(msg.getMensagem().toString());
			}
		});
	}

	private void processarPendenciasExclusao(Map<GrupoEsocial, List<PendenciaModel>> pendencias, ConfiguracaoModel configuracao) {
		// Groups are handled from the highest to the lowest. All groups share the task slots and
		// are waited for only once at the end.
		List<GrupoEsocial> grupos = retornarChavesMapOrdenadasDecrescente(pendencias.keySet());
		for (GrupoEsocial grupo : grupos) {
			// Within a group, pendências are ordered by dataCriacao from newest to oldest before
			// being split into tasks.
			List<PendenciaModel> lista = Ordenador.ordenarDesc(pendencias.get(grupo), new String[] { "dataCriacao" });
			instanciarTarefas(lista, configuracao, null);
		}

		aguardarTerminoThreads();
	}

	private void processarPendenciasGrupo1(PendenciaGrupo1Business pendencias, ConfiguracaoModel configuracao, EsocialSessaoJwt sessaoJwt) {
		// Nothing is waited for when the group is empty.
		if (pendencias == null || pendencias.size() == 0) {
			return;
		}

		if (!pendencias.getPendencias().isEmpty()) {
			instanciarTarefas(pendencias.getPendencias(), configuracao, sessaoJwt);
		}

		aguardarTerminoThreads();
	}

	/**
	 * Group 2 runs in waves: exclusions, then registrations, then SST, then rescisões together
	 * with phase-3 exclusions, then phase-3 rescisões. Each wave waits for the one before it to
	 * finish.
	 */
	private void processarPendenciasGrupo2(PendenciaGrupo2Business pendencias, ConfiguracaoModel configuracao, EsocialSessaoJwt sessaoJwt) {
		if (pendencias == null || pendencias.size() == 0) {
			return;
		}

		if (!pendencias.getExclusoes().isEmpty()) {
			instanciarTarefas(pendencias.getExclusoes(), configuracao, sessaoJwt);
		}
		// Called even when the list was empty; with no task in a slot, it returns at once.
		aguardarTerminoThreads();

		if (!pendencias.getPendenciasCadastro().isEmpty()) {
			instanciarTarefas(pendencias.getPendenciasCadastro(), configuracao, sessaoJwt);
		}
		aguardarTerminoThreads();

		if (!pendencias.getPendenciasSst().isEmpty()) {
			instanciarTarefas(pendencias.getPendenciasSst(), configuracao, sessaoJwt);
		}
		aguardarTerminoThreads();

		if (!pendencias.getRescisoes().isEmpty()) {
			instanciarTarefas(pendencias.getRescisoes(), configuracao, sessaoJwt);
		}

		// Exclusões e rescisões da 3ª fase também são enviadas neste grupo
		if (!pendencias.getExclusoes3Fase().isEmpty()) {
			instanciarTarefas(pendencias.getExclusoes3Fase(), configuracao, sessaoJwt);
		}
		aguardarTerminoThreads();

		if (!pendencias.getRescisoes3Fase().isEmpty()) {
			instanciarTarefas(pendencias.getRescisoes3Fase(), configuracao, sessaoJwt);
		}
		aguardarTerminoThreads();
	}

	/**
	 * Group 3 pairs its lists into four waves: reopenings with payment exclusions, rescisão and
	 * remuneração exclusions, remunerações with rescisões, and payments with closings. Each wave
	 * waits for the one before it.
	 */
	private void processarPendenciasGrupo3(PendenciaGrupo3Business pendencias, ConfiguracaoModel configuracao, EsocialSessaoJwt sessaoJwt) {
		if (pendencias == null || pendencias.size() == 0) {
			return;
		}

		if (!pendencias.getReabeturas().isEmpty()) {
			instanciarTarefas(pendencias.getReabeturas(), configuracao, sessaoJwt);
		}

		if (!pendencias.getExclusoesPagamento().isEmpty()) {
			instanciarTarefas(pendencias.getExclusoesPagamento(), configuracao, sessaoJwt);
		}
		aguardarTerminoThreads();

		if (!pendencias.getExclusoesRescisao().isEmpty()) {
			instanciarTarefas(pendencias.getExclusoesRescisao(), configuracao, sessaoJwt);
		}

		if (!pendencias.getExclusoesRemuneracao().isEmpty()) {
			instanciarTarefas(pendencias.getExclusoesRemuneracao(), configuracao, sessaoJwt);
		}
		aguardarTerminoThreads();

		if (!pendencias.getRemuneracoes().isEmpty()) {
			instanciarTarefas(pendencias.getRemuneracoes(), configuracao, sessaoJwt);
		}

		if (!pendencias.getRescisoes().isEmpty()) {
			instanciarTarefas(pendencias.getRescisoes(), configuracao, sessaoJwt);
		}
		aguardarTerminoThreads();

		if (!pendencias.getPagamentos().isEmpty()) {
			instanciarTarefas(pendencias.getPagamentos(), configuracao, sessaoJwt);
		}

		if (!pendencias.getFechamentos().isEmpty()) {
			instanciarTarefas(pendencias.getFechamentos(), configuracao, sessaoJwt);
		}
		aguardarTerminoThreads();
	}

	/**
	 * Splits the list into blocks of QUANTIDADE_MAXIMA_LOTE and starts one task per block in the
	 * next usable slot. It blocks until every block has a slot but does not wait for the tasks to
	 * finish.
	 */
	private void instanciarTarefas(List<PendenciaModel> lista, ConfiguracaoModel configuracao, EsocialSessaoJwt sessaoJwt) {
		int indiceTarefa = 0;

		// Picks the first free or finished slot as the starting point. If none is found, the
		// search starts at slot 0.
		for (int i = 0; i < TarefaMontadorLoteGerador.QUANTIDADE_THREAD; i++) {
			if (tarefas[i] == null || tarefas[i].getStatusExecucao().equals(StatusMontadorLote.FINALIZADO)) {
				indiceTarefa = i;
				break;
			}
		}

		// Example: 120 pendências give the blocks [0,50), [50,100) and [100,120). With
		// sequenciaLoteAtual at 7, the three tasks get sequences 8, 9 and 10.
		for (int indice = 0; indice < lista.size(); indice += QUANTIDADE_MAXIMA_LOTE) {

			boolean encontrouThreadLivre = false;

			// Para ficar em um loop até encontrar uma thread livre
			while (!encontrouThreadLivre) {
				if (tarefas[indiceTarefa] == null) {
					// subList is a view of the given list, so the task works on the caller's list
					// rather than a copy.
					tarefas[indiceTarefa] = new TarefaMontadorLote(lista.subList(indice, Math.min(indice + QUANTIDADE_MAXIMA_LOTE, lista.size())), sequenciaLoteAtual = sequenciaLoteAtual + 1, configuracao, sessaoJwt);
					tarefas[indiceTarefa].start();

					encontrouThreadLivre = true;

				} else if (tarefas[indiceTarefa].getStatusExecucao().equals(StatusMontadorLote.FINALIZADO)) {
					this.totalPendenciasProcessadas += tarefas[indiceTarefa].getTotalPendencias();
					this.erros.addAll(tarefas[indiceTarefa].getErros());
					tarefas[indiceTarefa] = new TarefaMontadorLote(lista.subList(indice, Math.min(indice + QUANTIDADE_MAXIMA_LOTE, lista.size())), sequenciaLoteAtual = sequenciaLoteAtual + 1, configuracao, sessaoJwt);
					tarefas[indiceTarefa].start();

					encontrouThreadLivre = true;

				} else if (tarefas[indiceTarefa].getStatusExecucao().equals(StatusMontadorLote.REINICIAR)) {
					tarefas[indiceTarefa].run();
				}

				// Moves through the slots in a ring and keeps going until a block has been placed.
				indiceTarefa++;
				if (indiceTarefa == QUANTIDADE_THREAD) {
					indiceTarefa = 0;
				}
			}
		}
	}

	private List<GrupoEsocial> retornarChavesMapOrdenadasDecrescente(Set<GrupoEsocial> chaves) {
		List<GrupoEsocial> lista = new ArrayList<>(chaves);
		// The comparison is reversed, so the list is in descending natural order of the groups.
		Collections.sort(lista, (primeiro, segundo) -> segundo.compareTo(primeiro));
		return lista;
	}

	private void excluirLotesSemLoteItens(UUID idCliente, EsocialSessaoJwt sessaoJwt) {
		// Waits first, so lotes that tasks are still filling are not seen as empty.
		aguardarTerminoThreads();

		try (Conexao conexao = new Conexao(sessaoJwt);) {
			conexao.beginTransaction();
			try {
				List<LoteModel> lotes = new PendenciaExcluirErroFilaPersistence(conexao).buscarLoteSemLoteItem(idCliente);

				// All empty lotes of the client are deleted in one transaction; a failure rolls
				// all of them back.
				lotes.stream().forEach(lote -> conexao.excluir(lote));
				conexao.commitTransaction();

			} catch (Exception e) {
				conexao.rollbackTransaction();
				e.printStackTrace();
				// The error is recorded but not rethrown, so the calling run continues.
				erros.add("Erro ao excluir os lotes sem lote item. " + e);
				emExecucao = false;
				tempoFinalExecucao = System.currentTimeMillis();
			}
		}
	}

	/**
	 * Checks the slots in index order and waits on each until it is FINALIZADO, polling once a
	 * second. It then adds the slot's results and frees it.
	 */
	private void aguardarTerminoThreads() {
		try {
			for (int i = 0; i < QUANTIDADE_THREAD; i++) {
				if (tarefas[i] != null) {
					while (!tarefas[i].getStatusExecucao().equals(StatusMontadorLote.FINALIZADO)) {
						if (tarefas[i].getStatusExecucao().equals(StatusMontadorLote.REINICIAR)) {
							// While waiting, a task marked REINICIAR is run again directly on this
							// thread.
							tarefas[i].run();
						}
						Thread.sleep(1000);
					}

					// Each task's results are added exactly once, because the slot is set to null
					// right after.
					this.totalPendenciasProcessadas += tarefas[i].getTotalPendencias();
					this.erros.addAll(tarefas[i].getErros());

					tarefas[i] = null;
				}
			}
		} catch (InterruptedException e) {
			// An interrupt stops the waiting loop; the remaining slots keep their tasks and their
			// results are not collected here.
			e.printStackTrace();
		}
	}

	/**
	 * Builds a progress snapshot. Errors and the collected warnings are only included once the run
	 * has ended.
	 */
	public ProgressoMotadorLoteFormulario getProgressoMontadorLote() {
		ProgressoMotadorLoteFormulario progresso = new ProgressoMotadorLoteFormulario();
		progresso.setEntidade(this.nomeEntidade);

		progresso.setEmExecucao(this.emExecucao);
		progresso.setTotalPendenciasEmExecucao(this.totalPendenciasEmExecucao);
		progresso.setTotalPendenciasProcessadas(this.totalPendenciasProcessadas);
		progresso.setTempoExecucao(montarStringTempoExecucao());

		// While a run is in progress, the only warning shown is the connection-limit notice, and
		// only if some task is in REINICIAR.
		if (emExecucao) {
			for (TarefaMontadorLote tarefa : tarefas) {
				if (tarefa != null && tarefa.getStatusExecucao().equals(StatusMontadorLote.REINICIAR)) {
					progresso.setAvisos(Arrays.asList(new String[] { "Limite de conexões com o banco atingido. O envio continuará executando porém pode apresentar lentidão" }));
					return progresso;
				}
			}
			return progresso;
		}

		progresso.setErros(this.erros);
		progresso.setAvisos(this.avisos);

		return progresso;
	}

	/**
	 * Formats the elapsed whole seconds as hh:mm:ss. While running it measures up to now; after
	 * the run, up to tempoFinalExecucao.
	 */
	private String montarStringTempoExecucao() {
		if (tempoInicioExecucao == 0L) {
			return "00:00:00";
		}

		String retorno = "";
		long tempo;

		if (tempoFinalExecucao == 0L) {
			tempo = System.currentTimeMillis() / 1000;

		} else {
			tempo = tempoFinalExecucao / 1000;
		}
		// Both times are truncated to whole seconds before subtracting.
		tempo = tempo - (tempoInicioExecucao / 1000);

		// Example: 3725 seconds gives 1 hour; 3725 % 3600 = 125, so 2 minutes and 5 seconds, shown
		// as "01:02:05". Hours are not limited to 24.
		long horas = (tempo / 3600);

		long minutos = (tempo % 3600) / 60;

		long segundos = (tempo % 3600) % 60;

		if (horas < 10) {
			retorno += "0";
		}
		retorno += (String.valueOf(horas) + ":");

		if (minutos < 10) {
			retorno += "0";
		}
		retorno += (String.valueOf(minutos) + ":");

		if (segundos < 10) {
			retorno += "0";
		}
		retorno += (String.valueOf(segundos));

		return retorno;
	}

	public boolean isEmExecucao() {
		return this.emExecucao;
	}

	/**
	 * Reports true when the client is the one starting a sending run. Otherwise the answer comes
	 * from the first task slot that belongs to the client: true unless that task is FINALIZADO.
	 */
	public boolean verificarClienteMontandoEnvio(UUID idCliente) {
		if (idCliente == null) {
			return false;
		}

		if (idCliente.equals(idClienteEstartandoInicioMontadorLote)) {
			return true;
		}

		// Only the first matching slot decides. A finished task for the client returns false even
		// if a later slot for the same client is still running.
		for (TarefaMontadorLote tarefa : tarefas) {
			if (tarefa != null && tarefa.getIdCliente().equals(idCliente)) {
				if (tarefa.getStatusExecucao().equals(StatusMontadorLote.FINALIZADO)) {
					return false;
				}
				return true;
			}
		}

		return false;
	}
}
