/*
 * Removes the locally stored data behind pending eSocial events, then deletes each pending entry
 * and clears its error history. The public limpar methods check their input, build one
 * LimpezaEventoPersistence on the given Conexao and hand each PendenciaModel to the private
 * limpar. That method either drops an already successfully sent pendency without touching its
 * data, or dispatches on its ArquivoEsocial type to a limpar* method. Those methods look records
 * up through the persistence, delete them with Conexao.excluir, and use the persistence's in-use
 * checks so that contracts, workers and persons shared with other records stay. Messages from
 * every level are merged into one EsMensagens for the caller.
 */
package br.com.seltebex.esocial.business.limpeza;

import br.com.seltebex.dao.Conexao;
import br.com.seltebex.esocial.business.lote.LoteUtils;
import br.com.seltebex.esocial.model.afastamento.AfastamentoModel;
import br.com.seltebex.esocial.model.cessao.CessaoModel;
import br.com.seltebex.esocial.model.contrato.comvinculo.ContratoComVinculoTrabalhadorModel;
import br.com.seltebex.esocial.model.contrato.comvinculo.ContratoTrabalhadorComVinculoModel;
import br.com.seltebex.esocial.model.contrato.comvinculo.ContratoTrabalhadorComVinculoObservacaoModel;
import br.com.seltebex.esocial.model.contrato.comvinculo.ContratoTrabalhadorComVinculoTreinamentoCapacitacaoModel;
import br.com.seltebex.esocial.model.contrato.comvinculo.celetista.TrabalhadorSubstituidoModel;
import br.com.seltebex.esocial.model.contrato.semvinculo.ContratoSemVinculoTrabalhadorModel;
import br.com.seltebex.esocial.model.contrato.semvinculo.ContratoTrabalhadorSemVinculoModel;
import br.com.seltebex.esocial.model.desligamento.DesligamentoModel;
import br.com.seltebex.esocial.model.empregador.EmpregadorModel;
import br.com.seltebex.esocial.model.endereco.EnderecoModel;
import br.com.seltebex.esocial.model.estabelecimento.EstabelecimentoModel;
import br.com.seltebex.esocial.model.lotacao.LotacaoTributariaModel;
import br.com.seltebex.esocial.model.lote.ArquivoEsocial;
import br.com.seltebex.esocial.model.lote.PendenciaModel;
import br.com.seltebex.esocial.model.pessoa.DependenteModel;
import br.com.seltebex.esocial.model.pessoa.PessoaModel;
import br.com.seltebex.esocial.model.processo.InformacaoProcessoModel;
import br.com.seltebex.esocial.model.reintegracao.ReintegracaoModel;
import br.com.seltebex.esocial.model.rubrica.RubricaModel;
import br.com.seltebex.esocial.model.termino.TerminoModel;
import br.com.seltebex.esocial.model.trabalhador.TrabalhadorModel;
import br.com.seltebex.esocial.persistence.limpeza.LimpezaEventoPersistence;
import br.com.seltebex.utils.front.mensagem.EsMensagens;

import java.util.Date;
import java.util.List;
import java.util.UUID;

/**
 * Holds no state; every method is static and receives the persistence and Conexao it works on, so
 * all lookups and deletions of one call go through the same Conexao.
 */
public class LimpezaEventoBusiness {

	/**
	 * Cleans a single pendency. A null pendency yields a warning and a null client id yields an
	 * error, and both return before any persistence object is built. Otherwise the messages of the
	 * private limpar are merged into the result.
	 */
	public static EsMensagens limpar(PendenciaModel pendencia, UUID idCliente, Conexao conexao) {
		EsMensagens esMensagens = new EsMensagens();
		
		if(pendencia==null) {
			esMensagens.adicionarNovoAviso("Pendência inexistente, não é possível executar a limpeza");
			return esMensagens;
		}
		if(idCliente==null) {
			esMensagens.adicionarNovoErro("Não encontrada dados da configuração, não é possível executar a limpeza");
			return esMensagens;
		}
		
		LimpezaEventoPersistence persistence = new LimpezaEventoPersistence(conexao);
		esMensagens.adicionar(limpar(pendencia, persistence, conexao));
		
		return esMensagens;
	}
	
