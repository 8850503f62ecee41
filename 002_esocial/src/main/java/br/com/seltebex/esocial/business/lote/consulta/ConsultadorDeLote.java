/*
 * Polls the eSocial web service for the pending lots of one client and stores each reply. For each
 * lot, a query XML is built from its protocol number and the client's certificate is loaded. The
 * reply's status code then picks the path. A server error or a waiting status reschedules the
 * query ten seconds ahead; past the time limit, a server error instead resets the lot for a new
 * send. Any code other than the two processed codes marks the lot failed, returns its items to
 * pending and cancels lots with the same sequence. Success updates each item from its matching
 * return.
 */
package br.com.seltebex.esocial.business.lote.consulta;

import br.com.seltebex.autorizacao.util.constantes.UsuariosHardcode;
import br.com.seltebex.dao.Conexao;
import br.com.seltebex.esocial.business.lote.certificado.Certificado;
import br.com.seltebex.esocial.business.lote.certificado.InstanciadorCertificado;
import br.com.seltebex.esocial.business.lote.pendencia.PendenciaUtils;
import br.com.seltebex.esocial.business.parametro.ParametroSistemaSingleston;
import br.com.seltebex.esocial.model.configuracao.ConfiguracaoDAO;
import br.com.seltebex.esocial.model.configuracao.ConfiguracaoModel;
import br.com.seltebex.esocial.model.configuracao.DadosEnvioModel;
import br.com.seltebex.esocial.model.lote.ArquivoEsocial;
import br.com.seltebex.esocial.model.lote.ErroLoteItemModel;
import br.com.seltebex.esocial.model.lote.LoteDAO;
import br.com.seltebex.esocial.model.lote.LoteItemModel;
import br.com.seltebex.esocial.model.lote.LoteModel;
import br.com.seltebex.esocial.model.lote.StatusLoteEsocial;
import br.com.seltebex.esocial.model.lote.TipoEnvio;
import br.com.seltebex.esocial.persistence.loteitem.LoteItemPersistence;
import br.com.seltebex.utils.tratamento.TrataData;

