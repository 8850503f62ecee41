/*
 * Records eSocial events that were processed outside the normal send flow, taking the receipt data
 * from one of three sources: an ImportadorDadosXml, a DownloadArquivoXml, or an
 * ImportadorReciboBase plus an entity that is rebuilt into XML by MontadorXml. Each path looks up
 * the lote by protocol number and client, creating it with status PROCESSADO_OK if it is missing.
 * It then creates or updates the lote item, removes the item's old error rows and finally deletes
 * the pending entries for the same event, send type and file or record id. Lookups key on
 * idArquivo when it is non-null and otherwise on idRegistro, so callers pass one and leave the
 * other null. The class keeps no state of its own; every read and write goes through the Conexao
 * that is passed in, and no method here begins or commits a transaction.
 */
package br.com.seltebex.esocial.business.importador;

import br.com.seltebex.dao.Conexao;
import br.com.seltebex.esocial.business.comunicacao.download.retorno.DownloadArquivoXml;
import br.com.seltebex.esocial.business.importador.recibo.ImportadorReciboRetorno;
import br.com.seltebex.esocial.business.importador.recibo.comuns.ImportadorReciboBase;
import br.com.seltebex.esocial.business.importador.xml.ImportadorDadosXml;
import br.com.seltebex.esocial.envio.MontadorXml;
import br.com.seltebex.esocial.envio.configuracao.FormularioXml;
import br.com.seltebex.esocial.model.configuracao.ConfiguracaoModel;
import br.com.seltebex.esocial.model.lote.ArquivoEsocial;
import br.com.seltebex.esocial.model.lote.LoteItemModel;
import br.com.seltebex.esocial.model.lote.LoteModel;
import br.com.seltebex.esocial.model.lote.PendenciaModel;
import br.com.seltebex.esocial.model.lote.StatusLoteEsocial;
import br.com.seltebex.esocial.persistence.importador.xml.ImportadorXmlPersistence;

import java.math.BigInteger;
import java.util.List;
import java.util.UUID;

public class ImportadorRegistroEventoBusiness {

  /**
   * Only static methods are used, so the constructor is private and no instance is ever created.
   */
  private ImportadorRegistroEventoBusiness() {

  }


  /**
   * Returns true only when an item is found for this receipt, event and client and its stored
   * receipt is neither null nor blank; a found item whose receipt is "" or "  " yields false.
   */
  public static boolean verificarNumeroReciboExisteNaBase(String nrRecibo, ArquivoEsocial evento, UUID idCliente,
      Conexao conexao) {
    ImportadorXmlPersistence persistence = new ImportadorXmlPersistence(conexao);
    LoteItemModel loteItem = persistence.buscarLoteItemPeloNumeroRecibo(nrRecibo, evento, idCliente);

    if (loteItem == null) {
      return false;
    }

    return loteItem.getNumeroRecibo() != null && !loteItem.getNumeroRecibo().isBlank();
  }


  /**
   * Passes a null idArquivo, so every lookup and pending-entry search inside uses idRegistro.
   */
  public static void importarNumeroRecido(ImportadorDadosXml xml, BigInteger idRegistro, String descricao, String xmlEvetno, Integer periodoApuracao, UUID idCliente, Conexao conexao) {
    importarNumeroRecido(xml, null, idRegistro, descricao, xmlEvetno, periodoApuracao, idCliente, conexao);
  }

  /**
   * Passes a null idRegistro, so idArquivo drives the lookups; if idArquivo is also null, the
   * searches run with a null registry id.
   */
  public static void importarNumeroRecido(ImportadorDadosXml xml, UUID idArquivo, String descricao, String xmlEvetno, Integer periodoApuracao, UUID idCliente, Conexao conexao) {
    importarNumeroRecido(xml, idArquivo, null, descricao, xmlEvetno, periodoApuracao, idCliente, conexao);
  }