	/**
	 * Cleans every pendency the persistence finds for the client. Only if none of them produced an
	 * error does it then clear the client's whole error history and add a success message.
	 * Example: three pendencies where one is an S-1200 give one warning and no error, so the
	 * history is cleared and success is reported; a null entry in the list adds an error and stops
	 * both final steps.
	 */
	public static EsMensagens limpar(UUID idCliente, Conexao conexao) {
		EsMensagens esMensagens = new EsMensagens();
		
		if(idCliente==null) {
			esMensagens.adicionarNovoErro("Não encontrada dados da configuração");
			return esMensagens;
		}
		
		// One persistence serves the whole loop, sharing the Conexao that the deletions of earlier
		// iterations used.
		LimpezaEventoPersistence persistence = new LimpezaEventoPersistence(conexao);
		
		// The lookup is scoped by the client id; each returned pendency is then cleaned on its
		// own.
		List<PendenciaModel> pendencias = persistence.buscarPendencias(idCliente);
		// Null and empty lists are treated alike: a warning, no history clearing and no success
		// message.
		if(pendencias==null || pendencias.isEmpty()) {
			esMensagens.adicionarNovoAviso("Não existe pendências para executar limpeza");
			return esMensagens;
		}
		
		// Pendencies are processed in list order, so the in-use checks for a later one run after
		// the deletions made for earlier ones on the same Conexao.
		for(PendenciaModel pendencia : pendencias) {
			esMensagens.adicionar(limpar(pendencia, persistence, conexao));
		}
		
		// Warnings, such as those for event types without cleanup, do not stop what follows; only
		// an error skips the client-wide history clearing.
		if(esMensagens.contemErro()) {
			return esMensagens;
		}
		LoteUtils.limparHistoricoEnvioComErroCliente(idCliente, conexao);
		esMensagens.adicionarNovoSucesso("Limpeza realizada com sucesso");
		return esMensagens;
	}
	
