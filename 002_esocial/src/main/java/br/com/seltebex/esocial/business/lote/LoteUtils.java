/*
 * Deletes the stored history of failed submissions in three steps: error rows of batch items, then
 * the matching batch items, then the client's batches that the final lookup returns. Three
 * overloads select the failed items by file id, by record id, or by both ids taken from a pending
 * entry. A fourth clears every failed item of a client. The order matters because the batch sweep
 * runs after the items are gone. Each public call builds its own
 * PendenciaExcluirErroFilaPersistence on the given Conexao, and every row is removed with a
 * separate conexao.excluir call.
 */
package br.com.seltebex.esocial.business.lote;

import br.com.seltebex.dao.Conexao;
import br.com.seltebex.esocial.model.lote.ArquivoEsocial;
import br.com.seltebex.esocial.model.lote.ErroLoteItemModel;
import br.com.seltebex.esocial.model.lote.LoteItemModel;
import br.com.seltebex.esocial.model.lote.LoteModel;
import br.com.seltebex.esocial.model.lote.PendenciaModel;
import br.com.seltebex.esocial.persistence.pendencia.PendenciaExcluirErroFilaPersistence;

import java.math.BigInteger;
import java.util.List;
import java.util.UUID;

public class LoteUtils {

	/**
	 * Selects by file id only; idRegistro is passed as null, and the persistence query decides how
	 * a null key filters.
	 */
	public static void limparHistoricoEnvioComErro(UUID idArquivo, ArquivoEsocial evento, UUID idCliente, Conexao conexao) {
		PendenciaExcluirErroFilaPersistence persistence = new PendenciaExcluirErroFilaPersistence(conexao);
		
		// lote item e lote
		limparHistorioEnvioComErroTbErroLoteItem(idArquivo, null, evento, idCliente, persistence, conexao);
		limparHistorioEnvioComErroTbLoteItem(idArquivo, null, evento, idCliente, persistence, conexao);
		limparHistorioEnvioComErroTbLote(idCliente, persistence, conexao);
	}

	/**
	 * Mirror of the file-id overload: idArquivo goes as null and the record id does the selecting.
	 */
	public static void limparHistoricoEnvioComErro(BigInteger idRegistro, ArquivoEsocial evento, UUID idCliente, Conexao conexao) {
		PendenciaExcluirErroFilaPersistence persistence = new PendenciaExcluirErroFilaPersistence(conexao);

		// lote item e lote
		limparHistorioEnvioComErroTbErroLoteItem(null, idRegistro, evento, idCliente, persistence, conexao);
		limparHistorioEnvioComErroTbLoteItem(null, idRegistro, evento, idCliente, persistence, conexao);
		limparHistorioEnvioComErroTbLote(idCliente, persistence, conexao);
	}
	
	/**
	 * A null pending entry is a no-op. Otherwise both ids, the event and the client come from the
	 * entry, so either key may drive the query.
	 */
	public static void limparHistoricoEnvioComErro(PendenciaModel pendencia, Conexao conexao) {
		if (pendencia == null) {
			return;
		}
		
		PendenciaExcluirErroFilaPersistence persistence = new PendenciaExcluirErroFilaPersistence(conexao);

		// lote item e lote
		limparHistorioEnvioComErroTbErroLoteItem(pendencia.getIdArquivo(), pendencia.getIdRegistro(),
				pendencia.getArquivo(), pendencia.getIdCliente(), persistence, conexao);
		limparHistorioEnvioComErroTbLoteItem(pendencia.getIdArquivo(), pendencia.getIdRegistro(), pendencia.getArquivo(),
				pendencia.getIdCliente(), persistence, conexao);
		limparHistorioEnvioComErroTbLote(pendencia.getIdCliente(), persistence, conexao);
	}

	/**
	 * Unlike the other overloads, this one is not filtered by file, record or event. Every failed
	 * item of the client is visited, and its error rows are fetched by the item's own id and
	 * deleted before the item itself.
	 */
	public static void limparHistoricoEnvioComErroCliente(UUID idCliente, Conexao conexao) {
		PendenciaExcluirErroFilaPersistence persistence = new PendenciaExcluirErroFilaPersistence(conexao);

		// erro lote item
		List<LoteItemModel> lotesItens = persistence.buscarTodosLotesItensComErro(idCliente);
		lotesItens.stream().forEach(loteItem -> {
			List<ErroLoteItemModel> erroLotesItens = persistence.buscarErroLotesItens(loteItem.getIdLoteItem());
			erroLotesItens.stream().forEach(erroLoteItem -> conexao.excluir(erroLoteItem));
			conexao.excluir(loteItem);
		});
		// lote
		limparHistorioEnvioComErroTbLote(idCliente, persistence, conexao);
	}

	// ================================= AUXILIARES =================================
	private static void limparHistorioEnvioComErroTbErroLoteItem(UUID idArquivo, BigInteger idRegistro,
			ArquivoEsocial evento, UUID idCliente, PendenciaExcluirErroFilaPersistence persistence, Conexao conexao) {
		List<ErroLoteItemModel> errosLoteItensModel = persistence.buscarErroLoteItemComErroNoRegistro(evento, idArquivo,
				idRegistro, idCliente);
		errosLoteItensModel.stream().forEach(erroLote -> conexao.excluir(erroLote));
	}

	/**
	 * Called after the error-row step, so the items it removes no longer have matching error rows
	 * from that query.
	 */
	private static void limparHistorioEnvioComErroTbLoteItem(UUID idArquivo, BigInteger idRegistro,
			ArquivoEsocial evento, UUID idCliente, PendenciaExcluirErroFilaPersistence persistence, Conexao conexao) {
		List<LoteItemModel> loteItensModel = persistence.buscarLoteItemComErroNoRegistro(evento, idArquivo, idRegistro,
				idCliente);
		loteItensModel.stream().forEach(loteItem -> conexao.excluir(loteItem));
	}

	/**
	 * Deletes, for the whole client, the batches returned by buscarLoteSemLoteItem, not only those
	 * touched by the current call.
	 */
	private static void limparHistorioEnvioComErroTbLote(UUID idCliente,
			PendenciaExcluirErroFilaPersistence persistence, Conexao conexao) {
		List<LoteModel> lotes = persistence.buscarLoteSemLoteItem(idCliente);
		lotes.stream().forEach(lote -> conexao.excluir(lote));
	}

}
