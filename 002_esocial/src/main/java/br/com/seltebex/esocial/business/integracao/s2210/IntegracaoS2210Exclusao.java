/*
 * Deletes a stored accident communication in one of two ways, depending on whether its pending
 * inclusion has already been delivered. The record's INCLUSAO and RETIFICACAO pendencies are
 * loaded first. If none of them is an inclusion, they are removed, the record is logically deleted
 * and an EXCLUSAO pendency is queued. Otherwise only the pendencies are removed. Each path runs
 * one transaction on the caller's connection, rolling back and returning an error response if any
 * step throws.
 */
package br.com.seltebex.esocial.business.integracao.s2210;

import br.com.seltebex.dao.Conexao;
import br.com.seltebex.esocial.business.exclusaopendencia.eventos.ExclusaoPendencia2210;
import br.com.seltebex.esocial.business.integracao.IntegracaoResposta;
import br.com.seltebex.esocial.business.integracao.geral.SstUtils;
import br.com.seltebex.esocial.business.lote.pendencia.quartafase.PendenciaQuartaFaseBusiness;
import br.com.seltebex.esocial.model.integracao.RegistroRecepcaoTipo;
import br.com.seltebex.esocial.model.lote.ArquivoEsocial;
import br.com.seltebex.esocial.model.lote.PendenciaModel;
import br.com.seltebex.esocial.model.lote.TipoEnvio;
import br.com.seltebex.esocial.model.sst.ComunicacaoAcidenteTrabalhoModel;
import br.com.seltebex.esocial.persistence.pendencia.PendenciaPersistence;
import br.com.seltebex.utils.front.mensagem.EsMensagens;

import java.util.Arrays;
import java.util.List;
import java.util.UUID;

public class IntegracaoS2210Exclusao {

	/**
	 * The model must be non-null; receber calls this only after confirming a stored record exists.
	 */
	public IntegracaoResposta excluir(ComunicacaoAcidenteTrabalhoModel model, UUID idCliente, Conexao conexao) {
		List<PendenciaModel> listaPendencias = new PendenciaPersistence(conexao).buscarPendencias(model.getIdComunicacaoAcidenteTrabalho(), Arrays.asList(TipoEnvio.INCLUSAO, TipoEnvio.RETIFICACAO), ArquivoEsocial.S_2210, idCliente);
		// True when no pending inclusion remains among the loaded pendencies.
		boolean inclusaoJaEntregueParaGoverno = !SstUtils.possuiPendenciaInclusao(listaPendencias);
		if (inclusaoJaEntregueParaGoverno) {
			return excluirGerandoPendenciaExclucao(model, listaPendencias, idCliente, conexao);
		} else {
			return excluirComPendencias(listaPendencias, idCliente, conexao);
		}
	}

	/**
	 * Pendency removal, logical deletion and the new EXCLUSAO pendency share one transaction, so a
	 * failure in any step leaves none of them applied.
	 */
	private IntegracaoResposta excluirGerandoPendenciaExclucao(ComunicacaoAcidenteTrabalhoModel model, List<PendenciaModel> listaPendencias, UUID idCliente, Conexao conexao) {
		EsMensagens esMensagens = new EsMensagens();
		conexao.beginTransaction();
		try {
			new ExclusaoPendencia2210().excluirComTransacaoAberta(listaPendencias, idCliente, conexao);
			conexao.excluirLogicamente(model);
			PendenciaQuartaFaseBusiness.inserirPendencia(model, TipoEnvio.EXCLUSAO, conexao);
			conexao.commitTransaction();
		} catch (Exception e) {
			conexao.rollbackTransaction();
			esMensagens.adicionarNovoErro("Erro ao processar exclusão", e);
			return new IntegracaoResposta(esMensagens, RegistroRecepcaoTipo.S2210, conexao, idCliente);
		}
		esMensagens.adicionarNovoSucesso("Registro excluido com sucesso");
		return new IntegracaoResposta(esMensagens, RegistroRecepcaoTipo.S2210, conexao, idCliente);
	}

	/**
	 * The record itself is left untouched here; only its INCLUSAO and RETIFICACAO pendencies are
	 * removed.
	 */
	private IntegracaoResposta excluirComPendencias(List<PendenciaModel> listaPendencias, UUID idCliente, Conexao conexao) {
		EsMensagens esMensagens = new EsMensagens();
		conexao.beginTransaction();
		try {
			new ExclusaoPendencia2210().excluirComTransacaoAberta(listaPendencias, idCliente, conexao);
			conexao.commitTransaction();
		} catch (Exception e) {
			conexao.rollbackTransaction();
			esMensagens.adicionarNovoErro("Erro ao processar exclusão de pendencias", e);
			return new IntegracaoResposta(esMensagens, RegistroRecepcaoTipo.S2210, conexao, idCliente);
		}
		esMensagens.adicionarNovoSucesso("Registro excluido com sucesso");
		return new IntegracaoResposta(esMensagens, RegistroRecepcaoTipo.S2210, conexao, idCliente);
	}
}
