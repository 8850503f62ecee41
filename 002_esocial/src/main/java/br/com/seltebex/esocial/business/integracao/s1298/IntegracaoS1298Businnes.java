/*
 * Handles an incoming S-1298 request to reopen a closed period by undoing the matching S-1299
 * closing. receber runs its checks in a fixed order: header, key fields, perApur normalization and
 * event validation, client blocking parameters, lookup of the active closing, and whether its
 * exclusion can be processed. The first stage that leaves messages returns early. It then changes
 * data in one transaction. A closing already sent successfully is logically deleted and a
 * reopening record is inserted; an unsent one is physically deleted with its pending work, and any
 * logically deleted reopening is restored. Each outcome is returned as an IntegracaoResposta built
 * from the same connection and client id.
 */
package br.com.seltebex.esocial.business.integracao.s1298;

import br.com.seltebex.autorizacao.util.constantes.UsuariosHardcode;
import br.com.seltebex.dao.Conexao;
import br.com.seltebex.esocial.business.exclusaoenvio.ExclusaoEnvioBusiness;
import br.com.seltebex.esocial.business.integracao.IntegracaoCabecalhoValidador;
import br.com.seltebex.esocial.business.integracao.IntegracaoResposta;
import br.com.seltebex.esocial.business.integracao.s1298.dto.EvtReabreEvPerDTO;
import br.com.seltebex.esocial.business.parametro.ParametroSistemaSingleston;
import br.com.seltebex.esocial.business.periodico.PeriodicosUtils;
import br.com.seltebex.esocial.business.periodico.ReaberturaBusiness;
import br.com.seltebex.esocial.envio.configuracao.ComunsEsocial;
import br.com.seltebex.esocial.envio.s1298.validador.S1298EvtReabreEvPerValidador;
import br.com.seltebex.esocial.model.estabelecimento.EstabelecimentoDAO;
import br.com.seltebex.esocial.model.estabelecimento.EstabelecimentoModel;
import br.com.seltebex.esocial.model.integracao.RegistroRecepcaoTipo;
import br.com.seltebex.esocial.model.lote.ArquivoEsocial;
import br.com.seltebex.esocial.model.parametro.ParametroSistemaModel;
import br.com.seltebex.esocial.model.periodico.FechamentoModel;
import br.com.seltebex.esocial.model.periodico.JsonEventoModel;
import br.com.seltebex.esocial.model.periodico.ReaberturaModel;
import br.com.seltebex.esocial.persistence.loteitem.LoteItemPersistence;
import br.com.seltebex.esocial.persistence.pendencia.PendeciaExcluirPersistence;
import br.com.seltebex.esocial.persistence.periodico.ReaberturaPersistence;
import br.com.seltebex.esocial.persistence.s1298.S1298Persistence;
import br.com.seltebex.utils.front.mensagem.EsMensagens;

import com.google.gson.Gson;

import java.util.UUID;