	/**
	 * Cleans one pendency and returns only its own messages. If the event was already sent
	 * successfully, it removes no data. Otherwise it removes the event's local data by type, then
	 * deletes the pendency and clears its error history.
	 */
	private static EsMensagens limpar(PendenciaModel pendencia, LimpezaEventoPersistence persistence, Conexao conexao) {
		EsMensagens esMensagens = new EsMensagens();
		
		// A null entry is reported as an error, which in turn stops the client-wide history
		// clearing in the caller.
		if(pendencia==null) {
			esMensagens.adicionarNovoErro("Pendência de envio inexistente");
			return esMensagens;
		}
		
		// An event the persistence reports as successfully sent keeps its data; only the pendency
		// row and its error history go, and no message is added.
		if(persistence.eventoComSucessoDeEnvio(pendencia.getIdArquivo(), pendencia.getIdRegistro(), pendencia.getArquivo())) {	
			conexao.excluir(pendencia);
			LoteUtils.limparHistoricoEnvioComErro(pendencia, conexao);
			return esMensagens;
		}
		
		boolean s2400 = false;
		boolean s2405 = false;
		boolean s2410 = false;
		boolean s2416 = false;
		boolean s2418 = false;
		boolean s2420 = false;
		boolean s1200 = false;
		boolean s1202 = false;
		boolean s1207 = false;
		boolean s1210 = false;
		boolean s1260 = false;
		boolean s1270 = false;
		boolean s1280 = false;
		boolean s1298 = false;
		boolean s1299 = false;
		boolean s2210 = false;
		boolean s2220 = false;
		boolean s2240 = false;
		boolean s2299_3_FASE = false;
		boolean s2399_3_FASE = false;
		
		// Each implemented type deletes its data and breaks to the common pendency deletion at the
		// end. The types that only add a warning also break there, so their pendency and history
		// are removed although no data was touched. Only the default case returns early and leaves
		// the pendency in place.
		switch (pendencia.getArquivo()) {
			case S_1000:
			{
				limparEmpregador(pendencia, persistence, conexao);		
				break;
			}
			case S_1070:
			{
				limparProcesso(pendencia, persistence, conexao);
				break;
			}
			case S_1005:
			{
				limparEstabelecimento(pendencia, persistence, conexao);
				break;
			}
			case S_1010:
			{
				limparRubrica(pendencia, persistence, conexao);	
				break;
			}
			case S_1020:
			{
				limparLotacaoTributaria(pendencia, persistence, conexao);
				break;
			}		
			case S_2200:
			{
				limparVinculosCadastroContratoComVinculo(pendencia, persistence, conexao);
				break;
			}
			case S_2205:
			{
				limparAlteracaoTrabalhador(pendencia, persistence, conexao);
				break;
			}
			case S_2206:
			{
				limparVinculosAlteracoesContratoComVinculo(pendencia, persistence, conexao);
				break;
			}
			case S_2230:
			{
				limparAfastamento(pendencia, persistence, conexao);
				break;
			}
			// The start and end of a cessão share one cleanup, which looks the cessão up by the
			// registro id.
			case S_2231_I:
			case S_2231_F:	
			{
				limparCessao(pendencia, persistence, conexao);
				break;
			}	
			case S_2298:
			{
				limparReintegracao(pendencia, persistence, conexao);
				break;
			}
			case S_2299:
			{
				limparDesligamento(pendencia, persistence, conexao);
				break;
			}
			case S_2300:
			{
				limparVinculosCadastroContratoSemVinculo(pendencia, persistence, conexao);
				break;
			}
			case S_2306:
			{
				limparVinculosAlteracoesContratoSemVinculo(pendencia, persistence, conexao);
				break;
			}
			case S_2399:
			{
				limparTermino(pendencia, persistence, conexao);
				break;
			}
			// From here on, each listed type only records a warning that names the event through
			// getArquivo().getArquivo(), then reaches the pendency deletion after the switch.
			case S_2400:
			{
				if(!s2400) {
					esMensagens.adicionarNovoAviso("Para o evento " + pendencia.getArquivo().getArquivo() + " não foi implementada a limpeza");
					s2400 = true;
				}
				break;
			}
			case S_2405:
			{
				if(!s2405) {
					esMensagens.adicionarNovoAviso("Para o evento " + pendencia.getArquivo().getArquivo() + " não foi implementada a limpeza");
					s2405 = true;
				}
				break;
			}
			case S_2410:
			{
				if(!s2410) {
					esMensagens.adicionarNovoAviso("Para o evento " + pendencia.getArquivo().getArquivo() + " não foi implementada a limpeza");
					s2410 = true;
				}
				break;
			}
			case S_2416:
			{
				if(!s2416) {
					esMensagens.adicionarNovoAviso("Para o evento " + pendencia.getArquivo().getArquivo() + " não foi implementada a limpeza");
					s2416 = true;
				}
				break;
			}
			case S_2418:
			{
				if(!s2418) {
					esMensagens.adicionarNovoAviso("Para o evento " + pendencia.getArquivo().getArquivo() + " não foi implementada a limpeza");
					s2418 = true;
				}
				break;
			}
			case S_2420:
			{
				if(!s2420) {
					esMensagens.adicionarNovoAviso("Para o evento " + pendencia.getArquivo().getArquivo() + " não foi implementada a limpeza");
					s2420 = true;
				}
				break;
			}
			case S_1200:
			{
				if(!s1200) {
					esMensagens.adicionarNovoAviso("Para o evento " + pendencia.getArquivo().getArquivo() + " não foi implementada a limpeza");
					s1200 = true;
				}
				break;
			}
			case S_1202:
			{
				if(!s1202) {
					esMensagens.adicionarNovoAviso("Para o evento " + pendencia.getArquivo().getArquivo() + " não foi implementada a limpeza");
					s1202 = true;
				}
				break;
			}
			case S_1207:
			{
				if(!s1207) {
					esMensagens.adicionarNovoAviso("Para o evento " + pendencia.getArquivo().getArquivo() + " não foi implementada a limpeza");
					s1207 = true;
				}
				break;
			}
			case S_1210:
			{
				if(!s1210) {
					esMensagens.adicionarNovoAviso("Para o evento " + pendencia.getArquivo().getArquivo() + " não foi implementada a limpeza");
					s1210 = true;
				}
				break;
			}
			case S_1260:
			{
				if(!s1260) {
					esMensagens.adicionarNovoAviso("Para o evento " + pendencia.getArquivo().getArquivo() + " não foi implementada a limpeza");
					s1260 = true;
				}
				break;
			}
			case S_1270:
			{
				if(!s1270) {
					esMensagens.adicionarNovoAviso("Para o evento " + pendencia.getArquivo().getArquivo() + " não foi implementada a limpeza");
					s1270 = true;
				}
				break;
			}
			case S_1280:
			{
				if(!s1280) {
					esMensagens.adicionarNovoAviso("Para o evento " + pendencia.getArquivo().getArquivo() + " não foi implementada a limpeza");
					s1280 = true;
				}
				break;
			}
			case S_1298:
			{
				if(!s1298) {
					esMensagens.adicionarNovoAviso("Para o evento " + pendencia.getArquivo().getArquivo() + " não foi implementada a limpeza");
					s1298 = true;
				}
				break;
			}
			case S_1299:
			{
				if(!s1299) {
					esMensagens.adicionarNovoAviso("Para o evento " + pendencia.getArquivo().getArquivo() + " não foi implementada a limpeza");
					s1299 = true;
				}
				break;
			}
			case S_2210:
			{
				if(!s2210) {
					esMensagens.adicionarNovoAviso("Para o evento " + pendencia.getArquivo().getArquivo() + " não foi implementada a limpeza");
					s2210 = true;
				}
				break;
			}
			case S_2220:
			{
				if(!s2220) {
					esMensagens.adicionarNovoAviso("Para o evento " + pendencia.getArquivo().getArquivo() + " não foi implementada a limpeza");
					s2220 = true;
				}
				break;
			}
			case S_2240:
			{
				if(!s2240) {
					esMensagens.adicionarNovoAviso("Para o evento " + pendencia.getArquivo().getArquivo() + " não foi implementada a limpeza");
					s2240 = false;
				}
				break;
			}
			case S_2299_3_FASE:
			{
				if(!s2299_3_FASE) {
					esMensagens.adicionarNovoAviso("Para o evento " + pendencia.getArquivo().getArquivo() + " não foi implementada a limpeza");
					s2299_3_FASE = false;
				}
				break;
			}
			case S_2399_3_FASE:
			{
				if(!s2399_3_FASE) {
					esMensagens.adicionarNovoAviso("Para o evento " + pendencia.getArquivo().getArquivo() + " não foi implementada a limpeza");
					s2399_3_FASE = false;
				}
				break;
			}
			// Any type not listed above gets the same warning but returns here, before the
			// pendency deletion, so its pendency and error history stay.
			default:
				esMensagens.adicionarNovoAviso("Para o evento " + pendencia.getArquivo().getArquivo() + " não foi implementada a limpeza");
			return esMensagens;
		}
		
		// Reached by every case that breaks. The pendency is deleted before its error history is
		// cleared, the same order used for already sent events.
		conexao.excluir(pendencia);
		LoteUtils.limparHistoricoEnvioComErro(pendencia, conexao);
		return esMensagens;
	}