  /**
   * Uses the download path that clears receipt-less items and always inserts a new item, instead
   * of updating an existing one.
   */
  public static void importarNumeroRecido(DownloadArquivoXml downloadXml, BigInteger idRegistro, String descricao, String xmlEvetno, Integer periodoApuracao, UUID idCliente, Conexao conexao) {
    importarNumeroRecido(downloadXml, null, idRegistro, descricao, xmlEvetno, periodoApuracao, idCliente, conexao);
  }

  public static void importarNumeroRecidoComTransacaoAberta(DownloadArquivoXml downloadXml,  UUID idArquivo, String descricao, String xmlEvetno, Integer periodoApuracao, UUID idCliente, Conexao conexao) {
    importarNumeroRecido(downloadXml, idArquivo, null, descricao, xmlEvetno, periodoApuracao, idCliente, conexao);
  }

  /**
   * Same as the overload with a period, but it stores a null periodoApuracao on the new item.
   */
  public static void importarNumeroRecidoComTransacaoAberta(DownloadArquivoXml downloadXml,  UUID idArquivo, String descricao, String xmlEvetno, UUID idCliente, Conexao conexao) {
    importarNumeroRecido(downloadXml, idArquivo, null, descricao, xmlEvetno, null, idCliente, conexao);
  }

  /**
   * Keyed by idRegistro and stores a null periodoApuracao on the new item.
   */
  public static void importarNumeroRecidoComTransacaoAberta(DownloadArquivoXml downloadXml,  BigInteger idRegistro, String descricao, String xmlEvetno, UUID idCliente, Conexao conexao) {
    importarNumeroRecido(downloadXml, null, idRegistro, descricao, xmlEvetno, null, idCliente, conexao);
  }

  public static void importarNumeroRecidoComTransacaoAberta(DownloadArquivoXml downloadXml,  BigInteger idRegistro, String descricao, String xmlEvetno, Integer periodoApuracao, UUID idCliente, Conexao conexao) {
    importarNumeroRecido(downloadXml, null, idRegistro, descricao, xmlEvetno, periodoApuracao, idCliente, conexao);
  }

  /**
   * The retorno may be null, in which case a new one is created; errors are reported through it
   * instead of being thrown.
   */
  public static <T> ImportadorReciboRetorno importarReciboComTransacaoAberta(ImportadorReciboRetorno retorno, ArquivoEsocial evento, ImportadorReciboBase recibo, UUID idArquivo, T registro, String descricao, ConfiguracaoModel configuracao, Conexao conexao) {
    return importarNumeroRecido(retorno, evento, recibo, idArquivo, null, registro, descricao, null, configuracao, conexao);
  }

  public static <T> ImportadorReciboRetorno importarReciboComTransacaoAberta(ImportadorReciboRetorno retorno, ArquivoEsocial evento, ImportadorReciboBase recibo, BigInteger idRegistro, T registro, String descricao, ConfiguracaoModel configuracao, Conexao conexao) {
    return importarNumeroRecido(retorno, evento, recibo, null, idRegistro, registro, descricao, null, configuracao, conexao);
  }

  public static <T> ImportadorReciboRetorno importarReciboComTransacaoAberta(ImportadorReciboRetorno retorno, ArquivoEsocial evento, ImportadorReciboBase recibo, BigInteger idRegistro, T registro, String descricao, Integer periodoApuracao, ConfiguracaoModel configuracao, Conexao conexao) {
    return importarNumeroRecido(retorno, evento, recibo, null, idRegistro, registro, descricao, periodoApuracao, configuracao, conexao);
  }

