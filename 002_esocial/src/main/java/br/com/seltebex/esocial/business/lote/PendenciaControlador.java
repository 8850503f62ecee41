/*
 * Records what has to be sent for a group-1 event, keyed either by file id or by record id. Each
 * path first fetches the latest batch item sent without error for that key. When none exists, a
 * non-exclusion becomes an INCLUSAO pending entry and an exclusion just erases the key's pending
 * entries. When one exists, the change becomes ALTERACAO, RETIFICACAO or EXCLUSAO. Entries are
 * built by PendenciaUtils.montarPendencia and saved with gravarPendencia on the same Conexao.
 */
package br.com.seltebex.esocial.business.lote;

import br.com.seltebex.dao.Conexao;
import br.com.seltebex.esocial.business.lote.pendencia.PendenciaUtils;
import br.com.seltebex.esocial.model.lote.ArquivoEsocial;
import br.com.seltebex.esocial.model.lote.GrupoEsocial;
import br.com.seltebex.esocial.model.lote.LoteDAO;
import br.com.seltebex.esocial.model.lote.LoteItemModel;
import br.com.seltebex.esocial.model.lote.PendenciaDAO;
import br.com.seltebex.esocial.model.lote.PendenciaModel;
import br.com.seltebex.esocial.model.lote.TipoEnvio;
import br.com.seltebex.utils.ExcecaoDeNegocio;

import java.math.BigInteger;
import java.util.UUID;

public class PendenciaControlador {

	/**
	 * Any event outside GRUPO_1 throws ExcecaoDeNegocio before any DAO is created.
	 */
	public void inserirPendenciaEnvio(Conexao conexao, UUID idCliente, UUID idArquivo, ArquivoEsocial evento, String descricao, boolean exclusao, boolean retificacao) {
		// Somente evento de grupo 1 pode gerar pendencia
		if (!evento.getGrupoLote().equals(GrupoEsocial.GRUPO_1)) {
			throw new ExcecaoDeNegocio("Gerador de pendencias incorreto para a fase solicitada");
		}
		
		PendenciaDAO pendenciaDAO = new PendenciaDAO(conexao);
		
		LoteDAO lotesDao = new LoteDAO(conexao);
		LoteItemModel item = lotesDao.retornarUltimoRegistroDoArquivoEmLoteSemErroPorIdClienteEIdArquivoEArquivo(idCliente, idArquivo, evento);
		
		if(!exclusao) {
			// A write happens only when no INCLUSAO entry is pending for the key. Example: an item
			// exists, retificacao is true and no INCLUSAO is pending, so a RETIFICACAO entry is
			// saved; if an INCLUSAO is already pending, nothing is written.
			PendenciaModel pendencia = pendenciaDAO.buscarPendenciaProIdClienteEIdArquivoEArquivoETipoEnvio(idCliente, idArquivo, evento, TipoEnvio.INCLUSAO);
			if(pendencia == null) {
				if (item == null) {
					pendencia = PendenciaUtils.montarPendencia(pendenciaDAO, idCliente, idArquivo, evento, TipoEnvio.INCLUSAO, descricao);
				}else if (retificacao) {
					pendencia = PendenciaUtils.montarPendencia(pendenciaDAO, idCliente, idArquivo, evento, TipoEnvio.RETIFICACAO, descricao);
				} else {
					pendencia = PendenciaUtils.montarPendencia(pendenciaDAO, idCliente, idArquivo, evento, TipoEnvio.ALTERACAO, descricao);
				}
				pendenciaDAO.gravarPendencia(pendencia);
			}
		} else {
			// With no error-free item for the key, the exclusion cancels all pending entries
			// instead of queuing an EXCLUSAO.
			if(item == null) {
				pendenciaDAO.apagarTodasPendenciasDoArquivo(idCliente, idArquivo, evento);
			}else {
				PendenciaModel pendencia = PendenciaUtils.montarPendencia(pendenciaDAO, idCliente, idArquivo, evento, TipoEnvio.EXCLUSAO, descricao);
				pendenciaDAO.gravarPendencia(pendencia);
			}
		}
	}
	