	/**
	 * S-1000 to S-1070 tables are looked up by the pendency's id: the registro id for S-1000 and
	 * S-1010, whose keys are numeric, and the arquivo id for the others. A missing row is ignored.
	 */
	private static void limparEmpregador(PendenciaModel pendencia, LimpezaEventoPersistence persistence, Conexao conexao) {
		EmpregadorModel empregador = persistence.buscarEmpregador(pendencia.getIdRegistro());
		if(empregador!=null) {
			conexao.excluir(empregador);
		}
	}
	
	private static void limparProcesso(PendenciaModel pendencia, LimpezaEventoPersistence persistence, Conexao conexao) {
		InformacaoProcessoModel processo = persistence.buscarProcesso(pendencia.getIdArquivo());
		if(processo!=null) {
			conexao.excluir(processo);
		}
	}
	
	private static void limparEstabelecimento(PendenciaModel pendencia, LimpezaEventoPersistence persistence, Conexao conexao) {
		EstabelecimentoModel estabelecimento = persistence.buscarEstabelecimento(pendencia.getIdArquivo());
		if(estabelecimento!=null) {
			conexao.excluir(estabelecimento);
		}
	}
	
	private static void limparRubrica(PendenciaModel pendencia, LimpezaEventoPersistence persistence, Conexao conexao) {
		RubricaModel rubrica = persistence.buscarRubrica(pendencia.getIdRegistro());
		if(rubrica!=null) {
			conexao.excluir(rubrica);
		}
	}
	
	private static void limparLotacaoTributaria(PendenciaModel pendencia, LimpezaEventoPersistence persistence, Conexao conexao) {
		LotacaoTributariaModel lotacao = persistence.buscarLotacaoTributaria(pendencia.getIdArquivo());
		if(lotacao!=null) {
			conexao.excluir(lotacao);
		}
	}	
	