  /**
   * Finds the existing item first, then the lote, because both the insert and the update need the
   * lote. On update, descricao, idArquivo and idRegistro stay as stored and only the receipt
   * fields, lote, XML and period are replaced.
   */
  private static void importarNumeroRecido(ImportadorDadosXml xml, UUID idArquivo, BigInteger idRegistro, String descricao, String xmlEvetno, Integer periodoApuracao, UUID idCliente, Conexao conexao) {
    ImportadorXmlPersistence persistence = new ImportadorXmlPersistence(conexao);
    LoteItemModel loteItem = buscarLoteItem(xml, idArquivo, idRegistro, idCliente, persistence);

    LoteModel lote = buscarCriarLote(xml, idCliente, persistence, conexao);

    if(loteItem == null) {
      loteItem = criarLoteItem(xml, lote, idArquivo, idRegistro, descricao, xmlEvetno, periodoApuracao, conexao);
    } else {
      // Each error row is deleted through the connection before the list is set to null, so the
      // later update carries no stale errors. This assumes getErrosLoteItem returns a list and not
      // null.
      loteItem.getErrosLoteItem().stream().forEach(erro -> conexao.excluir(erro));
      loteItem.setErrosLoteItem(null);
      loteItem = atualizarLoteItem(loteItem, xml, lote, xmlEvetno, periodoApuracao, conexao);
    }

    // Pending entries are removed only after the item has been saved, matching the same event,
    // send type and id used for the item.
    excluirPendencia(xml, idArquivo, idRegistro, idCliente, persistence, conexao);
  }

  /**
   * Does not look for an existing item. It deletes the client's items that have no receipt for the
   * same event, send type and id, then always inserts a fresh item. The delete runs before the
   * insert, so the item created here is not part of it.
   */
  private static void importarNumeroRecido(DownloadArquivoXml downloadXml, UUID idArquivo, BigInteger idRegistro, String descricao, String xmlEvetno, Integer periodoApuracao, UUID idCliente, Conexao conexao) {
    ImportadorXmlPersistence persistence = new ImportadorXmlPersistence(conexao);
    persistence.excluirLoteItemSemReciboMesmoEventoTipoEnvio(downloadXml.getEvento(), downloadXml.getTipoEnvio(), idArquivo, idRegistro, idCliente);

    LoteModel lote = buscarCriarLote(downloadXml, idCliente, persistence, conexao);
    criarLoteItem(downloadXml, lote, idArquivo, idRegistro, descricao, xmlEvetno, periodoApuracao, conexao);

    excluirPendencia(downloadXml, idArquivo, idRegistro, idCliente, persistence, conexao);
  }

  /**
   * Updates an existing item from the download and leaves period as null, overwriting any stored
   * value.
   */
  public static void importarNumeroRecido(DownloadArquivoXml downloadXml, UUID idArquivo, UUID idCliente, Conexao conexao) {
    importarNumeroRecido(downloadXml, idArquivo, null, null, idCliente, conexao);
  }

  public static void importarNumeroRecido(DownloadArquivoXml downloadXml, BigInteger idRegistro, UUID idCliente, Conexao conexao) {
    importarNumeroRecido(downloadXml, null, idRegistro, null, idCliente, conexao);
  }

  /**
   * Same update, keyed by idRegistro, but it also writes the given period.
   */
  public static void importarNumeroRecido(DownloadArquivoXml downloadXml, BigInteger idRegistro, Integer periodoApuracao, UUID idCliente, Conexao conexao) {
    importarNumeroRecido(downloadXml, null, idRegistro, periodoApuracao, idCliente, conexao);
  }

