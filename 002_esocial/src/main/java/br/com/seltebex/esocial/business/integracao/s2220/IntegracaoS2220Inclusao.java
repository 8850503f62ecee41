/*
 * Carries out an accepted S-2220 inclusion by inserting a new monitoring record or updating the
 * stored one, each time together with a JSON copy of the request and a new pending entry.
 * incluirRetificar makes the choice: no stored record, or a stored record with a pending
 * inclusion, leads to a fresh insert with an INCLUSAO pending. Otherwise the stored record and its
 * JSON are updated and a RETIFICACAO pending is added. In both paths the existing pendings are
 * deleted first, and all writes run in one transaction that is rolled back on any exception.
 */
package br.com.seltebex.esocial.business.integracao.s2220;

import br.com.seltebex.dao.Conexao;
import br.com.seltebex.esocial.business.exclusaopendencia.eventos.ExclusaoPendencia2220;
import br.com.seltebex.esocial.business.integracao.IntegracaoResposta;
import br.com.seltebex.esocial.business.integracao.geral.SstUtils;
import br.com.seltebex.esocial.business.lote.pendencia.quartafase.PendenciaQuartaFaseBusiness;
import br.com.seltebex.esocial.model.integracao.RegistroRecepcaoTipo;
import br.com.seltebex.esocial.model.jsonarquivo.JsonArquivoModel;
import br.com.seltebex.esocial.model.lote.ArquivoEsocial;
import br.com.seltebex.esocial.model.lote.PendenciaModel;
import br.com.seltebex.esocial.model.lote.TipoEnvio;
import br.com.seltebex.esocial.model.sst.MonitoramentoSaudeTrabalhadorModel;
import br.com.seltebex.esocial.persistence.pendencia.PendenciaPersistence;
import br.com.seltebex.utils.front.mensagem.EsMensagens;

import java.math.BigInteger;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;

public class IntegracaoS2220Inclusao {

	public IntegracaoResposta incluirRetificar(
			final IntegracaoS2220Formulario formulario,
			final MonitoramentoSaudeTrabalhadorModel mstModel,
			final BigInteger idContrato,
			final UUID idCliente,
			final Conexao conexao) {
		// With no stored record there are no pendings to look up, so null is passed as the pending
		// list.
		if (mstModel == null) {
			// mst não existe, inclui
			return inclusaoComExclusaoPendencias(formulario, null, idContrato, idCliente, conexao);
		}
		// mst existe, busca pendencias
		final List<PendenciaModel> listaPendencias = new PendenciaPersistence(conexao)
				.buscarPendencias(
						mstModel.getIdMonitoramentoSaudeTrabalhador(),
						Arrays.asList(TipoEnvio.INCLUSAO, TipoEnvio.RETIFICACAO),
						ArquivoEsocial.S_2220,
						idCliente);
		// With a pending inclusion, the stored record's pendings are removed and a new record is
		// inserted; the stored record itself is not updated.
		if (SstUtils.possuiPendenciaInclusao(listaPendencias)) {
			// possui pendencia de inclusao
			return inclusaoComExclusaoPendencias(formulario, listaPendencias, idContrato, idCliente, conexao);
		} else {
			// inclusão já entregue, somente retificar objetos.
			return retificacaoComExclusaoPendencias(formulario, mstModel, listaPendencias, idContrato, idCliente, conexao);
		}
	}

	private IntegracaoResposta inclusaoComExclusaoPendencias(
			final IntegracaoS2220Formulario formulario,
			final List<PendenciaModel> listaPendencias,
			final BigInteger idContrato,
			final UUID idCliente,
			final Conexao conexao) {
		final EsMensagens esMensagens = new EsMensagens();
		// JSON and model are built before the transaction starts, so an exception here is not
		// handled by the rollback block below.
		JsonArquivoModel jsonArquivo = SstUtils.instanciarNovoJsonArquivo(formulario.converteParaJson(), idCliente);
		MonitoramentoSaudeTrabalhadorModel model = instanciarNovoMst(formulario, idContrato, idCliente);
		conexao.beginTransaction();
		try {
			// deletar pendencias
			new ExclusaoPendencia2220().excluirComTransacaoAberta(listaPendencias, idCliente, conexao);
			// inserir novo objeto
			model = conexao.inserir(model);
			// inserir json
			jsonArquivo.setMonitoramentoSaudeTrabalhador(model);
			// The instance returned by inserir is linked to the JSON, so the JSON refers to the
			// persisted record; the returned JSON is kept only in this local.
			jsonArquivo = conexao.inserir(jsonArquivo);
			// inserir pendencia inclusao
			PendenciaQuartaFaseBusiness.inserirPendencia(model, TipoEnvio.INCLUSAO, conexao);
			// commit
			conexao.commitTransaction();
		} catch (final Exception e) {
			// On any failure, rollback undoes the pending deletions as well as the inserts.
			conexao.rollbackTransaction();
			esMensagens.adicionarNovoErro("Erro ao processar inclusao.", e);
			return new IntegracaoResposta(esMensagens, RegistroRecepcaoTipo.S2220, conexao, idCliente);
		}
		// sucesso
		esMensagens.adicionarNovoSucesso("Registro inserido com sucesso");
		return new IntegracaoResposta(esMensagens, RegistroRecepcaoTipo.S2220, conexao, idCliente);
	}

