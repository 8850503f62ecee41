/*
 * Helpers for the pendencia queue. They put items of a returned lote back into the queue, find or
 * create a pendencia for an event (with an optional release date), and format a pendencia as
 * display text. A pendencia already stored for the same client, event, send type and file or
 * record is reused, so each event has at most one queued pendencia.
 */
package br.com.seltebex.esocial.business.lote.pendencia;

import br.com.seltebex.dao.Conexao;
import br.com.seltebex.esocial.business.parametro.ParametroSistemaSingleston;
import br.com.seltebex.esocial.model.lote.ArquivoEsocial;
import br.com.seltebex.esocial.model.lote.ErroLoteItemModel;
import br.com.seltebex.esocial.model.lote.LoteDAO;
import br.com.seltebex.esocial.model.lote.LoteItemModel;
import br.com.seltebex.esocial.model.lote.LoteModel;
import br.com.seltebex.esocial.model.lote.PendenciaDAO;
import br.com.seltebex.esocial.model.lote.PendenciaModel;
import br.com.seltebex.esocial.model.lote.TipoEnvio;
import br.com.seltebex.utils.tratamento.TrataData;

import java.math.BigInteger;
import java.util.Date;
import java.util.List;
import java.util.UUID;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class PendenciaUtils {

  private static final Logger LOGGER = LoggerFactory.getLogger(PendenciaUtils.class);

  /**
   * Items that carry this error code in a first-send lote are not returned to the queue.
   */
  private static final String CODIGO_ERRO_LOTE_ITEM_IGNORAR_RETORNO_PARA_PENDENCIA = "106";

  /**
   * Loads the lote's items from the database by lote id, then handles them one by one.
   */
  public static void voltarLoteItensDoLoteParaPendencia(Conexao conexao, LoteModel lote) {
    LoteDAO loteDao = new LoteDAO(conexao);
    List<LoteItemModel> loteItens = loteDao.buscarLoteItemPorIdLote(lote.getIdLote(), null);
    for (LoteItemModel loteItem : loteItens) {
      voltarLoteItemParaPendencia(conexao, loteItem, lote);
    }
  }

  /**
   * Uses the items already attached to the lote object instead of querying.
   */
  public static void voltarLoteItensDoLoteParaPendenciaV2(Conexao conexao, LoteModel lote) {

    for (LoteItemModel loteItem : lote.getLoteitens()) {
      voltarLoteItemParaPendencia(conexao, loteItem, lote);
    }
  }

  /**
   * Recreates a pendencia for a lote item unless one already exists for the same key. Each created
   * pendencia is committed in its own transaction on the given connection, so earlier items stay
   * saved if a later one fails.
   */
  public static void voltarLoteItemParaPendencia(Conexao conexao, LoteItemModel loteItem,
      LoteModel lote) {

    // No primeiro envio, itens com erro 106 nao voltam para a fila
    if (lote.isPrimeiroEnvioApp()) {
      for (ErroLoteItemModel erroLoteItem : loteItem.getErrosLoteItem()) {

        if (erroLoteItem.getCodigoErro()
            .equals(CODIGO_ERRO_LOTE_ITEM_IGNORAR_RETORNO_PARA_PENDENCIA)) {
          return;
        }
      }
    }

    PendenciaDAO pendenciaDao = new PendenciaDAO(conexao);

    PendenciaModel pendencia;

    // The client parameter picks the lookup. With it on, a lookup failure is logged and the item
    // is skipped instead of propagating.
    boolean correcao106 = ParametroSistemaSingleston.isCorrecao106(lote.getIdCliente());

    if (correcao106) {
      try {
        pendencia = pendenciaDao.buscarPorIdArquivoOuIdRegistro(lote.getIdCliente(),
            loteItem.getArquivo(), loteItem.getTipoEnvio(), loteItem.getIdArquivo(),
            loteItem.getIdRegistro());
      } catch (Exception e) {
        LOGGER.error("Falha ao localizar pendencia para devolver a fila (idCliente={}, arquivo={}, tipoEnvio={}, idArquivo={}, idRegistro={}, idLote={})",
            lote.getIdCliente(), loteItem.getArquivo(), loteItem.getTipoEnvio(),
            loteItem.getIdArquivo(), loteItem.getIdRegistro(), lote.getIdLote(), e);
        return;
      }

    } else {
      pendencia = pendenciaDao.buscarPendencia(lote.getIdCliente(), loteItem.getArquivo(),
          loteItem.getTipoEnvio(), loteItem.getIdArquivo(), loteItem.getIdRegistro());
    }

    // An existing pendencia means the event is already queued, so nothing is written.
    if (pendencia != null) {
      return;
    }

    // The new pendencia copies the item's original creation date, so it keeps its first place in
    // time.
    pendencia = new PendenciaModel();
    pendencia.setDataCriacao(loteItem.getDataCriacao());
    pendencia.setTipoEnvio(loteItem.getTipoEnvio());
    pendencia.setArquivo(loteItem.getArquivo());
    pendencia.setIdArquivo(loteItem.getIdArquivo());
    pendencia.setIdCliente(lote.getIdCliente());
    pendencia.setDescricao(loteItem.getDescricao());
    pendencia.setIdRegistro(loteItem.getIdRegistro());
    pendencia.setPeriodoApuracao(loteItem.getPeriodoApuracao());

    conexao.beginTransaction();

    try {
      pendenciaDao.gravarPendencia(pendencia);
      conexao.commitTransaction();

    } catch (Exception e) {
      // A failed save is rolled back and logged, and is not rethrown.
      conexao.rollbackTransaction();

      LOGGER.error(
          "Falha ao gravar pendencia de retorno (idCliente={}, arquivo={}, tipoEnvio={}, idArquivo={}, idRegistro={})",
          lote.getIdCliente(), loteItem.getArquivo(), loteItem.getTipoEnvio(),
          loteItem.getIdArquivo(), loteItem.getIdRegistro(), e);
    }
  }

  /**
   * Overload keyed by file id. The overloads below key by record id and add an optional period and
   * release date; each forwards to the private builder.
   */
  public static PendenciaModel montarPendencia(PendenciaDAO pendenciaDAO, UUID idCliente,
      UUID idArquivo, ArquivoEsocial arquivo, TipoEnvio tipoEnvio, String descricao) {
    return montarPendencia(pendenciaDAO, idCliente, idArquivo, arquivo, tipoEnvio, descricao, null,
        null, null);
  }

  public static PendenciaModel montarPendencia(PendenciaDAO pendenciaDAO, UUID idCliente,
      BigInteger idRegistro, ArquivoEsocial arquivo, TipoEnvio tipoEnvio, String descricao) {
    return montarPendencia(pendenciaDAO, idCliente, null, arquivo, tipoEnvio, descricao, idRegistro,
        null, null);
  }

  public static PendenciaModel montarPendencia(PendenciaDAO pendenciaDAO, UUID idCliente,
      BigInteger idRegistro, ArquivoEsocial arquivo, TipoEnvio tipoEnvio, String descricao,
      Integer periodoApuracao) {
    return montarPendencia(pendenciaDAO, idCliente, null, arquivo, tipoEnvio, descricao, idRegistro,
        periodoApuracao, null);
  }

  public static PendenciaModel montarPendencia(PendenciaDAO pendenciaDAO, UUID idCliente,
      BigInteger idRegistro, ArquivoEsocial evento, TipoEnvio tipoEnvio, String descricao,
      Date dtLiberarEnvio) {
    return montarPendencia(pendenciaDAO, idCliente, null, evento, tipoEnvio, descricao, idRegistro,
        null, dtLiberarEnvio);
  }

  public static PendenciaModel montarPendencia(PendenciaDAO pendenciaDAO, UUID idCliente,
      BigInteger idRegistro, ArquivoEsocial evento, TipoEnvio tipoEnvio, String descricao,
      Integer periodoApuracao, Date dtLiberarEnvio) {
    return montarPendencia(pendenciaDAO, idCliente, null, evento, tipoEnvio, descricao, idRegistro,
        periodoApuracao, dtLiberarEnvio);
  }

  /**
   * Returns the stored pendencia when one exists, otherwise an unsaved new one dated now with a
   * null description turned into an empty string. The release date is reset in both cases.
   */
  private static PendenciaModel montarPendencia(PendenciaDAO pendenciaDAO, UUID idCliente,
      UUID idArquivo, ArquivoEsocial arquivo, TipoEnvio tipoEnvio, String descricao,
      BigInteger idRegistro, Integer periodoApuracao, Date dtLiberarEnvio) {

    PendenciaModel pendencia =
        buscarPendencia(pendenciaDAO, arquivo, tipoEnvio, idArquivo, idRegistro, idCliente);
    if (pendencia == null) {
      pendencia = new PendenciaModel();
      pendencia.setArquivo(arquivo);
      pendencia.setDataCriacao(new Date());
      pendencia.setIdArquivo(idArquivo);
      pendencia.setIdCliente(idCliente);
      pendencia.setTipoEnvio(tipoEnvio);
      pendencia.setDescricao(descricao != null ? descricao : "");
      pendencia.setIdRegistro(idRegistro);
      pendencia.setPeriodoApuracao(periodoApuracao);
    }

    // Data de liberacao so e mantida quando posterior ao dia atual
    if (dtLiberarEnvio != null && TrataData.ajustaHoraParaZeroHoras(dtLiberarEnvio)
        .after(TrataData.ajustaHoraParaZeroHoras(new Date(System.currentTimeMillis())))) {
      pendencia.setDtLiberarEnvio(dtLiberarEnvio);
    } else {
      pendencia.setDtLiberarEnvio(null);
    }

    return pendencia;
  }

  /**
   * For S-1010 an existing INCLUSAO pendencia is returned whatever send type was asked for. Only
   * when none exists is the requested send type used.
   */
  private static PendenciaModel buscarPendencia(PendenciaDAO pendenciaDAO, ArquivoEsocial arquivo,
      TipoEnvio tipoEnvio, UUID idArquivo, BigInteger idRegistro, UUID idCliente) {

    PendenciaModel pendencia = null;

    // Para S-1010, uma pendencia de inclusao existente tem prioridade
    if (ArquivoEsocial.S_1010.equals(arquivo)) {

      pendencia =
          pendenciaDAO.buscarPendencia(idCliente, arquivo, TipoEnvio.INCLUSAO, idArquivo, idRegistro);

      if (pendencia != null) {
        return pendencia;
      }
    }

    return pendenciaDAO.buscarPendencia(idCliente, arquivo, tipoEnvio, idArquivo, idRegistro);
  }

  /**
   * Produces text like "dd/MM/yyyy HH:mm:ss - send type - description", followed by the release
   * date when one is set.
   */
  public static String montarDescricaoPendencia(PendenciaModel pendencia) {
    StringBuilder descricao = new StringBuilder();

    descricao.append(TrataData.getDate(pendencia.getDataCriacao(), "dd/MM/yyyy HH:mm:ss"));
    descricao.append(" - ");
    descricao.append(pendencia.getTipoEnvio().getDescricao());
    descricao.append(" - ");
    descricao.append(pendencia.getDescricao());

    if (pendencia.getDtLiberarEnvio() != null) {
      descricao.append(" - Envio liberado a partir de: ");
      descricao.append(TrataData.getDate(pendencia.getDtLiberarEnvio(), "dd/MM/yyyy"));
    }

    return descricao.toString();
  }

}