  /**
   * Update-only path: it never creates a lote or an item, so an item matching the event, send
   * type, id and originating receipt must already exist before this is called.
   */
  private static void importarNumeroRecido(DownloadArquivoXml downloadXml, UUID idArquivo, BigInteger idRegistro, Integer periodoApuracao, UUID idCliente, Conexao conexao) {
    ImportadorXmlPersistence persistence = new ImportadorXmlPersistence(conexao);
    LoteItemModel loteItem = null;

    if(idArquivo != null) {
      loteItem = persistence.buscarLoteItemPeloEventoTipoEnvioIdArquivoExcluindoNumeroRecido(downloadXml.getEvento(), downloadXml.getTipoEnvio(), idArquivo,
          downloadXml.getNrReciboOriginouEvento(), idCliente);
    } else {
      loteItem = persistence.buscarLoteItemPeloEventoTipoEnvioIdRegistroExcluindoNumeroRecido(downloadXml.getEvento(), downloadXml.getTipoEnvio(), idRegistro,
          downloadXml.getNrReciboOriginouEvento(), idCliente);
    }

    // Old error rows are deleted one by one, and then the list is cleared before the atualizar
    // call below.
    loteItem.getErrosLoteItem().stream().forEach(e -> conexao.excluir(e));
    loteItem.setErrosLoteItem(null);
    // The creation date is taken from the processing timestamp, the same field the download-based
    // insert path uses.
    loteItem.setDataCriacao(downloadXml.getDhProcessamento());
    loteItem.setStatusRetorno(downloadXml.getDescricaoRetorno());
    loteItem.setNumeroRecibo(downloadXml.getNrRec());
    loteItem.setIdentificacaoArquivo(downloadXml.getId());
    loteItem.setPeriodoApuracao(periodoApuracao);
    // A single atualizar persists all the changed fields at once; the lote link, descricao and XML
    // are left untouched.
    conexao.atualizar(loteItem);

    excluirPendencia(downloadXml, idArquivo, idRegistro, idCliente, persistence, conexao);
  }

  /**
   * Generates the event XML from the registro before touching the database. If MontadorXml reports
   * any warning or error, those messages are added to retorno and the method returns with nothing
   * written. Otherwise there are three cases. If no item exists, one is inserted. If an item
   * exists with the same receipt number and event id, "Recibo já existe na base." is added and
   * nothing is updated. In any other case, the item's errors are removed and it is overwritten.
   */
  private static <T> ImportadorReciboRetorno importarNumeroRecido(ImportadorReciboRetorno retorno, ArquivoEsocial evento, ImportadorReciboBase recibo, UUID idArquivo, BigInteger idRegistro, T registro, String descricao, Integer periodoApuracao, ConfiguracaoModel configuracao, Conexao conexao) {
    if(retorno == null) {
      retorno = new ImportadorReciboRetorno();
    }

    FormularioXml formularioXml = MontadorXml.gerarXml(conexao, evento, registro, recibo.getTipoEnvio(), recibo.getId(), configuracao, recibo.getDhRecepcao());

    if(formularioXml.getEsMensagens().contemAvisoOuErro()) {
      retorno.adicionarErro(formularioXml.getEsMensagens());
      return retorno;
    }

    ImportadorXmlPersistence persistence = new ImportadorXmlPersistence(conexao);
    LoteItemModel loteItem = buscarLoteItem(recibo, evento, idArquivo, idRegistro, configuracao.getIdCliente(), persistence);

    // Runs before the duplicate check, so the lote for the protocol is found or created in every
    // case that reaches this point.
    LoteModel lote = buscarCriarLote(recibo, evento, configuracao.getIdCliente(), persistence, conexao);

    if(loteItem == null) {
      loteItem = criarLoteItem(recibo, evento, lote, idArquivo, idRegistro, descricao, formularioXml.getXml(), periodoApuracao, conexao);
    } else if(recibo.getNrRecibo().equals(loteItem.getNumeroRecibo()) && recibo.getId().equals(loteItem.getIdentificacaoArquivo())) {
      retorno.adicionarErro("Recibo já existe na base.");
    } else {
      loteItem = limparErrosLoteItem(loteItem, conexao);
      loteItem = atualizarLoteItem(loteItem, recibo, lote, formularioXml.getXml(), periodoApuracao, conexao);
    }

    // Pending entries are deleted in all three branches, including the one where the receipt
    // already exists.
    excluirPendencia(recibo, evento, idArquivo, idRegistro, configuracao.getIdCliente(), persistence, conexao);

    return retorno;
  }