	/**
	 * Undoes an initial registration with employment link. For each link row found by the registro
	 * id it deletes the link; then the contract and its sub-records unless another link uses the
	 * contract; then the worker unless still in use; then the person unless still in use. A failed
	 * check skips only the rest of that link, through continue.
	 */
	private static void limparVinculosCadastroContratoComVinculo(PendenciaModel pendencia, LimpezaEventoPersistence persistence, Conexao conexao) {
		List<ContratoComVinculoTrabalhadorModel> vinculos = persistence.buscarVinculosContratoComVinculo(pendencia.getIdRegistro());
		if(vinculos!=null && !vinculos.isEmpty()) {
			for(ContratoComVinculoTrabalhadorModel vinculo : vinculos) {
				// The contract and worker are taken from the link before it is deleted, so they
				// remain usable for the later checks and deletions.
				ContratoTrabalhadorComVinculoModel contrato = vinculo.getContratoTrabalhadorComVinculo();
				TrabalhadorModel trabalhador = vinculo.getTrabalhador();
				
				// Observations and trainings are deleted only when the contract is not shared, so a
				// contract that is kept below keeps them.
				boolean contratoEmUso = persistence.contratoComVinculoEmUso(contrato.getIdContratoTrabalhadorComVinculo(), vinculo.getIdContratoComVinculoTrabalhador());
				if(!contratoEmUso && contrato.getObservacoes()!=null && !contrato.getObservacoes().isEmpty()) {
					for(ContratoTrabalhadorComVinculoObservacaoModel observacao : contrato.getObservacoes()) {
						conexao.excluir(observacao);
					}			
					contrato.setObservacoes(null);
				}
				if(!contratoEmUso && contrato.getTreinamentos()!=null && !contrato.getTreinamentos().isEmpty()) {
					for(ContratoTrabalhadorComVinculoTreinamentoCapacitacaoModel treinamento : contrato.getTreinamentos()) {
						conexao.excluir(treinamento);
					}		
					contrato.setTreinamentos(null);
				}
				// The in-use check above excludes this link's id, so only other links keep the
				// contract alive.
				conexao.excluir(vinculo);
				
				//validando se o contrato esta sendo usado por outros eventos
				if(contratoEmUso) {
					continue;
				}
				// The celetista, estatutário and local sub-records below are read from the
				// contract object already loaded, after the contract's own row has been deleted.
				conexao.excluir(contrato);
				
				// Within the celetista part, substituted workers are deleted before their
				// temporary-worker record, and the aprendiz before the celetista record itself.
				if(contrato.getCeletista()!=null) {
					if(contrato.getCeletista().getTrabalhadorTemporario()!=null) {
						if(contrato.getCeletista().getTrabalhadorTemporario().getTrabalhadoresSubstituidos()!=null && !contrato.getCeletista().getTrabalhadorTemporario().getTrabalhadoresSubstituidos().isEmpty()) {
							for(TrabalhadorSubstituidoModel trabalhadorSubstituido : contrato.getCeletista().getTrabalhadorTemporario().getTrabalhadoresSubstituidos()) {
								conexao.excluir(trabalhadorSubstituido);
							}
							contrato.getCeletista().getTrabalhadorTemporario().setTrabalhadoresSubstituidos(null);
						}
						conexao.excluir(contrato.getCeletista().getTrabalhadorTemporario());
					}
					if(contrato.getCeletista().getAprendiz()!=null) {
						conexao.excluir(contrato.getCeletista().getAprendiz());
						contrato.getCeletista().setAprendiz(null);
					}
					conexao.excluir(contrato.getCeletista());
				}
				if(contrato.getEstatutario()!=null) {
					conexao.excluir(contrato.getEstatutario());
				}
				if(contrato.getLocalTempDom()!=null) {
					conexao.excluir(contrato.getLocalTempDom());
				}
				
				// For a contract carrying a leave or cessão start date, a matching leave or cessão
				// record is looked up by matrícula, date and client id. It is removed unless it
				// was already sent successfully, as done by the helpers at the end.
				if(contrato.getDtIniAfast()!=null) {
					removerAfastamentoDoCadastroInicial(contrato.getMatricula(), contrato.getDtIniAfast(), contrato.getCodMotAfast(), contrato.getIdCliente(), persistence, conexao);
				}
				if(contrato.getDtIniCessao()!=null) {
					removerCessaoDoCadastroInicial(contrato.getMatricula(), contrato.getDtIniCessao(), contrato.getIdCliente(), persistence, conexao);
				}
				
				//validando se o trabalhador esta sendo usado por outros eventos
				if(persistence.trabalhadorEmUso(trabalhador.getIdTrabalhador(), null, contrato.getIdContratoTrabalhadorComVinculo(), true)) {
					// The in-use check gets the contract id and true on this with-link path. A
					// worker still in use keeps both itself and its person.
					continue;
				}		
				// Reached only after the contract was removed and no other use of the worker was
				// found.
				conexao.excluir(trabalhador);
				
				//Validando se a pessoa esta sendo usada por outros eventos
				if(persistence.pessoaEmUso(trabalhador.getPessoa().getIdPessoa(), trabalhador.getIdTrabalhador(), null)) {
					// The person check receives the id of the worker just deleted together with
					// the person id. A person still in use stays even though the worker row is
					// already gone.
					continue;
				}
				// removerPessoa needs a non-null person, since its first step reads the address
				// list.
				removerPessoa(trabalhador.getPessoa(), conexao);
			}
		}
	}
	
