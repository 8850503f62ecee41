/*
 * Handles an S-2220 exclusion for a stored monitoring record, choosing between two transactional
 * paths based on that record's INCLUSAO and RETIFICACAO pendings. If possuiPendenciaInclusao
 * reports no pending inclusion, the pendings are removed, the record is logically deleted and an
 * EXCLUSAO pending is queued. Otherwise only the pendings are removed and the record stays as it
 * is. Each path commits or rolls back as a unit and reports its outcome through
 * IntegracaoResposta.
 */
package br.com.seltebex.esocial.business.integracao.s2220;

import br.com.seltebex.dao.Conexao;
import br.com.seltebex.esocial.business.exclusaopendencia.eventos.ExclusaoPendencia2220;
import br.com.seltebex.esocial.business.integracao.IntegracaoResposta;
import br.com.seltebex.esocial.business.integracao.geral.SstUtils;
import br.com.seltebex.esocial.business.lote.pendencia.quartafase.PendenciaQuartaFaseBusiness;
import br.com.seltebex.esocial.model.integracao.RegistroRecepcaoTipo;
import br.com.seltebex.esocial.model.lote.ArquivoEsocial;
import br.com.seltebex.esocial.model.lote.PendenciaModel;
import br.com.seltebex.esocial.model.lote.TipoEnvio;
import br.com.seltebex.esocial.model.sst.MonitoramentoSaudeTrabalhadorModel;
import br.com.seltebex.esocial.persistence.pendencia.PendenciaPersistence;
import br.com.seltebex.utils.front.mensagem.EsMensagens;

import java.util.Arrays;
import java.util.List;
import java.util.UUID;

public class IntegracaoS2220Exclusao {

	/**
	 * model must be non-null; IntegracaoS2220Business returns earlier when no record was found.
	 */
	public IntegracaoResposta excluir(
			final MonitoramentoSaudeTrabalhadorModel model,
			final UUID idCliente,
			final Conexao conexao) {
		final List<PendenciaModel> listaPendencias = new PendenciaPersistence(conexao)
				.buscarPendencias(
						model.getIdMonitoramentoSaudeTrabalhador(),
						Arrays.asList(TipoEnvio.INCLUSAO, TipoEnvio.RETIFICACAO),
						ArquivoEsocial.S_2220,
						idCliente);
		// The path choice rests only on possuiPendenciaInclusao over the list fetched above.
		final boolean inclusaoJaEntregueParaGoverno = !SstUtils.possuiPendenciaInclusao(listaPendencias);
		if (inclusaoJaEntregueParaGoverno) {
			return excluirGerandoPendenciaExclucao(model, listaPendencias, idCliente, conexao);
		}
		return excluirComPendencias(listaPendencias, idCliente, conexao);
	}

	private IntegracaoResposta excluirGerandoPendenciaExclucao(
			final MonitoramentoSaudeTrabalhadorModel model,
			final List<PendenciaModel> listaPendencias,
			final UUID idCliente,
			final Conexao conexao) {
		final EsMensagens esMensagens = new EsMensagens();
		// All three writes share one transaction, so a failure in any of them leaves the pendings,
		// the record and the pending queue unchanged.
		conexao.beginTransaction();
		try {
			// excluir pendencias
			new ExclusaoPendencia2220().excluirComTransacaoAberta(
					listaPendencias,
					idCliente,
					conexao);
			// excluir logicamente MST
			conexao.excluirLogicamente(model);
			// inserir pendência de exclusao
			PendenciaQuartaFaseBusiness.inserirPendencia(model, TipoEnvio.EXCLUSAO, conexao);
			// commit
			conexao.commitTransaction();
		} catch (final Exception e) {
			// Any exception is rolled back and turned into an error response instead of
			// propagating to the caller.
			conexao.rollbackTransaction();
			esMensagens.adicionarNovoErro("Erro ao processar exclusão", e);
			return new IntegracaoResposta(esMensagens, RegistroRecepcaoTipo.S2220,
					conexao, idCliente);
		}
		esMensagens.adicionarNovoSucesso("Registro excluido com sucesso");
		return new IntegracaoResposta(esMensagens, RegistroRecepcaoTipo.S2220,
				conexao, idCliente);
	}

	/**
	 * Used while an inclusion is still pending: the record itself is neither deleted nor given an
	 * EXCLUSAO pending.
	 */
	private IntegracaoResposta excluirComPendencias(
			final List<PendenciaModel> listaPendencias,
			final UUID idCliente,
			final Conexao conexao) {
		final EsMensagens esMensagens = new EsMensagens();
		conexao.beginTransaction();
		try {
			// excluir pendencias
			new ExclusaoPendencia2220().excluirComTransacaoAberta(
					listaPendencias,
					idCliente,
					conexao);

			// commit
			conexao.commitTransaction();
		} catch (final Exception e) {
			// Rollback keeps the pendings in place when any deletion fails.
			conexao.rollbackTransaction();
			esMensagens.adicionarNovoErro("Erro ao processar exclusão de pendencias", e);
			return new IntegracaoResposta(esMensagens, RegistroRecepcaoTipo.S2220,
					conexao, idCliente);
		}
		esMensagens.adicionarNovoSucesso("Registro excluido com sucesso");
		return new IntegracaoResposta(esMensagens, RegistroRecepcaoTipo.S2220,
				conexao, idCliente);
	}

}