 /**
  * idArquivo takes priority; idRegistro is used only when idArquivo is null. The originating
  * receipt from the XML is passed on as part of the search.
  */
 private static LoteItemModel buscarLoteItem(ImportadorDadosXml xml, UUID idArquivo, BigInteger idRegistro, UUID idCliente, ImportadorXmlPersistence persistence) {
    if(idArquivo != null) {
      return persistence.buscarLoteItemPeloEventoTipoEnvioIdArquivoExcluindoNumeroRecido(xml.getEventoEsocial(), xml.getTipoEnvio(), idArquivo, xml.getNrReciboOriginouEvento(), idCliente);
    } else {
      return persistence.buscarLoteItemPeloEventoTipoEnvioIdRegistroExcluindoNumeroRecido(xml.getEventoEsocial(), xml.getTipoEnvio(), idRegistro, xml.getNrReciboOriginouEvento(), idCliente);
    }
  }

  /**
   * Plain lookup without creation; unlike the buscarCriarLote methods it may return null when no
   * lote has this protocol for the client.
   */
  public static LoteModel buscarLote(String protocoloEnvioLote, UUID idCliente, ImportadorXmlPersistence persistence) {
    return persistence.buscarLotePeloNrProtocolo(protocoloEnvioLote, idCliente);
  }

  /**
   * Same choice between idArquivo and idRegistro, but the originating receipt is passed as null
   * because a recibo carries none here.
   */
  private static LoteItemModel buscarLoteItem(ImportadorReciboBase recibo, ArquivoEsocial evento, UUID idArquivo, BigInteger idRegistro, UUID idCliente, ImportadorXmlPersistence persistence) {
    if(idArquivo != null) {
      return persistence.buscarLoteItemPeloEventoTipoEnvioIdArquivoExcluindoNumeroRecido(evento, recibo.getTipoEnvio(), idArquivo, null, idCliente);
    } else {
      return persistence.buscarLoteItemPeloEventoTipoEnvioIdRegistroExcluindoNumeroRecido(evento, recibo.getTipoEnvio(), idRegistro, null, idCliente);
    }
  }

  /**
   * Events that share a protocol number for the same client reuse one lote; a new one is inserted
   * only when none is found.
   */
  private static LoteModel buscarCriarLote(ImportadorDadosXml xml, UUID idCliente, ImportadorXmlPersistence persistence, Conexao conexao) {
    LoteModel lote = persistence.buscarLotePeloNrProtocolo(xml.getProtocoloEnvioLote(), idCliente);

    if(lote == null) {
      lote = criarLote(xml, persistence, idCliente, conexao);
    }

    return lote;
  }

  private static LoteModel buscarCriarLote(DownloadArquivoXml downloadXml, UUID idCliente, ImportadorXmlPersistence persistence, Conexao conexao) {
    LoteModel lote = persistence.buscarLotePeloNrProtocolo(downloadXml.getProtocoloEnvioLote(), idCliente);

    if(lote == null) {
      lote = criarLote(downloadXml, persistence, idCliente, conexao);
    }

    return lote;
  }

  private static LoteModel buscarCriarLote(ImportadorReciboBase recibo, ArquivoEsocial evento, UUID idCliente, ImportadorXmlPersistence persistence, Conexao conexao) {
    LoteModel lote = persistence.buscarLotePeloNrProtocolo(recibo.getProtocoloEnvioLote(), idCliente);

    if(lote == null) {
      lote = criarLote(recibo, evento, persistence, idCliente, conexao);
    }

    return lote;
  }