	private IntegracaoResposta retificacaoComExclusaoPendencias(
			final IntegracaoS2220Formulario formulario,
			final MonitoramentoSaudeTrabalhadorModel mstModel,
			final List<PendenciaModel> listaPendencias,
			final BigInteger idContrato,
			final UUID idCliente,
			final Conexao conexao) {
		final EsMensagens esMensagens = new EsMensagens();
		// Passes the stored JSON's id so the update targets the existing JSON row; this needs
		// mstModel.getJson() to be non-null.
		JsonArquivoModel jsonArquivo = SstUtils.instanciarAtualizacaoJsonArquivo(
				formulario.converteParaJson(),
				mstModel.getJson().getIdJsonArquivo(),
				conexao);
		// Mutates mstModel in place before the transaction, so after a rollback the caller's
		// object still holds the request values.
		MonitoramentoSaudeTrabalhadorModel model = instanciarAtualizacaoMst(formulario, mstModel, idContrato);
		// iniciar transacao
		conexao.beginTransaction();
		try {
			// deletar pendencias
			new ExclusaoPendencia2220().excluirComTransacaoAberta(listaPendencias, idCliente, conexao);
			// atualizar objeto existente
			model = conexao.atualizar(model);
			// atualizar json
			jsonArquivo.setMonitoramentoSaudeTrabalhador(model);
			jsonArquivo = conexao.atualizar(jsonArquivo);
			// inserir pendencia de retificacao
			PendenciaQuartaFaseBusiness.inserirPendencia(model, TipoEnvio.RETIFICACAO, conexao);
			// commit
			conexao.commitTransaction();
		} catch (final Exception e) {
			conexao.rollbackTransaction();
			esMensagens.adicionarNovoErro("Erro ao processar retificação", e);
			return new IntegracaoResposta(esMensagens, RegistroRecepcaoTipo.S2220, conexao, idCliente);
		}
		esMensagens.adicionarNovoSucesso("Registro retificado com sucesso");
		return new IntegracaoResposta(esMensagens, RegistroRecepcaoTipo.S2220, conexao, idCliente);
	}




	/**
	 * Copies the exam date, exam type and worker identity from the request; SstUtils builds both
	 * contract links from codCateg and idContrato.
	 */
	private MonitoramentoSaudeTrabalhadorModel instanciarNovoMst(
			final IntegracaoS2220Formulario formulario,
			final BigInteger idContrato,
			final UUID idCliente) {
		final MonitoramentoSaudeTrabalhadorModel novoMst = new MonitoramentoSaudeTrabalhadorModel();
		novoMst.setDtAso(formulario.getEvtMonit().getExMedOcup().getAso().getDtAso());
		novoMst.setTpExameOcup(formulario.getEvtMonit().getExMedOcup().getTpExameOcup());
		novoMst.setCpfTrab(formulario.getEvtMonit().getIdeVinculo().getCpfTrab());
		novoMst.setMatricula(formulario.getEvtMonit().getIdeVinculo().getMatricula());
		novoMst.setCodCateg(formulario.getEvtMonit().getIdeVinculo().getCodCateg());
		novoMst.setContratoTrabalhadorComVinculo(
				SstUtils.instanciarContratoComVinculo(
						formulario.getEvtMonit().getIdeVinculo().getCodCateg(),
						idContrato));
		novoMst.setContratoTrabalhadorSemVinculo(
				SstUtils.instanciarContratoSemVinculo(
						formulario.getEvtMonit().getIdeVinculo().getCodCateg(),
						idContrato));
		novoMst.setIdCliente(idCliente);
		return novoMst;
	}

	/**
	 * Performs the same field copy as instanciarNovoMst but onto the stored object, which it
	 * returns; idCliente is not set, so the stored value is kept.
	 */
	private MonitoramentoSaudeTrabalhadorModel instanciarAtualizacaoMst(
			final IntegracaoS2220Formulario formulario,
			final MonitoramentoSaudeTrabalhadorModel mstModel,
			final BigInteger idContrato) {
		mstModel.setDtAso(formulario.getEvtMonit().getExMedOcup().getAso().getDtAso());
		mstModel.setTpExameOcup(formulario.getEvtMonit().getExMedOcup().getTpExameOcup());
		mstModel.setCpfTrab(formulario.getEvtMonit().getIdeVinculo().getCpfTrab());
		mstModel.setMatricula(formulario.getEvtMonit().getIdeVinculo().getMatricula());
		mstModel.setCodCateg(formulario.getEvtMonit().getIdeVinculo().getCodCateg());
		mstModel.setContratoTrabalhadorComVinculo(
				SstUtils.instanciarContratoComVinculo(
						formulario.getEvtMonit().getIdeVinculo().getCodCateg(),
						idContrato));
		mstModel.setContratoTrabalhadorSemVinculo(
				SstUtils.instanciarContratoSemVinculo(
						formulario.getEvtMonit().getIdeVinculo().getCodCateg(),
						idContrato));
		return mstModel;
	}

}