	/**
	 * Undoes a worker change record. Each worker found by the registro id is deleted unless the
	 * in-use check, called with null contract id, finds a use; its person is then removed unless
	 * another use is found. Contracts are not touched here.
	 */
	private static void limparAlteracaoTrabalhador(PendenciaModel pendencia, LimpezaEventoPersistence persistence, Conexao conexao) {
		List<TrabalhadorModel> trabalhadores = persistence.buscarTrabalhador(pendencia.getIdRegistro());
		if(trabalhadores!=null && !trabalhadores.isEmpty()) {
			for(TrabalhadorModel trabalhador : trabalhadores) {
				//validando se o trabalhador esta sendo usado por outros eventos
				if(persistence.trabalhadorEmUso(trabalhador.getIdTrabalhador(), null, null, true)) {
					continue;
				}		
				conexao.excluir(trabalhador);
				
				//Validando se a pessoa esta sendo usada por outros eventos
				if(persistence.pessoaEmUso(trabalhador.getPessoa().getIdPessoa(), trabalhador.getIdTrabalhador(), null)) {
					continue;
				}
				removerPessoa(trabalhador.getPessoa(), conexao);			
			}
		}
	}
	
	/**
	 * As in the initial registration, observations and trainings are removed only when the contract
	 * is found unused; unlike it, the worker and person are never removed.
	 */
	private static void limparVinculosAlteracoesContratoComVinculo(PendenciaModel pendencia, LimpezaEventoPersistence persistence, Conexao conexao) {
		List<ContratoComVinculoTrabalhadorModel> vinculos = persistence.buscarVinculosContratoComVinculo(pendencia.getIdRegistro());
		if(vinculos!=null && !vinculos.isEmpty()) {
			for(ContratoComVinculoTrabalhadorModel vinculo : vinculos) {
				ContratoTrabalhadorComVinculoModel contrato = vinculo.getContratoTrabalhadorComVinculo();
				
				// Unlike the initial registration path, the link is deleted before the in-use
				// check, so that check runs against the rows that remain.
				conexao.excluir(vinculo);
				
				//validando se o contrato esta sendo usado por outros eventos
				if(persistence.contratoComVinculoEmUso(contrato.getIdContratoTrabalhadorComVinculo(), vinculo.getIdContratoComVinculoTrabalhador())) {
					// A shared contract keeps its observations, trainings and sub-records; only
					// the link is gone.
					continue;
				}
				
				if(contrato.getObservacoes()!=null && !contrato.getObservacoes().isEmpty()) {
					for(ContratoTrabalhadorComVinculoObservacaoModel observacao : contrato.getObservacoes()) {
						conexao.excluir(observacao);
					}			
					contrato.setObservacoes(null);
				}
				if(contrato.getTreinamentos()!=null && !contrato.getTreinamentos().isEmpty()) {
					for(ContratoTrabalhadorComVinculoTreinamentoCapacitacaoModel treinamento : contrato.getTreinamentos()) {
						conexao.excluir(treinamento);
					}		
					contrato.setTreinamentos(null);
				}
				// The deletion order below follows the initial registration path, but no leave or
				// cessão records are looked up here.
				conexao.excluir(contrato);
				
				if(contrato.getCeletista()!=null) {
					if(contrato.getCeletista().getTrabalhadorTemporario()!=null) {
						if(contrato.getCeletista().getTrabalhadorTemporario().getTrabalhadoresSubstituidos()!=null && !contrato.getCeletista().getTrabalhadorTemporario().getTrabalhadoresSubstituidos().isEmpty()) {
							for(TrabalhadorSubstituidoModel trabalhadorSubstituido : contrato.getCeletista().getTrabalhadorTemporario().getTrabalhadoresSubstituidos()) {
								conexao.excluir(trabalhadorSubstituido);
							}
							contrato.getCeletista().getTrabalhadorTemporario().setTrabalhadoresSubstituidos(null);
						}
						conexao.excluir(contrato.getCeletista().getTrabalhadorTemporario());
					}
					if(contrato.getCeletista().getAprendiz()!=null) {
						conexao.excluir(contrato.getCeletista().getAprendiz());
						contrato.getCeletista().setAprendiz(null);
					}
					conexao.excluir(contrato.getCeletista());
				}
				if(contrato.getEstatutario()!=null) {
					conexao.excluir(contrato.getEstatutario());
				}
				if(contrato.getLocalTempDom()!=null) {
					conexao.excluir(contrato.getLocalTempDom());
				}
			}
		}
	}
	
	/**
	 * The leave, cessão, reintegration, dismissal and termination cleanups each look their record
	 * up by the registro id and delete it if found; nothing else is touched.
	 */
	private static void limparAfastamento(PendenciaModel pendencia, LimpezaEventoPersistence persistence, Conexao conexao) {
		AfastamentoModel afastamento = persistence.buscarAfastamento(pendencia.getIdRegistro());
		if(afastamento!=null) {
			conexao.excluir(afastamento);
		}
	}
	