  /**
   * The new lote is marked PROCESSADO_OK right away. Its creation and send dates come from the
   * reception time, and its consultation date comes from the processing time.
   */
  private static LoteModel criarLote(ImportadorDadosXml xml, ImportadorXmlPersistence persistence, UUID idCliente, Conexao conexao) {
    LoteModel lote = new LoteModel();
    lote.setIdCliente(idCliente);
    lote.setGrupo(xml.getEventoEsocial().getGrupoLote());
    lote.setDataCriacaoLote(xml.getDhRecepcao());
    lote.setStatus(StatusLoteEsocial.PROCESSADO_OK);
    lote.setDataEnvio(xml.getDhRecepcao());
    lote.setNumeroProtocolo(xml.getProtocoloEnvioLote());
    lote.setDataConsultaLote(xml.getDhProcessamento());
    // The sequence is one past the client's current highest, so 41 gives 42; it is read at insert
    // time, per client.
    lote.setSequenciaLote(persistence.buscarUltimaSequenciaDoLotePorIdCliente(idCliente).intValue() + 1);
    // The object returned by inserir is the one returned, so callers link items to the persisted
    // lote.
    lote = conexao.inserir(lote);
    return lote;
  }

  /**
   * Unlike the XML-based version, this one uses the processing timestamp for creation, send and
   * consultation dates.
   */
  private static LoteModel criarLote(DownloadArquivoXml downloadXml, ImportadorXmlPersistence persistence, UUID idCliente, Conexao conexao) {
    LoteModel lote = new LoteModel();
    lote.setIdCliente(idCliente);
    lote.setGrupo(downloadXml.getEvento().getGrupoLote());
    lote.setDataCriacaoLote(downloadXml.getDhProcessamento());
    lote.setStatus(StatusLoteEsocial.PROCESSADO_OK);
    lote.setDataEnvio(downloadXml.getDhProcessamento());
    lote.setNumeroProtocolo(downloadXml.getProtocoloEnvioLote());
    lote.setDataConsultaLote(downloadXml.getDhProcessamento());
    lote.setSequenciaLote(persistence.buscarUltimaSequenciaDoLotePorIdCliente(idCliente).intValue() + 1);
    lote = conexao.inserir(lote);
    return lote;
  }

  /**
   * Takes the group from the evento argument, because the recibo does not carry the event type
   * itself; its dates also come from the processing timestamp.
   */
  private static LoteModel criarLote(ImportadorReciboBase recibo, ArquivoEsocial evento, ImportadorXmlPersistence persistence, UUID idCliente, Conexao conexao) {
    LoteModel lote = new LoteModel();
    lote.setIdCliente(idCliente);
    lote.setGrupo(evento.getGrupoLote());
    lote.setDataCriacaoLote(recibo.getDhProcessamento());
    lote.setStatus(StatusLoteEsocial.PROCESSADO_OK);
    lote.setDataEnvio(recibo.getDhProcessamento());
    lote.setNumeroProtocolo(recibo.getProtocoloEnvioLote());
    lote.setDataConsultaLote(recibo.getDhProcessamento());
    lote.setSequenciaLote(persistence.buscarUltimaSequenciaDoLotePorIdCliente(idCliente).intValue() + 1);
    lote = conexao.inserir(lote);
    return lote;
  }

  /**
   * Normally only one of idArquivo and idRegistro is non-null. The creation date is the reception
   * time, and the identification comes from the XML's event id.
   */
  private static LoteItemModel criarLoteItem(ImportadorDadosXml xml, LoteModel lote, UUID idArquivo, BigInteger idRegistro, String descricao, String xmlEvetno, Integer periodoApuracao, Conexao conexao) {
    LoteItemModel loteItem = new LoteItemModel();
    loteItem.setLote(lote);
    loteItem.setIdArquivo(idArquivo);
    loteItem.setArquivo(xml.getEventoEsocial());
    loteItem.setTipoEnvio(xml.getTipoEnvio());
    loteItem.setDataCriacao(xml.getDhRecepcao());
    loteItem.setStatusRetorno(xml.getDescricaoRetorno());
    loteItem.setNumeroRecibo(xml.getNrRecibo());
    loteItem.setIdentificacaoArquivo(xml.getIdEvento());
    loteItem.setDescricao(descricao);
    loteItem.setIdRegistro(idRegistro);
    loteItem.setXmlArquivo(xmlEvetno);
    loteItem.setPeriodoApuracao(periodoApuracao);

    return conexao.inserir(loteItem);
  }