	/**
	 * Same decision flow as the file-id overload, with the record id used for both the item lookup
	 * and the pending-entry lookup.
	 */
	public void inserirPendenciaEnvio(Conexao conexao, UUID idCliente, BigInteger idRegistro, ArquivoEsocial evento, String descricao, boolean exclusao, boolean retificacao) {
		// Somente evento de grupo 1 pode gerar pendencia
		if (!evento.getGrupoLote().equals(GrupoEsocial.GRUPO_1)) {
			throw new ExcecaoDeNegocio("Gerador de pendencias incorreto para a fase solicitada");
		}
		
		PendenciaDAO pendenciaDAO = new PendenciaDAO(conexao);
		
		LoteDAO lotesDao = new LoteDAO(conexao);
		LoteItemModel item = lotesDao.retornarUltimoRegistroDoArquivoEmLoteSemErroPorIdClienteIdRegistroArquivo(idCliente, idRegistro, evento);
		
		if(!exclusao) {
			PendenciaModel pendencia = pendenciaDAO.buscarPendenciaProIdClienteIdRegistroArquivoTipoEnvio(idCliente, idRegistro, evento, TipoEnvio.INCLUSAO);
			
			if(pendencia == null) {
				if(item == null) {
					pendencia = PendenciaUtils.montarPendencia(pendenciaDAO, idCliente, idRegistro, evento, TipoEnvio.INCLUSAO, descricao);
				} else if (retificacao) {
					pendencia = PendenciaUtils.montarPendencia(pendenciaDAO, idCliente, idRegistro, evento, TipoEnvio.RETIFICACAO, descricao);
				} else {
					pendencia = PendenciaUtils.montarPendencia(pendenciaDAO, idCliente, idRegistro, evento, TipoEnvio.ALTERACAO, descricao);
				}
				pendenciaDAO.gravarPendencia(pendencia);
			}
		}else {
			if(item == null) {
				pendenciaDAO.apagarTodasPendenciasDoArquivo(idCliente, idRegistro, evento);
			} else {
				PendenciaModel pendencia = PendenciaUtils.montarPendencia(pendenciaDAO, idCliente, idRegistro, evento,
						TipoEnvio.EXCLUSAO, descricao);
				pendenciaDAO.gravarPendencia(pendencia);
			}
		}
	}
	
	/**
	 * True only when no error-free batch item exists for the file, the same condition under which
	 * an exclusion just cancels pending entries.
	 */
	public boolean podeExcluir(Conexao conexao, UUID idCliente, UUID idArquivo, ArquivoEsocial arquivo) {
		LoteDAO dao = new LoteDAO(conexao);
		LoteItemModel item = dao.retornarUltimoRegistroDoArquivoEmLoteSemErroPorIdClienteEIdArquivoEArquivo(idCliente, idArquivo, arquivo);
		
		if (item == null) return true;
		else return false;
	}
	
	/**
	 * Unlike inserirPendenciaEnvio, this method has no group check. A null description is stored
	 * as "".
	 */
	public void excluirPendenciaEnvio(Conexao conexao, UUID idCliente, UUID idArquivo, ArquivoEsocial arquivo, String descricao) {
		PendenciaDAO pendenciaDAO = new PendenciaDAO(conexao);
		
		LoteDAO lotesDao = new LoteDAO(conexao);
		LoteItemModel item = lotesDao.retornarUltimoRegistroDoArquivoEmLoteSemErroPorIdClienteEIdArquivoEArquivo(idCliente, idArquivo, arquivo);
		
		if (item == null) {
			pendenciaDAO.apagarTodasPendenciasDoArquivo(idCliente, idArquivo, arquivo);
		} else {
			PendenciaModel pendencia = PendenciaUtils.montarPendencia(pendenciaDAO, idCliente, idArquivo, arquivo, TipoEnvio.EXCLUSAO, descricao == null ? "" : descricao);
			pendenciaDAO.gravarPendencia(pendencia);
		}
	}


}