public class IntegracaoS1298Businnes {
	public IntegracaoResposta receber(IntegracaoS1298Formulario formulario) {
		EsMensagens esMensagens = new EsMensagens();
		// The client id is derived from the access key before the connection opens, so every
		// response, including early exits, can carry it.
		UUID idCliente = ComunsEsocial.converteChaveAcesso(formulario.getChaveDeAcesso());
		// Try-with-resources closes the connection on every return path, including the early ones.
		try (Conexao conexao = new Conexao(UsuariosHardcode.USUARIO_WS_INTEGRACAO)) {
			esMensagens.adicionar(new IntegracaoCabecalhoValidador().validarCabecalho(formulario, conexao));
			if (esMensagens.contemAvisoOuErro()) {
				return new IntegracaoResposta(esMensagens, RegistroRecepcaoTipo.S1298, conexao, idCliente);
			}
			esMensagens.adicionar(verificarCamposChavePrenchidos(formulario));
			if (esMensagens.contemAvisoOuErro()) {
				return new IntegracaoResposta(esMensagens, RegistroRecepcaoTipo.S1298, conexao, idCliente);
			}
			
			// perApur is rewritten in place with the result of PeriodicosUtils before validation.
			// Later steps parse it with Integer.valueOf, so this must stay ahead of them.
			formulario.getEvtReabreEvPer().getIdeEvento().setPerApur(PeriodicosUtils.retornarStrSomenteNumerosPerApur(formulario.getEvtReabreEvPer().getIdeEvento().getPerApur()));
			esMensagens.adicionar(S1298EvtReabreEvPerValidador.validar(formulario.getEvtReabreEvPer()));
			if (esMensagens.contemAvisoOuErro()) {
				return new IntegracaoResposta(esMensagens, RegistroRecepcaoTipo.S1298, conexao, idCliente);
			}
			
			// This check runs only after event validation because it parses perApur and assumes
			// ideEvento is present.
			esMensagens.adicionar(verificarSeTemConfiguracaoImpedimentoIntegracao(formulario, idCliente, conexao));
			if (esMensagens.contemAvisoOuErro()) {
				return new IntegracaoResposta(esMensagens, RegistroRecepcaoTipo.S1298, conexao, idCliente);
			}
			
			S1298Persistence persistence = new S1298Persistence(conexao);
			
			// The closing is matched by the integer period, the employer's inscription number and
			// the client.
			FechamentoModel fechamento = persistence.buscarFechamentoAtivoNoPeriodoDoEstabelecimento(
					Integer.valueOf(formulario.getEvtReabreEvPer().getIdeEvento().getPerApur()),
					formulario.getNrInscEmpregador(), idCliente);
			if (fechamento == null) {
				esMensagens.adicionarNovoErro("Não encontrado fechamento para o período");
				return new IntegracaoResposta(esMensagens, RegistroRecepcaoTipo.S1298, conexao, idCliente);
			}
			
			// The closing is an S-1299 event, so exclusion is validated against S_1299. Only
			// errors stop here, but any warnings added stay in esMensagens and are tested again
			// after the changes.
			esMensagens.adicionar(ExclusaoEnvioBusiness.validarSeExclusaoPodeSerProcessada(fechamento.getIdFechamento(), ArquivoEsocial.S_1299,
					idCliente, conexao));
			if (esMensagens.contemErro()) {
				return new IntegracaoResposta(esMensagens, RegistroRecepcaoTipo.S1298, conexao, idCliente);
			}
			
			// All deletions and inserts below share this transaction, so a failed reopening leaves
			// the closing untouched.
			conexao.beginTransaction();
			try {
				// Exclui movimentos de envio se houver
				ExclusaoEnvioBusiness.excluirMovimentoDeEnvio(ArquivoEsocial.S_1299, fechamento.getIdFechamento(), idCliente, conexao);
				ReaberturaModel reabertura = null;
				// A closing accepted by the government keeps its rows and gets a reopening record.
				// One never accepted is simply removed.
				if (verificarSeFechamentoEnviadoComSucesso(fechamento, conexao)) {
					tratarFechamentoEnviadoComSucesso(fechamento, conexao);
					// A reabertura usa sempre o estabelecimento vigente
					EstabelecimentoModel estabelecimento = buscarEstabelecimentoVigente(formulario.getNrInscEmpregador(), idCliente, conexao);
					reabertura = instanciarReaberturaModel(formulario.getEvtReabreEvPer(), fechamento, estabelecimento);
					// Messages from the insert count toward the rollback check that follows.
					esMensagens.adicionar(ReaberturaBusiness.inserir(reabertura, idCliente, conexao));
				} else {
					// The earlier reopening for the same establishment and period is restored
					// before the unsent closing is removed.
					desfazerExclusaoLogicaReabertura(fechamento, idCliente, conexao);
					tratarFechamentoNaoEnviado(fechamento, idCliente, conexao);
					esMensagens.adicionarNovoSucesso("Fechamento reaberto");
				}
				// Warnings count as well as errors, so any such message discards every change made
				// in this transaction.
				if (esMensagens.contemAvisoOuErro()) {
					conexao.rollbackTransaction();
					return new IntegracaoResposta(esMensagens, RegistroRecepcaoTipo.S1298, conexao, idCliente);
				}
				conexao.commitTransaction();
			} catch (Exception e) {
				conexao.rollbackTransaction();
				e.printStackTrace();
				// On an exception, earlier messages are discarded and only this error is returned.
				esMensagens = new EsMensagens();
				esMensagens.adicionarNovoErro("Erro ao inserir o regitro S-1298." + e);
			}
			return new IntegracaoResposta(esMensagens, RegistroRecepcaoTipo.S1298, conexao, idCliente);
		}
	}

	/**
	 * Verifica se o formulário e o evento foram informados
	 */
	private static EsMensagens verificarCamposChavePrenchidos(IntegracaoS1298Formulario formulario) {
		EsMensagens esMensagens = new EsMensagens();

		// Any missing level means an error; otherwise the messages come back empty, and the caller
		// treats that as passing.
		if (formulario == null || formulario.getEvtReabreEvPer() == null || formulario.getEvtReabreEvPer().getIdeEvento() == null) {
			esMensagens.adicionarNovoErro("Formulário incompleto");
			return esMensagens;
		}

		return esMensagens;
	}
	