  /**
   * The creation date is the processing time, and the receipt and identification come from
   * getNrRec and getId of the download.
   */
  private static LoteItemModel criarLoteItem(DownloadArquivoXml downloadXml, LoteModel lote, UUID idArquivo, BigInteger idRegistro, String descricao, String xmlEvetno, Integer periodoApuracao, Conexao conexao) {
    LoteItemModel loteItem = new LoteItemModel();
    loteItem.setLote(lote);
    loteItem.setIdArquivo(idArquivo);
    loteItem.setArquivo(downloadXml.getEvento());
    loteItem.setTipoEnvio(downloadXml.getTipoEnvio());
    loteItem.setDataCriacao(downloadXml.getDhProcessamento());
    loteItem.setStatusRetorno(downloadXml.getDescricaoRetorno());
    loteItem.setNumeroRecibo(downloadXml.getNrRec());
    loteItem.setIdentificacaoArquivo(downloadXml.getId());
    loteItem.setDescricao(descricao);
    loteItem.setIdRegistro(idRegistro);
    loteItem.setXmlArquivo(xmlEvetno);
    loteItem.setPeriodoApuracao(periodoApuracao);

    return conexao.inserir(loteItem);
  }

  /**
   * The event type comes from the evento argument, and xmlEvetno is the XML that MontadorXml
   * produced for the registro.
   */
  private static LoteItemModel criarLoteItem(ImportadorReciboBase recibo, ArquivoEsocial evento, LoteModel lote, UUID idArquivo, BigInteger idRegistro, String descricao, String xmlEvetno, Integer periodoApuracao, Conexao conexao) {
    LoteItemModel loteItem = new LoteItemModel();
    loteItem.setLote(lote);
    loteItem.setIdArquivo(idArquivo);
    loteItem.setArquivo(evento);
    loteItem.setTipoEnvio(recibo.getTipoEnvio());
    loteItem.setDataCriacao(recibo.getDhProcessamento());
    loteItem.setStatusRetorno(recibo.getDescricaoRetorno());
    loteItem.setNumeroRecibo(recibo.getNrRecibo());
    loteItem.setIdentificacaoArquivo(recibo.getId());
    loteItem.setDescricao(descricao);
    loteItem.setIdRegistro(idRegistro);
    loteItem.setXmlArquivo(xmlEvetno);
    loteItem.setPeriodoApuracao(periodoApuracao);

    return conexao.inserir(loteItem);
  }

  /**
   * Overwrites the receipt fields, lote, XML and period, but keeps idArquivo, idRegistro,
   * descricao and the event type that are already stored.
   */
  private static LoteItemModel atualizarLoteItem(LoteItemModel loteItem, ImportadorDadosXml xml,
      LoteModel lote, String xmlEvetno , Integer periodoApuracao, Conexao conexao) {
    loteItem.setLote(lote);
    loteItem.setTipoEnvio(xml.getTipoEnvio());
    loteItem.setDataCriacao(xml.getDhRecepcao());
    loteItem.setStatusRetorno(xml.getDescricaoRetorno());
    loteItem.setNumeroRecibo(xml.getNrRecibo());
    loteItem.setIdentificacaoArquivo(xml.getIdEvento());
    loteItem.setXmlArquivo(xmlEvetno);
    loteItem.setPeriodoApuracao(periodoApuracao);
    return conexao.atualizar(loteItem);
  }