	private static void limparCessao(PendenciaModel pendencia, LimpezaEventoPersistence persistence, Conexao conexao) {
		CessaoModel cessao = persistence.buscarCessao(pendencia.getIdRegistro());
		if(cessao!=null) {
			conexao.excluir(cessao);
		}
	}
	
	private static void limparReintegracao(PendenciaModel pendencia, LimpezaEventoPersistence persistence, Conexao conexao) {
		ReintegracaoModel reintegracao = persistence.buscarReintegracao(pendencia.getIdRegistro());
		if(reintegracao!=null) {
			conexao.excluir(reintegracao);
		}
	}
	
	private static void limparDesligamento(PendenciaModel pendencia, LimpezaEventoPersistence persistence, Conexao conexao) {
		DesligamentoModel desligamento = persistence.buscarDesligamento(pendencia.getIdRegistro());
		if(desligamento!=null) {
			conexao.excluir(desligamento);
		}
	}
	
	/**
	 * Undoes an initial registration without employment link in the same shape as the with-link
	 * version: link, then contract if unshared, then worker, then person. Here the link is deleted
	 * before the contract check, and there are no observation or training lists.
	 */
	private static void limparVinculosCadastroContratoSemVinculo(PendenciaModel pendencia, LimpezaEventoPersistence persistence, Conexao conexao) {
		List<ContratoSemVinculoTrabalhadorModel> vinculos = persistence.buscarVinculosContratoSemVinculo(pendencia.getIdRegistro());
		if(vinculos!=null && !vinculos.isEmpty()) {
			for(ContratoSemVinculoTrabalhadorModel vinculo : vinculos) {
				ContratoTrabalhadorSemVinculoModel contrato = vinculo.getContratoTrabalhadorSemVinculo();
				TrabalhadorModel trabalhador = vinculo.getTrabalhador();
				
				conexao.excluir(vinculo);
				
				//validando se o contrato esta sendo usado por outros eventos
				if(persistence.contratoSemVinculoEmUso(contrato.getIdContratoTrabalhadorSemVinculo(), vinculo.getIdContratoSemVinculoTrabalhador())) {
					continue;
				}
				conexao.excluir(contrato);
				
				// The four optional info parts are deleted only when present. The intern's school
				// address is read from the intern record after that record's own deletion.
				if(contrato.getInfoDirigenteSindical()!=null) {
					conexao.excluir(contrato.getInfoDirigenteSindical());
				}
				if(contrato.getInfoTrabCedido()!=null) {
					conexao.excluir(contrato.getInfoTrabCedido());
				}
				if(contrato.getInfoMandElet()!=null) {
					conexao.excluir(contrato.getInfoMandElet());
				}
				if(contrato.getInfoEstagiario()!=null) {
					conexao.excluir(contrato.getInfoEstagiario());
					
					if(contrato.getInfoEstagiario().getEnderecoInstEnsino()!=null) {
						conexao.excluir(contrato.getInfoEstagiario().getEnderecoInstEnsino());
					}
				}
				
				// Only the leave record is looked up on this without-link path; there is no cessão
				// lookup.
				if(contrato.getDtIniAfast()!=null) {
					removerAfastamentoDoCadastroInicial(contrato.getMatricula(), contrato.getDtIniAfast(), contrato.getCodMotAfast(), contrato.getIdCliente(), persistence, conexao);
				}
				
				//validando se o trabalhador esta sendo usado por outros eventos
				if(persistence.trabalhadorEmUso(trabalhador.getIdTrabalhador(), null, contrato.getIdContratoTrabalhadorSemVinculo(), false)) {
					// The false argument goes with the without-link contract id. A worker still in
					// use keeps itself and its person.
					continue;
				}
				
				conexao.excluir(trabalhador);
				
				//Validando se a pessoa esta sendo usada por outros eventos
				if(persistence.pessoaEmUso(trabalhador.getPessoa().getIdPessoa(), trabalhador.getIdTrabalhador(), null)) {
					continue;
				}
				removerPessoa(trabalhador.getPessoa(), conexao);
			}
		}
	}
	
