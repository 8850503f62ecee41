/*
 * Lists and removes pending eSocial event submissions for the client taken from the session token.
 * listarPendencias reads the client's pendencies, groups them by event type and returns one
 * ExclusaoPendenciaVO per type, sorted by the event's "ordem" property. excluirPendencia validates
 * the id, loads the pendency scoped to the client, checks that its event is in the allowed list
 * and asks whether that record was already sent successfully. It then opens one transaction and
 * either drops only the pendency and its lot items or hands off to a per-event handler. Each
 * handler loads the domain record, validates it, deletes it with its pendency, removes emptied
 * lots and inserts a history row, leaving commit or rollback to excluirPendencia.
 */
package br.com.seltebex.esocial.business.exclusaopendencia;

import static br.com.seltebex.esocial.envio.ValidadorUtils.possuiValor;
import static br.com.seltebex.esocial.model.lote.ArquivoEsocial.*;

import br.com.seltebex.autorizacao.util.constantes.SistemaIds;
import br.com.seltebex.dao.Conexao;
import br.com.seltebex.esocial.business.exclusaopendencia.eventos.ExclusaoPendencia1298;
import br.com.seltebex.esocial.business.exclusaopendencia.eventos.ExclusaoPendencia1299;
import br.com.seltebex.esocial.business.exclusaopendencia.eventos.ExclusaoPendencia2205;
import br.com.seltebex.esocial.business.exclusaopendencia.eventos.ExclusaoPendencia2206;
import br.com.seltebex.esocial.business.exclusaopendencia.eventos.ExclusaoPendencia2210;
import br.com.seltebex.esocial.business.exclusaopendencia.eventos.ExclusaoPendencia2220;
import br.com.seltebex.esocial.business.exclusaopendencia.eventos.ExclusaoPendencia2240;
import br.com.seltebex.esocial.business.exclusaopendencia.eventos.ExclusaoPendencia2306;
import br.com.seltebex.esocial.business.exclusaopendencia.eventos.ExclusaoPendencia2400;
import br.com.seltebex.esocial.business.exclusaopendencia.eventos.ExclusaoPendencia2405;
import br.com.seltebex.esocial.business.exclusaopendencia.eventos.ExclusaoPendencia2410;
import br.com.seltebex.esocial.business.exclusaopendencia.eventos.ExclusaoPendencia2416;
import br.com.seltebex.esocial.business.exclusaopendencia.eventos.ExclusaoPendencia2420;
import br.com.seltebex.esocial.model.afastamento.AfastamentoModel;
import br.com.seltebex.esocial.model.cessao.CessaoModel;
import br.com.seltebex.esocial.model.contrato.comvinculo.ContratoComVinculoTrabalhadorModel;
import br.com.seltebex.esocial.model.contrato.semvinculo.ContratoSemVinculoTrabalhadorModel;
import br.com.seltebex.esocial.model.desligamento.DesligamentoModel;
import br.com.seltebex.esocial.model.exclusaopendencias.RegistroExclusaoPendenciasModel;
import br.com.seltebex.esocial.model.lote.ArquivoEsocial;
import br.com.seltebex.esocial.model.lote.LoteItemModel;
import br.com.seltebex.esocial.model.lote.PendenciaModel;
import br.com.seltebex.esocial.model.lote.TipoEnvio;
import br.com.seltebex.esocial.model.reintegracao.ReintegracaoModel;
import br.com.seltebex.esocial.model.rubrica.RubricaModel;
import br.com.seltebex.esocial.model.termino.TerminoModel;
import br.com.seltebex.esocial.persistence.exclusaopendencias.ExclusaoPendenciasPersistence;
import br.com.seltebex.esocial.persistence.loteitem.LoteItemPersistence;
import br.com.seltebex.esocial.view.infra.EsocialSessaoJwt;
import br.com.seltebex.utils.ExcecaoDeNegocio;
import br.com.seltebex.utils.front.mensagem.EsMensagens;
import br.com.seltebex.utils.ordenacao.Ordenador;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class ExclusaoPendenciaBusiness {
	
	/**
	 * Source of the client id passed to every query and of the connection opened per public call;
	 * it is set once in the constructor.
	 */
	private EsocialSessaoJwt sessaoJwt;
	
    /**
     * Gate checked by validarEventosLiberados before any dispatch. An event added here also needs
     * a case in excluirPendenciaPorEventoComTransacaoAberta, otherwise the default branch throws
     * ExcecaoDeNegocio, which excluirPendencia catches, rolls back and reports as an error
     * message.
     */
    public static final List<ArquivoEsocial> EVENTOS_LIBERADOS_PARA_EXCLUSAO = Arrays.asList(
    		S_1010, 
    		S_2200, S_2205, S_2230, S_2231_F, S_2231_I, S_2298, S_2299, S_2300, S_2399,
    		S_2400, S_2410,
    		S_2206, S_2306, S_2405, S_2416, S_2420,
    		S_2210, S_2220, S_2240
    );
    
	public ExclusaoPendenciaBusiness(EsocialSessaoJwt sessaoJwt) {
		this.sessaoJwt = sessaoJwt;
	}

	/**
	 * Opens its own connection, closed by try-with-resources, and returns an empty list, never
	 * null, when the client has no pendencies. For example, pendencies of two event types give two
	 * VOs, each holding that type's pendencies, in ascending "ordem" order.
	 */
	public List<ExclusaoPendenciaVO> listarPendencias() {
		try (Conexao conexao = new Conexao(sessaoJwt);){
    		List<ExclusaoPendenciaVO> listaExclusaoPendenciaVO = new ArrayList<>();
    		// The query is scoped to the client id the session holds for the ESOCIAL system, so
    		// pendencies of other clients never appear.
    		List<PendenciaModel> pendenciasModel = new ExclusaoPendenciasPersistence(conexao).listarPendenciasDoClienteApenasInclusao(sessaoJwt.getIdCliente(SistemaIds.ESOCIAL));
    		if(pendenciasModel.isEmpty()) {
    			return listaExclusaoPendenciaVO;
    		}
    		Map<ArquivoEsocial, List<PendenciaModel>> mapPendenciaPorTipoArquivo = ExclusaoPendenciaUtils.agruparPendenciasPorTipoArquivo(pendenciasModel);
    		// Sorting the key set makes the output order depend on the event's "ordem" value
    		// rather than on the map's iteration order.
    		for (ArquivoEsocial tipoArquivo : Ordenador.ordenarAsc(mapPendenciaPorTipoArquivo.keySet(), "ordem")) {
				List<PendenciaModel> pendencias = mapPendenciaPorTipoArquivo.get(tipoArquivo);
				listaExclusaoPendenciaVO.add(new ExclusaoPendenciaVO(tipoArquivo, pendencias));
			}
    		return listaExclusaoPendenciaVO;
    	}
	}

	/**
	 * Reports every outcome through EsMensagens instead of throwing. Validation failures return
	 * before the transaction starts, so they leave nothing to roll back.
	 */
	public EsMensagens excluirPendencia(UUID idPendencia) {
		try (Conexao conexao = new Conexao(sessaoJwt);){
			EsMensagens esMensagens = new EsMensagens();
			// The EsMensagens built on the previous line is replaced here; later steps build on
			// this result.
			esMensagens = validarParametros(idPendencia);
			if(esMensagens.contemErro()){
				return esMensagens;
			}
			UUID idCliente = sessaoJwt.getIdCliente(SistemaIds.ESOCIAL);

			ExclusaoPendenciasPersistence persistence = new ExclusaoPendenciasPersistence(conexao);
			// Lookup by both client and pendency id, so an id belonging to another client yields
			// null and ends in "Pendência não encontrada."
			PendenciaModel pendencia = persistence.buscarPendenciaPorIdClienteEIdPendencia(idCliente, idPendencia);
			LoteItemPersistence loteItemPersistence = new LoteItemPersistence(conexao);
			esMensagens = validarPendencia(pendencia);
			if(esMensagens.contemErro()){
				return esMensagens;
			}
			// Runs only after validarPendencia has ensured getArquivo() is non-null, which the
			// error message in validarEventosLiberados dereferences.
			esMensagens = validarEventosLiberados(pendencia.getArquivo());
			if(esMensagens.contemErro()){
				return esMensagens;
			}
			
			// Decides below whether the pendency is a rectification of an event that already
			// reached the service successfully.
			boolean eventoJaEnviado = false;
			
			// For these table events the sent record is identified by the pendency's file id;
			// every other event is checked by its record id.
			if (S_1000.equals(pendencia.getArquivo())
				|| S_1020.equals(pendencia.getArquivo())
				|| S_1070.equals(pendencia.getArquivo())) {
				
				eventoJaEnviado = loteItemPersistence.registroJaEnviadoComSuesso(pendencia.getIdArquivo(), pendencia.getArquivo());
			} else {
			
				eventoJaEnviado = loteItemPersistence.registroJaEnviadoComSuesso(pendencia.getIdRegistro(), pendencia.getArquivo());
			}
			
			// All handler writes, the sibling removals and the history insert share this one
			// transaction, so an error anywhere undoes them together.
			conexao.beginTransaction();
			try {
				// A rectification of an already sent event removes only the pendency and its lot
				// items and keeps the domain record. An inclusion, or a rectification not yet
				// sent, goes to the per-event handler, which deletes or updates the record itself.
				if(pendencia.getTipoEnvio().equals(TipoEnvio.RETIFICACAO) && eventoJaEnviado) {
					excluirSomentePendenciaComTransacaoAberta(pendencia, idCliente, conexao);
				} else {
					// Fetched before the handler runs, so the list still contains the selected
					// pendency, which the loop skips through equals.
					List<PendenciaModel> pendencias = persistence.buscarPendenciasPorIdClienteEventoID(idCliente, pendencia.getArquivo(), pendencia.getIdArquivo(), pendencia.getIdRegistro());
					// adicionar merges the handler's warnings and errors into the messages that
					// decide commit or rollback below.
					esMensagens.adicionar(excluirPendenciaPorEventoComTransacaoAberta(persistence, conexao, idCliente, pendencia));
					// Every other pendency for the same event and ids triggers a removal keyed by
					// the selected pendency's event and ids, only once the per-event handler above
					// has deleted the selected one without a warning or error. If only the
					// selected pendency matches, nothing is removed here.
					for (PendenciaModel pendenciaModel : pendencias) {
						if (pendencia.equals(pendenciaModel) || esMensagens.contemAvisoOuErro()) {
							continue;
						} else {
							persistence.removerPendenciaELoteItemEErroLoteItem(pendencia.getArquivo(), pendencia.getIdArquivo(), pendencia.getIdRegistro(), idCliente);
						}
					}
				}
				// Only errors roll back. A handler that stops on a mere warning has written only
				// what it means to keep (such as a reopened leave), and the loop above then
				// removes nothing.
				if(esMensagens.contemErro()){
					conexao.rollbackTransaction();
				} else {
					conexao.commitTransaction();
				}
			} catch (Exception e) {
				e.printStackTrace();
				conexao.rollbackTransaction();
				esMensagens = new EsMensagens();
	            esMensagens.adicionarNovoErro("Erro ao excluir a pendência " + e);
			}
			return esMensagens;
		}
	}

	/**
	 * Returns an empty EsMensagens when the id is present, so contemErro() is false and
	 * excluirPendencia continues.
	 */
	private EsMensagens validarParametros(UUID idPendencia) {
		EsMensagens esMensagens = new EsMensagens();
        if (idPendencia == null) {
            esMensagens.adicionarNovoErro("Pendência inválida.");
        }
		return esMensagens;
	}

	/**
	 * possuiValor checks membership in EVENTOS_LIBERADOS_PARA_EXCLUSAO. The message names the
	 * event through getArquivo(), so the argument must not be null.
	 */
	private EsMensagens validarEventosLiberados(ArquivoEsocial arquivo) {
		EsMensagens esMensagens = new EsMensagens();
        if (!possuiValor(arquivo, EVENTOS_LIBERADOS_PARA_EXCLUSAO)) {
            esMensagens.adicionarNovoErro("Exclusão de pendência do evento "+arquivo.getArquivo()+" não foi implementado ainda.");
        }
		return esMensagens;
	}
	
	/**
	 * Each check returns at once, so at most one error is reported: a missing pendency first, then
	 * a pendency with no event type.
	 */
	private EsMensagens validarPendencia(PendenciaModel pendencia) {
		EsMensagens esMensagens = new EsMensagens();
		if(pendencia ==  null) {
            esMensagens.adicionarNovoErro("Pendência não encontrada.");
            return esMensagens;
		}
        if (pendencia.getArquivo() ==  null) {
            esMensagens.adicionarNovoErro("Pendência inválida.");
            return esMensagens;
        }
		return esMensagens;
	}

	/**
	 * Dispatches on the event type to the matching handler. Every handler expects the caller's
	 * transaction to be open and neither commits nor rolls back. The S_1298 and S_1299 handlers
	 * take no arguments.
	 */
	private EsMensagens excluirPendenciaPorEventoComTransacaoAberta(ExclusaoPendenciasPersistence persistence, Conexao conexao, UUID idCliente, PendenciaModel pendencia) {
		switch (pendencia.getArquivo()) {
			case S_1010:
				return excluirRubricaComTransacaoAberta(persistence, conexao,pendencia);
			case S_2200:
				return excluirCadIniComVinculoComTransacaoAberta(persistence, conexao,idCliente,pendencia);
			case S_2230:
				return excluirAfastamentoComTransacaoAberta(persistence, conexao,idCliente,pendencia);
			case S_2231_F:
				return excluirCessaoFimComTransacaoAberta(persistence, conexao,idCliente,pendencia);
			case S_2231_I:
				return excluirCessaoInicioComTransacaoAberta(persistence, conexao,idCliente,pendencia);
			case S_2298:
				return excluirReintegracaoComTransacaoAberta(persistence, conexao,idCliente,pendencia);
			case S_2299:
				return excluirDesligamento2FaseComTransacaoAberta(persistence, conexao,idCliente,pendencia);
			case S_2300:
				return excluirCadIniSemVinculoComTransacaoAberta(persistence, conexao,idCliente,pendencia);
			case S_2399:
				return excluirTerminoSegundaFaseComTransacaoAberta(persistence, conexao,pendencia);
			case S_1298:
				return new ExclusaoPendencia1298().excluirComTransacaoAberta();
			case S_2206:
				return new ExclusaoPendencia2206().excluirComTransacaoAberta(pendencia,idCliente,conexao);
			case S_1299:
				return new ExclusaoPendencia1299().excluirComTransacaoAberta();
			case S_2400:
				return new ExclusaoPendencia2400().excluirComTransacaoAberta(pendencia,idCliente,conexao);
			case S_2405:
				return new ExclusaoPendencia2405().excluirComTransacaoAberta(pendencia,idCliente,conexao);
			case S_2416:
				return new ExclusaoPendencia2416().excluirComTransacaoAberta(pendencia,idCliente,conexao);
			case S_2420:
				return new ExclusaoPendencia2420().excluirComTransacaoAberta(pendencia,idCliente,conexao);
			case S_2306:
				return new ExclusaoPendencia2306().excluirComTransacaoAberta(pendencia,idCliente,conexao);
			case S_2410:
				return new ExclusaoPendencia2410().excluirComTransacaoAberta(pendencia,idCliente,conexao);
			case S_2205:
				return new ExclusaoPendencia2205().excluirComTransacaoAberta(pendencia,idCliente,conexao);
			case S_2210:
				return new ExclusaoPendencia2210().excluirComTransacaoAberta(pendencia,idCliente,conexao);
			case S_2220:
				return new ExclusaoPendencia2220().excluirComTransacaoAberta(pendencia,idCliente,conexao);
			case S_2240:
				return new ExclusaoPendencia2240().excluirComTransacaoAberta(pendencia,idCliente,conexao);
			default:
				throw new ExcecaoDeNegocio("Tipo de pendência não liberado para exclusão");
		}
	}

	/**
	 * S_2200 handler. The worker with an employment link is loaded by the pendency's record id and
	 * the client id. Validation may consult the persistence for dependent records before the
	 * contract and its pendency are deleted.
	 */
	private EsMensagens excluirCadIniComVinculoComTransacaoAberta(ExclusaoPendenciasPersistence persistence, Conexao conexao, UUID idCliente, PendenciaModel pendencia) {
		EsMensagens esMensagens = new EsMensagens();
		ContratoComVinculoTrabalhadorModel cadastroInicial = persistence.buscarVinculoContratoTrabalhador(pendencia.getIdRegistro(), idCliente);
		esMensagens.adicionar(ExclusaoPendenciaUtils.validarSePodeExcluirCadastroInicialComVinculo(cadastroInicial, persistence, idCliente));
		// A warning or error stops here before any write. A warning alone still lets the caller
		// commit, but with nothing changed by this handler.
		if(esMensagens.contemAvisoOuErro()){
			return esMensagens;
		}
		esMensagens.adicionar(ExclusaoPendencias.excluirCadastroInicialEPendencia(conexao, cadastroInicial, persistence));
		// Runs after the deletion so that lots left without items by it are removed too.
		persistence.excluirLotesVazios();
		// Writes a history row built from the pendency's event, description and send type. It
		// shares the transaction, so a later rollback also removes it.
		conexao.inserir(ExclusaoPendenciaUtils.instanciarHistoricoExclusaoPendencia(pendencia.getArquivo(), pendencia.getDescricao(), pendencia.getTipoEnvio()));
		
		return esMensagens;
	}

	/**
	 * S_2300 handler, the same sequence as the S_2200 one but for a worker without an employment
	 * link, loaded by record id and client id.
	 */
	private EsMensagens excluirCadIniSemVinculoComTransacaoAberta(ExclusaoPendenciasPersistence persistence, Conexao conexao, UUID idCliente, PendenciaModel pendencia) {
		EsMensagens esMensagens = new EsMensagens();
		ContratoSemVinculoTrabalhadorModel cadastroInicial = persistence.buscarContratoSemVinculoTrabalhador(pendencia.getIdRegistro(), idCliente);
		esMensagens.adicionar(ExclusaoPendenciaUtils.validarSePodeExcluirCadastroInicialSemVinculo(cadastroInicial, persistence, idCliente));
		if(esMensagens.contemAvisoOuErro()){
			return esMensagens;
		}
		esMensagens.adicionar(ExclusaoPendencias.excluirCadastroInicialSemVinculoEPendencia(conexao, cadastroInicial, persistence));
		persistence.excluirLotesVazios();
		conexao.inserir(ExclusaoPendenciaUtils.instanciarHistoricoExclusaoPendencia(pendencia.getArquivo(), pendencia.getDescricao(), pendencia.getTipoEnvio()));
		
		return esMensagens;
	}

	/**
	 * S_1010 handler. The rubric is loaded by record id alone and validated without the
	 * persistence or client id.
	 */
	private EsMensagens excluirRubricaComTransacaoAberta(ExclusaoPendenciasPersistence persistence, Conexao conexao, PendenciaModel pendencia) {
		EsMensagens esMensagens = new EsMensagens();
		RubricaModel rubrica = persistence.buscarRubrica(pendencia.getIdRegistro());
		esMensagens.adicionar(ExclusaoPendenciaUtils.validarSePodeExcluirRubrica(rubrica));
		if(esMensagens.contemAvisoOuErro()){
			return esMensagens;
		}
		esMensagens.adicionar(ExclusaoPendencias.excluirRubricaEPendencia(conexao, rubrica, persistence));
		persistence.excluirLotesVazios();
		conexao.inserir(ExclusaoPendenciaUtils.instanciarHistoricoExclusaoPendencia(pendencia.getArquivo(), pendencia.getDescricao(), pendencia.getTipoEnvio()));
		
		return esMensagens;
	}

	/**
	 * S_2231 start handler. The assignment is loaded by record id and client id, and validation
	 * also receives the persistence and client id before the assignment and its pendency are
	 * deleted.
	 */
	private EsMensagens excluirCessaoInicioComTransacaoAberta(ExclusaoPendenciasPersistence persistence, Conexao conexao, UUID idCliente, PendenciaModel pendencia) {
		EsMensagens esMensagens = new EsMensagens();
		CessaoModel cessao = persistence.buscarCessao(pendencia.getIdRegistro(), idCliente);
		esMensagens.adicionar(ExclusaoPendenciaUtils.validarSePodeExcluirCessaoInicio(persistence, idCliente, cessao));
		if(esMensagens.contemAvisoOuErro()){
			return esMensagens;
		}
		esMensagens.adicionar(ExclusaoPendencias.excluirCessaoInicioEPendencia(conexao, cessao, persistence));
		persistence.excluirLotesVazios();
		conexao.inserir(ExclusaoPendenciaUtils.instanciarHistoricoExclusaoPendencia(pendencia.getArquivo(), pendencia.getDescricao(), pendencia.getTipoEnvio()));
		
		return esMensagens;
	}
	
	/**
	 * S_2231 end handler. It loads the same assignment record as the start handler, but the
	 * end-side persistence call named here updates the assignment and deletes only the pendency,
	 * rather than deleting the assignment.
	 */
	private EsMensagens excluirCessaoFimComTransacaoAberta(ExclusaoPendenciasPersistence persistence, Conexao conexao, UUID idCliente, PendenciaModel pendencia) {
		EsMensagens esMensagens = new EsMensagens();
		CessaoModel cessao = persistence.buscarCessao(pendencia.getIdRegistro(), idCliente);
		esMensagens.adicionar(ExclusaoPendenciaUtils.validarSePodeExcluirCessaoFim(cessao));
		if(esMensagens.contemAvisoOuErro()){
			return esMensagens;
		}
		esMensagens.adicionar(ExclusaoPendencias.atualizarCessaoFimEExcluirPendencia(conexao, cessao, persistence));
		persistence.excluirLotesVazios();
		conexao.inserir(ExclusaoPendenciaUtils.instanciarHistoricoExclusaoPendencia(pendencia.getArquivo(), pendencia.getDescricao(), pendencia.getTipoEnvio()));
		
		return esMensagens;
	}

	/**
	 * S_2230 handler. Validation of the leave receives the connection as well as the persistence
	 * and client id before the leave and its pendency are deleted.
	 */
	private EsMensagens excluirAfastamentoComTransacaoAberta(ExclusaoPendenciasPersistence persistence, Conexao conexao, UUID idCliente, PendenciaModel pendencia) {
		EsMensagens esMensagens = new EsMensagens();
		AfastamentoModel afastamento = persistence.buscarAfastamento(pendencia.getIdRegistro(), idCliente);
		esMensagens.adicionar(ExclusaoPendenciaUtils.validarSePodeExcluirAfastamento(persistence, conexao, idCliente, afastamento));
		if(esMensagens.contemAvisoOuErro()){
			return esMensagens;
		}
		esMensagens.adicionar(ExclusaoPendencias.excluirAfastamentoEPendencia(conexao, afastamento, persistence));
		persistence.excluirLotesVazios();
		conexao.inserir(ExclusaoPendenciaUtils.instanciarHistoricoExclusaoPendencia(pendencia.getArquivo(), pendencia.getDescricao(), pendencia.getTipoEnvio()));
		
		return esMensagens;
	}


	/**
	 * S_2299 handler. Validation takes the client, the termination and the connection, and the
	 * deletion call receives only the termination and the persistence, not the connection.
	 */
	private EsMensagens excluirDesligamento2FaseComTransacaoAberta(ExclusaoPendenciasPersistence persistence, Conexao conexao, UUID idCliente, PendenciaModel pendencia) {
		EsMensagens esMensagens = new EsMensagens();
		DesligamentoModel desligamento = persistence.buscarDesligamento2Fase(pendencia.getIdRegistro(), idCliente);
		esMensagens.adicionar(ExclusaoPendenciaUtils.validarSePodeExcluirDesligamento2Fase(idCliente, desligamento, conexao));
		if(esMensagens.contemAvisoOuErro()){
			return esMensagens;
		}
		esMensagens.adicionar(ExclusaoPendencias.excluirDesligamento2FaseEPendencia(desligamento, persistence));
		persistence.excluirLotesVazios();
		conexao.inserir(ExclusaoPendenciaUtils.instanciarHistoricoExclusaoPendencia(pendencia.getArquivo(), pendencia.getDescricao(), pendencia.getTipoEnvio()));
		
		return esMensagens;
	}

	/**
	 * S_2399 handler. The termination record is loaded by record id alone and validated without
	 * the client id.
	 */
	private EsMensagens excluirTerminoSegundaFaseComTransacaoAberta(ExclusaoPendenciasPersistence persistence, Conexao conexao, PendenciaModel pendencia) {
		EsMensagens esMensagens = new EsMensagens();
		TerminoModel termino = persistence.buscarTerminoSegundaFase(pendencia.getIdRegistro());
		esMensagens.adicionar(ExclusaoPendenciaUtils.validarSePodeExcluirTermino(termino));
		if(esMensagens.contemAvisoOuErro()){
			return esMensagens;
		}
		esMensagens.adicionar(ExclusaoPendencias.excluirTerminoEPendencia(conexao, termino, persistence));
		persistence.excluirLotesVazios();
		conexao.inserir(ExclusaoPendenciaUtils.instanciarHistoricoExclusaoPendencia(pendencia.getArquivo(), pendencia.getDescricao(), pendencia.getTipoEnvio()));
		
		return esMensagens;
	}

	/**
	 * S_2298 handler. The reinstatement is loaded by record id alone, while validation still
	 * receives the connection and client id.
	 */
	private EsMensagens excluirReintegracaoComTransacaoAberta(ExclusaoPendenciasPersistence persistence, Conexao conexao, UUID idCliente, PendenciaModel pendencia) {
		EsMensagens esMensagens = new EsMensagens();
		ReintegracaoModel reintegracao = persistence.buscarReintegracao(pendencia.getIdRegistro());
		esMensagens.adicionar(ExclusaoPendenciaUtils.validarSePodeExcluirReintegracao(conexao, idCliente, reintegracao));
		if(esMensagens.contemAvisoOuErro()){
			return esMensagens;
		}
		esMensagens.adicionar(ExclusaoPendencias.excluirReintegracaoEPendencia(conexao, reintegracao, persistence));
		persistence.excluirLotesVazios();
		conexao.inserir(ExclusaoPendenciaUtils.instanciarHistoricoExclusaoPendencia(pendencia.getArquivo(), pendencia.getDescricao(), pendencia.getTipoEnvio()));
		
		return esMensagens;
	}
	
	/**
	 * Also reachable from outside as a static method; it expects the caller's open transaction. It
	 * removes the pendency, its lot items and any emptied lots and writes a history row, leaving
	 * the domain record untouched.
	 */
	public static void excluirSomentePendenciaComTransacaoAberta(PendenciaModel pendencia, UUID idCliente, Conexao conexao) {
		// Lot items are looked up before the pendency is deleted, matched by event, record id and
		// client, with null in place of the file id.
		List<LoteItemModel> listaLoteItens = new ExclusaoPendenciasPersistence(conexao).buscarLoteItens(pendencia.getArquivo(), null, pendencia.getIdRegistro(), idCliente);
		RegistroExclusaoPendenciasModel historicoExclusaoPendencia = ExclusaoPendenciaUtils.instanciarHistoricoExclusaoPendencia(pendencia.getArquivo(), pendencia.getDescricao(), pendencia.getTipoEnvio());
		conexao.excluir(pendencia);
		ExclusaoPendenciaUtils.excluirItem(listaLoteItens, conexao);
		// Must follow the item deletion on the previous line, since only lots emptied by it are
		// removed here.
		new ExclusaoPendenciasPersistence(conexao).excluirLotesVazios();
		conexao.inserir(historicoExclusaoPendencia);
	}
}