	/**
	 * Blocks the request only when the client has parameters and isNaoReceberReabertura is not
	 * FALSE; a null flag also reaches the check. For example, no parameters gives no message,
	 * FALSE gives no message, and TRUE gives an error only if an S-1299 lote item for the period
	 * is still being consulted.
	 */
	private EsMensagens verificarSeTemConfiguracaoImpedimentoIntegracao(IntegracaoS1298Formulario formulario, UUID idCliente, Conexao conexao) {
		EsMensagens esMensagens = new EsMensagens();
		
		ParametroSistemaModel parametros = ParametroSistemaSingleston.get(idCliente);
		if (parametros == null) {
			return esMensagens;
		}
		if (Boolean.FALSE.equals(parametros.isNaoReceberReabertura())) {
			return esMensagens;
		}
		
		// Hyphens are stripped before parsing, so the period parses even if it still contains one.
		Integer periodoApuracao = Integer.parseInt(formulario.getEvtReabreEvPer().getIdeEvento().getPerApur().replace("-", ""));
		
		// verificar existência de fechamento em processo de envio (lote item)
		LoteItemPersistence loteItemPersistence = new LoteItemPersistence(conexao);
		if (loteItemPersistence.temEventoSendoConsultadoNoPeriodo(ArquivoEsocial.S_1299, periodoApuracao, idCliente)) {
			esMensagens.adicionarNovoErro("Existe um Fechamento no período em processamento.");
			return esMensagens;
		}
		
		return esMensagens;
	}

	/**
	 * Builds the reopening from the request, the closing and the current establishment. It stores
	 * the whole DTO as Gson JSON, converted to bytes with the platform default charset. A null
	 * establishment throws here, and receber's catch then rolls back.
	 */
	private ReaberturaModel instanciarReaberturaModel(EvtReabreEvPerDTO dto, FechamentoModel fechament, EstabelecimentoModel estabelecimento) {
		ReaberturaModel reabertura = new ReaberturaModel();
		reabertura.setPeriodoApuracao(Integer.valueOf(dto.getIdeEvento().getPerApur()));
		reabertura.setEstabelecimento(estabelecimento);
		reabertura.setNrInscEstabelecimento(estabelecimento.getNumeroInscricao());
		reabertura.setFechamento(fechament);
		reabertura.setJson(new JsonEventoModel());
		reabertura.getJson().setJson(new Gson().toJson(dto).getBytes());
		return reabertura;
	}

	/**
	 * Only the S-1299 lote items of this closing are checked.
	 */
	private boolean verificarSeFechamentoEnviadoComSucesso(FechamentoModel fechamento, Conexao conexao) {
		LoteItemPersistence loteItemPersistence = new LoteItemPersistence(conexao);
		return loteItemPersistence.registroJaEnviadoComSuesso(fechamento.getIdFechamento(), ArquivoEsocial.S_1299);		
	}
	
	/**
	 * The closing and its JSON are excluded only logically, since the event was already accepted.
	 */
	private void tratarFechamentoEnviadoComSucesso(FechamentoModel fechamento, Conexao conexao) {
		conexao.excluirLogicamente(fechamento.getJson());
		conexao.excluirLogicamente(fechamento);
	}
	
	/**
	 * Removes the closing's pending S-1299 work, then detaches each payment and updates it so that
	 * none still points at the closing when it is deleted.
	 */
	private void tratarFechamentoNaoEnviado(FechamentoModel fechamento, UUID idCliente, Conexao conexao) {
		PendeciaExcluirPersistence pendeciaPersistence = new PendeciaExcluirPersistence(conexao);
		pendeciaPersistence.remover(ArquivoEsocial.S_1299, fechamento.getIdFechamento(), idCliente);
		fechamento.getPagamentos().stream().forEach(pagamento -> {
			pagamento.setFechamento(null);
			conexao.atualizar(pagamento);
		});
		fechamento.setPagamentos(null);
		// The JSON reference is read before deletion. The closing is deleted first, then its JSON.
		JsonEventoModel json = fechamento.getJson();
		conexao.excluir(fechamento);
		conexao.excluir(json);
	}
	
	private EstabelecimentoModel buscarEstabelecimentoVigente(String rnInscricao, UUID idCliente, Conexao conexao) {
		EstabelecimentoDAO persistence = new EstabelecimentoDAO(conexao);
		return persistence.buscarEstabelecimentoVigente(rnInscricao, idCliente);
	}

	/**
	 * Uses the closing's establishment inscription and period to find the reopening to restore.
	 */
	private void desfazerExclusaoLogicaReabertura(FechamentoModel fechamento, UUID idCliente, Conexao conexao) {
		ReaberturaPersistence persistence = new ReaberturaPersistence(conexao);		
		// Desfaz a exclusão lógica da reabertura do estabelecimento no período
		persistence.desfazerExclusaoLogica(fechamento.getNrInscEstabelecimento(), fechamento.getPeriodoApuracao(), idCliente);
	}
}