import java.io.IOException;
import java.security.KeyManagementException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableEntryException;
import java.security.cert.CertificateException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class ConsultadorDeLote {

	private static final String LOTE_AGUARDANDO_PROCESSAMENTO = "101";
	private static final String LOTE_PROCESSADO_COM_SUCESSO = "201";
	private static final String LOTE_PROCESSADO_COM_ADVERTENCIAS = "202";
	private static final String ERRO_SERVIDOR_ESOCIAL = "301";

	private static final long TEMPO_LIMITE_DE_ESPERA_ERRO_SERVIDOR_ESOCIAL = 28_800_000;
	// 8 horas: tempo que deve aguardar caso o web service retorne erro do
	// servidor do eSocial
	private static final int SEGUNDOS_PARA_ADICIONAR = 10;
	
	/**
	 * Every lot is queried over one shared connection, which try-with-resources closes at the end.
	 * A RuntimeException from gravarLote ends the loop, and the lots not yet reached are left as
	 * they are.
	 */
	public void consultarProtocoloEsocial(UUID idCliente) {
		try (Conexao conexao = new Conexao(UsuariosHardcode.USUARIO_WS_INTEGRACAO)) {
			List<LoteModel> lotes = new LoteDAO(conexao).buscarLotesParaConsultaEsocialPorIdCliente(idCliente);
			for (LoteModel lote : lotes) {
				consultandoLoteEsocial(conexao, lote);
			}
		}
	}

	/**
	 * A lot without send data is skipped and not saved. A certificate that fails to load stores an
	 * error text on the lot and stops there, with no query made.
	 */
	private void consultandoLoteEsocial(Conexao conexao, LoteModel lote) {
		String xml = new MontadorConsultaXml().montarConsulta(lote.getNumeroProtocolo());
		ConfiguracaoModel configuracao = new ConfiguracaoDAO(conexao)
				.buscarConfiguracaoPorIdCliente(lote.getIdCliente());
		DadosEnvioModel dadosEnvio = new ConfiguracaoDAO(conexao)
				.buscarDadosEnvioPorIdCliente(lote.getIdCliente(), true);
		if (dadosEnvio == null)
			return;

		Certificado certificado = null;
		try {
			certificado = new InstanciadorCertificado().instanciarCertificado(dadosEnvio.getCertificado(),
					dadosEnvio.getSenha());
		} catch (KeyManagementException | KeyStoreException | NoSuchAlgorithmException | CertificateException
				| UnrecoverableEntryException | IOException e) {
			e.printStackTrace();
			lote.setErroLote("Falha ao instanciar o certificado na consulta do lote");
			gravarLote(conexao, lote);
			return;
		}

		RetornoLoteEsocial retornoLote = new ConsultadorEsocial().consultarLoteEsocial(configuracao, certificado, xml);
		// The server-error wait is measured from the lot's creation time, not from its last query.
		if (retornoLote.getStatus().getCodigoResposta().equals(ERRO_SERVIDOR_ESOCIAL)) {
			long tempoDeEspera = System.currentTimeMillis() - lote.getDataCriacaoLote().getTime();
			// With the eight-hour limit, a lot created 2 hours ago (7,200,000 ms) is rescheduled
			// ten seconds ahead. One created 9 hours ago (32,400,000 ms) is reset instead.
			if (tempoDeEspera < TEMPO_LIMITE_DE_ESPERA_ERRO_SERVIDOR_ESOCIAL) {
				lote.setDataConsultaLote(TrataData.adicionarSegundosToDate(new Date(), SEGUNDOS_PARA_ADICIONAR));
			} else {
				lote.setDataEnvio(null);
				lote.setErroLote(null);
				lote.setNumeroProtocolo(null);
				lote.setStatus(StatusLoteEsocial.AGUARDANDO_ENVIO);
				LoteDAO persistence = new LoteDAO(conexao);
				Integer sequeciaLote = persistence.buscarUltimaSequenciaPorIdCliente(lote.getIdCliente());
				lote.setSequenciaLote(sequeciaLote + 1);
			}
			gravarLote(conexao, lote);
			return;
		}
		
		// While the lot is still waiting for processing, only the next query time moves; status
		// and items are untouched.
		if (retornoLote.getStatus().getCodigoResposta().equals(LOTE_AGUARDANDO_PROCESSAMENTO)) {
			lote.setDataConsultaLote(TrataData.adicionarSegundosToDate(new Date(), SEGUNDOS_PARA_ADICIONAR));
			gravarLote(conexao, lote);
			return;
		}
		atualizarLoteComRetornoDoEsocial(conexao, lote, retornoLote);
	}

	/**
	 * Any code that is neither processed-with-success nor processed-with-warnings counts as a lot
	 * error and sends all its items back to pending. The lot is saved before cancelling, so its
	 * error status is stored even if the cancellation fails.
	 */
	private void atualizarLoteComRetornoDoEsocial(Conexao conexao, LoteModel lote, RetornoLoteEsocial retornoLote) {
		StatusEsocial statusEsocial = retornoLote.getStatus();
		if (!statusEsocial.getCodigoResposta().equals(LOTE_PROCESSADO_COM_SUCESSO)
				&& !statusEsocial.getCodigoResposta().equals(LOTE_PROCESSADO_COM_ADVERTENCIAS)) {
			lote.setErroLote(statusEsocial.getCodigoResposta() + " - " + statusEsocial.getDescricaoResposta());
			lote.setStatus(StatusLoteEsocial.PROCESSADO_ERRO);
			PendenciaUtils.voltarLoteItensDoLoteParaPendencia(conexao, lote);
		} else {
			if (statusEsocial.getCodigoResposta().equals(LOTE_PROCESSADO_COM_SUCESSO)) {
				lote.setStatus(StatusLoteEsocial.PROCESSADO_OK);
			} else {
				lote.setStatus(StatusLoteEsocial.PROCESSADO_COM_AVISOS);
			}

			List<RetornoLoteItemEsocial> loteItensRetorno = retornoLote.getLoteItens();
			// The lot's items are reloaded from the database so they can be matched by file
			// identification against the returned items.
			List<LoteItemModel> loteItens = new LoteDAO(conexao).buscarLoteItemPorIdLote(lote.getIdLote(), null);
			atualizarLoteItemsComRetornoDoEsocial(conexao, loteItens, loteItensRetorno, lote);
		}
		gravarLote(conexao, lote);
		if (lote.getStatus() == StatusLoteEsocial.PROCESSADO_ERRO) {
			cancelarLotes(conexao, lote);
		}
	}

	/**
	 * Each item is written in its own transaction. A failure rolls back only that item, and the
	 * loop goes on to the next one.
	 */
	private void atualizarLoteItemsComRetornoDoEsocial(Conexao conexao, List<LoteItemModel> loteItens,
			List<RetornoLoteItemEsocial> loteItensRetorno, LoteModel lote) {
		Map<String, RetornoLoteItemEsocial> mapLoteItensRetorno = montarMapDeLoteItensRetorno(loteItensRetorno);
		for (LoteItemModel loteItem : loteItens) {
			boolean enviadoComSucesso = false;
			RetornoLoteItemEsocial retorno = mapLoteItensRetorno.get(loteItem.getIdentificacaoArquivo());
			// Items with no matching return are left untouched and are not sent back to pending.
			if (retorno == null)
				continue;
			loteItem.setStatusRetorno(retorno.getStatusEnvio());
			loteItem.setNumeroRecibo(retorno.getNumeroRecibo());

			// The return XML is kept only when the client's system parameter asks for it;
			// otherwise any stored XML is cleared.
			if (ParametroSistemaSingleston.get(lote.getIdCliente()).isGravarXmlRetornoLote()) {
				loteItem.setXmlRetorno(retorno.getXmlRetorno());
			} else {
				loteItem.setXmlRetorno(null);
			}

			conexao.beginTransaction();
			LoteDAO loteDao = new LoteDAO(conexao);
			try {
				List<ErroLoteItemModel> listaErroAviso = montarListaErroLoteItemConexaoAberta(retorno.getOcorrencias(), loteItem,
						lote.getIdCliente());
				loteItem = loteDao.gravarLoteItem(loteItem);
				for (ErroLoteItemModel erroLoteItem : listaErroAviso) {
					erroLoteItem = loteDao.gravarErroLoteItem(erroLoteItem);
				}
				
				// A receipt number marks the item as accepted. Its history is then removed inside
				// the same transaction, so a rollback keeps it.
				if (loteItem.getNumeroRecibo() != null) {
					enviadoComSucesso = true;
					excluirHistoricoLoteItem(loteItem, conexao);
				}
				
				conexao.commitTransaction();
			} catch (Exception e) {
				conexao.rollbackTransaction();
			}

			// Items without a receipt are returned to pending after the transaction has ended.
			if (!enviadoComSucesso) {
				PendenciaUtils.voltarLoteItemParaPendencia(conexao, loteItem, lote);
			}
		}
	}

	/**
	 * Keyed by the eSocial identifier. If two returns share an identifier, the later one in the
	 * list wins.
	 */
	private Map<String, RetornoLoteItemEsocial> montarMapDeLoteItensRetorno(
			List<RetornoLoteItemEsocial> loteItensRetorno) {
		Map<String, RetornoLoteItemEsocial> map = new HashMap<>();
		for (RetornoLoteItemEsocial item : loteItensRetorno) {
			map.put(item.getIdentificadorEsocial(), item);
		}
		return map;
	}

	private void excluirHistoricoLoteItem(LoteItemModel loteItem, Conexao conexao) {
		LoteItemPersistence persistence = new LoteItemPersistence(conexao);
		persistence.excluirHistoricoLoteItem(loteItem.getArquivo(), loteItem.getTipoEnvio(), loteItem.getIdArquivo(),
				loteItem.getIdRegistro(), loteItem.getLote().getIdCliente());
	}

	/**
	 * Builds one error or warning record per occurrence, each linked to the item. An empty
	 * occurrence list gives an empty result.
	 */
	private List<ErroLoteItemModel> montarListaErroLoteItemConexaoAberta(List<OcorrenciaLoteItem> ocorrencias,
			LoteItemModel loteItem, UUID idCliente) {
		List<ErroLoteItemModel> listaErroAviso = new ArrayList<>();
		for (OcorrenciaLoteItem ocorrencia : ocorrencias) {
			ErroLoteItemModel erroAviso = new ErroLoteItemModel();
			erroAviso.setCodigoErro(ocorrencia.getCodigo());
			erroAviso.setComplementoErro(ocorrencia.getLocalizacao());
			// For code 989 on the listed payroll and termination files, the location text is
			// replaced by a retry note when the client enables that handling.
			if (ParametroSistemaSingleston.get(idCliente).isTratarErro989() &&
				   (ArquivoEsocial.S_1200.equals(loteItem.getArquivo()) || ArquivoEsocial.S_1202.equals(loteItem.getArquivo()) ||	ArquivoEsocial.S_1207.equals(loteItem.getArquivo()) 
					|| ArquivoEsocial.S_2299_3_FASE.equals(loteItem.getArquivo()) || ArquivoEsocial.S_2399_3_FASE.equals(loteItem.getArquivo()))
						&& "989".equals(ocorrencia.getCodigo())) {
				erroAviso.setComplementoErro("[Necesssário repetir a operação de envio]");
			}
			// Code 724 gets the same retry note only for S-1210 rectifications. Since the codes
			// differ, at most one of the two replacements applies to a given occurrence.
			if (ParametroSistemaSingleston.get(idCliente).isTratarErro724() &&
				   (ArquivoEsocial.S_1210.equals(loteItem.getArquivo()) && TipoEnvio.RETIFICACAO.equals(loteItem.getTipoEnvio())
						&& "724".equals(ocorrencia.getCodigo()))) {
				erroAviso.setComplementoErro("[Necesssário repetir a operação de envio]");
			}
			erroAviso.setDescricao(ocorrencia.getDescricao());
			erroAviso.setLoteItem(loteItem);
			listaErroAviso.add(erroAviso);
		}
		return listaErroAviso;
	}

	/**
	 * Each lot found for the same client and sequence is saved as cancelled before its items go
	 * back to pending.
	 */
	private void cancelarLotes(Conexao conexao, LoteModel loteErro) {
		List<LoteModel> lotes = new LoteDAO(conexao)
				.buscarLotesParaCancelarEnvioPorIdClienteESequenciaLoteIgual(loteErro.getIdCliente(),
						loteErro.getSequenciaLote());
		for (LoteModel lote : lotes) {
			lote.setStatus(StatusLoteEsocial.CANCELADO);
			gravarLote(conexao, lote);
			PendenciaUtils.voltarLoteItensDoLoteParaPendencia(conexao, lote);
		}
	}

	/**
	 * Errors are rolled back and rethrown, so callers do not continue as if the save worked. Reassigning
	 * the lot here does not reach the caller.
	 */
	private void gravarLote(Conexao conexao, LoteModel lote) {
		conexao.beginTransaction();
		try {
			lote = new LoteDAO(conexao).gravarLote(lote);
			conexao.commitTransaction();
		} catch (Exception e) {
			conexao.rollbackTransaction();
			throw new RuntimeException("Falha ao gravar o lote", e);
		}
	}

}
