/*
 * Removes the history left by a failed event send: first the pending entries, then the lote items
 * with errors together with their error rows. The two public overloads choose the key by passing
 * null for the other id, and both persistence queries receive both ids unchanged.
 */
package br.com.seltebex.esocial.business.exclusaoenvio;

import br.com.seltebex.dao.Conexao;
import br.com.seltebex.esocial.model.lote.ArquivoEsocial;
import br.com.seltebex.esocial.model.lote.ErroLoteItemModel;
import br.com.seltebex.esocial.model.lote.LoteItemModel;
import br.com.seltebex.esocial.model.lote.PendenciaModel;
import br.com.seltebex.esocial.persistence.exclusaoevento.ExclusaoHistoricoEventoComErroPersistence;

import java.math.BigInteger;
import java.util.List;
import java.util.UUID;

public class ExclusaoHistoricoEventoComErro {

	public static void limparLoteItemComErroRemovendoPendencia(ArquivoEsocial evento, UUID idArquivo, UUID idCliente,
			Conexao conexao) {
		limparLoteItemComErroRemovendoPendencia(evento, idArquivo, null, idCliente, conexao);
	}

	public static void limparLoteItemComErroRemovendoPendencia(ArquivoEsocial evento, BigInteger idRegistro,
			UUID idCliente, Conexao conexao) {
		limparLoteItemComErroRemovendoPendencia(evento, null, idRegistro, idCliente, conexao);
	}

	private static void limparLoteItemComErroRemovendoPendencia(ArquivoEsocial evento, UUID idArquivo,
			BigInteger idRegistro, UUID idCliente, Conexao conexao) {
		ExclusaoHistoricoEventoComErroPersistence persistence = new ExclusaoHistoricoEventoComErroPersistence(conexao);
		// Pending entries are removed before lote items, each found through its own persistence
		// query.
		excluirPendencias(evento, idArquivo, idRegistro, idCliente, persistence, conexao);
		excluirLoteItem(evento, idArquivo, idRegistro, idCliente, persistence, conexao);
	}

	private static void excluirPendencias(ArquivoEsocial evento, UUID idArquivo, BigInteger idRegistro, UUID idCliente,
			ExclusaoHistoricoEventoComErroPersistence persistence, Conexao conexao) {
		List<PendenciaModel> pendencias = persistence.buscarPendenciasParaExclusao(evento, idArquivo, idRegistro,
				idCliente);
		// A null or empty result means there is nothing to remove and is not treated as an error;
		// the lote item lookup below follows the same rule.
		if (pendencias == null || pendencias.isEmpty()) {
			return;
		}
		for (PendenciaModel pendencia : pendencias) {
			conexao.excluir(pendencia);
		}
	}

	private static void excluirLoteItem(ArquivoEsocial evento, UUID idArquivo, BigInteger idRegistro, UUID idCliente,
			ExclusaoHistoricoEventoComErroPersistence persistence, Conexao conexao) {
		List<LoteItemModel> lotesItem = persistence.buscarLoteItemComErroParaExclusao(evento, idArquivo, idRegistro,
				idCliente);
		if (lotesItem == null || lotesItem.isEmpty()) {
			return;
		}
		for (LoteItemModel loteItem : lotesItem) {
			// Each error row is deleted before its owning lote item. The item's error list is then
			// set to null, so the item is deleted without holding references to the removed rows.
			if (loteItem.getErrosLoteItem() != null && !loteItem.getErrosLoteItem().isEmpty()) {
				for (ErroLoteItemModel erro : loteItem.getErrosLoteItem()) {
					conexao.excluir(erro);
				}
				loteItem.setErrosLoteItem(null);
			}
			conexao.excluir(loteItem);
		}
	}

}