	/**
	 * Follows the with-link change cleanup: the link goes first, then the contract and its
	 * optional info parts unless still shared. Workers and persons are not removed.
	 */
	private static void limparVinculosAlteracoesContratoSemVinculo(PendenciaModel pendencia, LimpezaEventoPersistence persistence, Conexao conexao) {
		List<ContratoSemVinculoTrabalhadorModel> vinculos = persistence.buscarVinculosContratoSemVinculo(pendencia.getIdRegistro());
		if(vinculos!=null && !vinculos.isEmpty()) {
			for(ContratoSemVinculoTrabalhadorModel vinculo : vinculos) {
				ContratoTrabalhadorSemVinculoModel contrato = vinculo.getContratoTrabalhadorSemVinculo();
				
				conexao.excluir(vinculo);
				
				//validando se o contrato esta sendo usado por outros eventos
				if(persistence.contratoSemVinculoEmUso(contrato.getIdContratoTrabalhadorSemVinculo(), vinculo.getIdContratoSemVinculoTrabalhador())) {
					continue;
				}
				conexao.excluir(contrato);
				
				if(contrato.getInfoDirigenteSindical()!=null) {
					conexao.excluir(contrato.getInfoDirigenteSindical());
				}
				if(contrato.getInfoTrabCedido()!=null) {
					conexao.excluir(contrato.getInfoTrabCedido());
				}
				if(contrato.getInfoMandElet()!=null) {
					conexao.excluir(contrato.getInfoMandElet());
				}
				if(contrato.getInfoEstagiario()!=null) {
					conexao.excluir(contrato.getInfoEstagiario());
					
					if(contrato.getInfoEstagiario().getEnderecoInstEnsino()!=null) {
						conexao.excluir(contrato.getInfoEstagiario().getEnderecoInstEnsino());
					}
				}
				
			}
		}
	}
	
	private static void limparTermino(PendenciaModel pendencia, LimpezaEventoPersistence persistence, Conexao conexao) {
		TerminoModel termino = persistence.buscarTermino(pendencia.getIdRegistro());
		if(termino!=null) {
			conexao.excluir(termino);
		}
	}
	
	/**
	 * Deletes a person with its addresses and dependents. Each address row is deleted before its
	 * national or foreign part, and the parts and collections are set to null on the object once
	 * their rows are deleted. The person must be non-null, since getEnderecos is called without a
	 * check.
	 */
	private static void removerPessoa(PessoaModel pessoa, Conexao conexao) {
		if(pessoa.getEnderecos()!=null && !pessoa.getEnderecos().isEmpty()) {
			for(EnderecoModel endereco : pessoa.getEnderecos()) {
				conexao.excluir(endereco);
				
				if(endereco.getNacional()!=null) {
					conexao.excluir(endereco.getNacional());
					endereco.setNacional(null);
				}
				if(endereco.getExterior()!=null) {
					conexao.excluir(endereco.getExterior());
					endereco.setExterior(null);
				}
			}
			pessoa.setEnderecos(null);
		}
		if(pessoa.getDependentes()!=null && !pessoa.getDependentes().isEmpty()) {
			for(DependenteModel dependente : pessoa.getDependentes()) {
				conexao.excluir(dependente);
			}
			pessoa.setDependentes(null);
		}
		conexao.excluir(pessoa);
	}
	
	
	/**
	 * Removes the S-2230 leave record that matches an initial registration by matrícula, start
	 * date, reason code and client. A missing record, or one whose S-2230 send succeeded, is left
	 * alone. The success check passes null as arquivo id and the leave id as registro id.
	 */
	private static void removerAfastamentoDoCadastroInicial(String matricula, Date dtIniAfast, String codMotAfast, UUID idCliente, LimpezaEventoPersistence persistence, Conexao conexao) {
		AfastamentoModel afastamento = persistence.buscarAfastamentoDoCadastroInicial(matricula, dtIniAfast, codMotAfast,idCliente);
		if(afastamento==null) {
			return;
		}
		boolean envioComSucesso = persistence.eventoComSucessoDeEnvio(null, afastamento.getIdAfastamento(), ArquivoEsocial.S_2230);
		if(envioComSucesso) {
			return;
		}
		conexao.excluir(afastamento);
	}
	
	/**
	 * Same pattern for the cessão, matched by matrícula, start date and client. It is deleted only
	 * if neither its S-2231 start nor its S-2231 end event was sent successfully. For example, a
	 * cessão whose start event succeeded but whose end is still pending stays.
	 */
	private static void removerCessaoDoCadastroInicial(String matricula, Date dtIniCessao, UUID idCliente, LimpezaEventoPersistence persistence, Conexao conexao) {
		CessaoModel cessao = persistence.buscarCessaoDoCadastroInicial(matricula, dtIniCessao, idCliente);
		if(cessao==null) {
			return;
		}
		
		boolean envioCessaoComSucesso = persistence.eventoComSucessoDeEnvio(null, cessao.getIdCessao(), ArquivoEsocial.S_2231_I);
		if(envioCessaoComSucesso) {
			return;
		}
		
		// Reached only when the start event had no successful send.
		envioCessaoComSucesso = persistence.eventoComSucessoDeEnvio(null, cessao.getIdCessao(), ArquivoEsocial.S_2231_F);
		if(envioCessaoComSucesso) {
			return;
		}
		conexao.excluir(cessao);
	}
}