  /**
   * The recibo counterpart of the update: the creation date becomes the processing time, and the
   * receipt number and event id come from the recibo.
   */
  public static LoteItemModel atualizarLoteItem(LoteItemModel loteItem, ImportadorReciboBase recibo, LoteModel lote, String xmlEvetno, Integer periodoApuracao, Conexao conexao) {
    loteItem.setLote(lote);
    loteItem.setTipoEnvio(recibo.getTipoEnvio());
    loteItem.setDataCriacao(recibo.getDhProcessamento());
    loteItem.setStatusRetorno(recibo.getDescricaoRetorno());
    loteItem.setNumeroRecibo(recibo.getNrRecibo());
    loteItem.setIdentificacaoArquivo(recibo.getId());
    loteItem.setXmlArquivo(xmlEvetno);
    loteItem.setPeriodoApuracao(periodoApuracao);
    return conexao.atualizar(loteItem);
  }

  /**
   * Returns null for a null item. Otherwise it deletes each error row and clears the list, but it
   * does not save the item itself, so the caller must follow with an update, as atualizarLoteItem
   * does in the recibo path.
   */
  public static LoteItemModel limparErrosLoteItem(LoteItemModel loteItem, Conexao conexao) {
    if(loteItem == null) {
      return null;
    }

    loteItem.getErrosLoteItem().stream().forEach(erro -> conexao.excluir(erro));
    loteItem.setErrosLoteItem(null);
    return loteItem;
  }

  /**
   * A null or empty result is a no-op; otherwise each pending entry for the event, send type, id
   * and client is deleted one at a time, whatever its receipt.
   */
  private static void excluirPendencia(ImportadorDadosXml xml, UUID idArquivo, BigInteger idRegistro, UUID idCliente, ImportadorXmlPersistence persistence, Conexao conexao) {
    List<PendenciaModel> pendencias;

    if(idArquivo != null) {
      pendencias = persistence.buscarPendenciaPeloEventoTipoEnvioIdArquivo(xml.getEventoEsocial(), xml.getTipoEnvio(), idArquivo, idCliente);
    } else {
      pendencias = persistence.buscarPendenciaPeloEventoTipoEnvioIdRegistro(xml.getEventoEsocial(), xml.getTipoEnvio(), idRegistro, idCliente);
    }

    if(pendencias == null || pendencias.isEmpty()) {
      return;
    }

    pendencias.stream().forEach(pendencia -> conexao.excluir(pendencia));
  }

  /**
   * Same deletion as the XML version, with the event and send type read from the download.
   */
  private static void excluirPendencia(DownloadArquivoXml downloadXml, UUID idArquivo, BigInteger idRegistro, UUID idCliente, ImportadorXmlPersistence persistence, Conexao conexao) {
    List<PendenciaModel> pendencias;

    if(idArquivo != null) {
      pendencias = persistence.buscarPendenciaPeloEventoTipoEnvioIdArquivo(downloadXml.getEvento(), downloadXml.getTipoEnvio(), idArquivo, idCliente);
    } else {
      pendencias = persistence.buscarPendenciaPeloEventoTipoEnvioIdRegistro(downloadXml.getEvento(), downloadXml.getTipoEnvio(), idRegistro, idCliente);
    }

    if(pendencias == null || pendencias.isEmpty()) {
      return;
    }

    pendencias.stream().forEach(pendencia -> conexao.excluir(pendencia));
  }

  /**
   * Same deletion, with the event taken from the evento argument and the send type taken from the
   * recibo.
   */
  private static void excluirPendencia(ImportadorReciboBase recibo, ArquivoEsocial evento, UUID idArquivo, BigInteger idRegistro, UUID idCliente, ImportadorXmlPersistence persistence, Conexao conexao) {
    List<PendenciaModel> pendencias;

    if(idArquivo != null) {
      pendencias = persistence.buscarPendenciaPeloEventoTipoEnvioIdArquivo(evento, recibo.getTipoEnvio(), idArquivo, idCliente);
    } else {
      pendencias = persistence.buscarPendenciaPeloEventoTipoEnvioIdRegistro(evento, recibo.getTipoEnvio(), idRegistro, idCliente);
    }

    if(pendencias == null || pendencias.isEmpty()) {
      return;
    }

    pendencias.stream().forEach(pendencia -> conexao.excluir(pendencia));
  }
}
