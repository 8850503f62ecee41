/*
 * Data access used while importing eSocial XML. It looks up batch items, batches, pending records
 * and periodic groupers for one client, reads the client's highest batch sequence, and deletes
 * receipt-less batch items together with their error rows. Each method builds HQL in a
 * ConsultaComParametros and runs it through the shared Conexao. The public pairs that take either
 * idArquivo or idRegistro pass the other as null to one private builder, which adds a condition
 * only for each non-null id.
 */
package br.com.seltebex.esocial.persistence.importador.xml;

import br.com.seltebex.dao.Conexao;
import br.com.seltebex.dao.ConsultaComParametros;
import br.com.seltebex.esocial.model.lote.ArquivoEsocial;
import br.com.seltebex.esocial.model.lote.ErroLoteItemModel;
import br.com.seltebex.esocial.model.lote.LoteItemModel;
import br.com.seltebex.esocial.model.lote.LoteModel;
import br.com.seltebex.esocial.model.lote.PendenciaModel;
import br.com.seltebex.esocial.model.lote.TipoEnvio;
import br.com.seltebex.esocial.model.periodico.PeriodicoAgrupadorModel;

import java.math.BigInteger;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;

public class ImportadorXmlPersistence {

    private Conexao conexao;

    public ImportadorXmlPersistence(Conexao conexao) {
        this.conexao = conexao;
    }

    /**
     * Several items can share a receipt, so results are ordered newest first and only the first is
     * returned. Items whose statusRetorno is not in the listed texts are ignored even when the
     * receipt matches.
     */
    public LoteItemModel buscarLoteItemPeloNumeroRecibo(String numeroRecibo, ArquivoEsocial evento, UUID idCliente) {

        ConsultaComParametros consulta = new ConsultaComParametros();
        consulta.concatenar(" SELECT loteItem ");
        consulta.concatenar(" FROM LoteItemModel loteItem ");
        consulta.concatenar(" WHERE loteItem.numeroRecibo = :numeroRecibo ");
        consulta.concatenar(" AND loteItem.arquivo = :evento ");
        consulta.concatenar(" AND loteItem.lote.idCliente = :idCliente ");
        consulta.concatenar(" AND loteItem.statusRetorno IN( :statusRetorno ) ");
        consulta.concatenar(" ORDER BY loteItem.dataCriacao DESC ");
        consulta.adicionarParametro("numeroRecibo", numeroRecibo);
        consulta.adicionarParametro("evento", evento);
        consulta.adicionarParametro("idCliente", idCliente);
        // The list is bound to the IN clause as one collection parameter, so statuses can be added
        // here without changing the query text.
        consulta.adicionarParametro("statusRetorno",
                Arrays.asList("201 - Sucesso.", "202 - Sucesso com advert\u00eancia.", "202 - Sucesso com advertncia."));

        return (LoteItemModel) conexao.buscarPrimeiroResultado(consulta);
    }

    /**
     * Searches by idRegistro only, with idArquivo passed as null.
     */
    public LoteItemModel buscarLoteItemPeloEventoTipoEnvioIdRegistroExcluindoNumeroRecido(ArquivoEsocial evento,
            TipoEnvio tipoEnvio, BigInteger idRegistro, String numeroRecibo, UUID idCliente) {
        return buscarLoteItemPeloEventoTipoEnvioIdArquivoOuIdRegistroExcluindoNumeroRecido(evento, tipoEnvio, null,
                idRegistro, numeroRecibo, idCliente);
    }

    /**
     * Searches by idArquivo only, with idRegistro passed as null.
     */
    public LoteItemModel buscarLoteItemPeloEventoTipoEnvioIdArquivoExcluindoNumeroRecido(ArquivoEsocial evento,
            TipoEnvio tipoEnvio, UUID idArquivo, String numeroRecibo, UUID idCliente) {
        return buscarLoteItemPeloEventoTipoEnvioIdArquivoOuIdRegistroExcluindoNumeroRecido(evento, tipoEnvio, idArquivo,
                null, numeroRecibo, idCliente);
    }

    /**
     * When both ids are null, only event, send type and client restrict the match.
     */
    private LoteItemModel buscarLoteItemPeloEventoTipoEnvioIdArquivoOuIdRegistroExcluindoNumeroRecido(
            ArquivoEsocial evento, TipoEnvio tipoEnvio, UUID idArquivo, BigInteger idRegistro, String numeroRecibo, UUID idCliente) {

        ConsultaComParametros consulta = new ConsultaComParametros();
        consulta.concatenar(" SELECT loteItem ");
        consulta.concatenar(" FROM LoteItemModel loteItem ");
        consulta.concatenar(" WHERE loteItem.arquivo = :evento ");
        consulta.concatenar(" AND loteItem.tipoEnvio = :tipoEnvio ");

        if (idArquivo != null) {
            consulta.concatenar(" AND loteItem.idArquivo = :idArquivo ");
            consulta.adicionarParametro("idArquivo", idArquivo);
        }
        if (idRegistro != null) {
            consulta.concatenar(" AND loteItem.idRegistro = :idRegistro ");
            consulta.adicionarParametro("idRegistro", idRegistro);
        }

        // With a receipt given, items holding that same receipt are excluded. Under SQL comparison
        // rules, rows whose numeroRecibo is null also fail the <> test and drop out. With a null
        // numeroRecibo, the condition is omitted and items with no receipt can match.
        if (numeroRecibo != null) {
            consulta.concatenar(" AND loteItem.numeroRecibo <> :numeroRecibo ");
            consulta.adicionarParametro("numeroRecibo", numeroRecibo);
        }

        consulta.concatenar(" AND loteItem.lote.idCliente = :idCliente ");
        consulta.adicionarParametro("evento", evento);
        consulta.adicionarParametro("tipoEnvio", tipoEnvio);
        consulta.adicionarParametro("idCliente", idCliente);
        // The single result is cast to LoteItemModel, so the entity selected above must stay
        // loteItem.
        return (LoteItemModel) conexao.buscarResultadoUnico(consulta);
    }

    /**
     * Matches on protocol number within the client only, so equal protocol numbers under different
     * clients do not collide.
     */
    public LoteModel buscarLotePeloNrProtocolo(String numeroProtocolo, UUID idCliente) {
        ConsultaComParametros consulta = new ConsultaComParametros();
        consulta.concatenar(" SELECT lote ");
        consulta.concatenar(" FROM LoteModel lote ");
        consulta.concatenar(" WHERE lote.idCliente = :idCliente ");
        consulta.concatenar(" AND lote.numeroProtocolo = :numeroProtocolo ");
        consulta.adicionarParametro("idCliente", idCliente);
        consulta.adicionarParametro("numeroProtocolo", numeroProtocolo);
        return (LoteModel) conexao.buscarResultadoUnico(consulta);
    }


    /**
     * COALESCE turns the empty case into 0, so a client with no batches yields 0 rather than null.
     * The cast to Integer relies on that.
     */
    public Integer buscarUltimaSequenciaDoLotePorIdCliente(UUID idCliente) {

        ConsultaComParametros consulta = new ConsultaComParametros();
        consulta.concatenar(" SELECT COALESCE(MAX(lote.sequenciaLote), 0) ");
        consulta.concatenar(" FROM LoteModel lote ");
        consulta.concatenar(" WHERE lote.idCliente = :idCliente ");
        consulta.adicionarParametro("idCliente", idCliente);

        return (Integer) conexao.buscarResultadoUnico(consulta);
    }

    /**
     * Searches by idRegistro only, with idArquivo passed as null.
     */
    public List<PendenciaModel> buscarPendenciaPeloEventoTipoEnvioIdRegistro(ArquivoEsocial evento,
            TipoEnvio tipoEnvio, BigInteger idRegistro, UUID idCliente) {
        return buscarPendenciaPeloEventoTipoEnvioIdArquivoOuIdRegistro(evento, tipoEnvio, null, idRegistro, idCliente);
    }

    /**
     * Searches by idArquivo only, with idRegistro passed as null.
     */
    public List<PendenciaModel> buscarPendenciaPeloEventoTipoEnvioIdArquivo(ArquivoEsocial evento,
            TipoEnvio tipoEnvio, UUID idArquivo, UUID idCliente) {
        return buscarPendenciaPeloEventoTipoEnvioIdArquivoOuIdRegistro(evento, tipoEnvio, idArquivo, null, idCliente);
    }

    /**
     * Returns every matching pending record, not just one. Null ids add no condition, as in the
     * batch item search.
     */
    @SuppressWarnings("unchecked")
    private List<PendenciaModel> buscarPendenciaPeloEventoTipoEnvioIdArquivoOuIdRegistro(ArquivoEsocial evento,
            TipoEnvio tipoEnvio, UUID idArquivo, BigInteger idRegistro, UUID idCliente) {

        ConsultaComParametros consulta = new ConsultaComParametros();
        consulta.concatenar(" SELECT pendencia ");
        consulta.concatenar(" FROM PendenciaModel pendencia ");
        consulta.concatenar(" WHERE pendencia.arquivo = :evento ");
        consulta.concatenar(" AND pendencia.tipoEnvio = :tipoEnvio ");

        if (idArquivo != null) {
            consulta.concatenar(" AND pendencia.idArquivo = :idArquivo ");
            consulta.adicionarParametro("idArquivo", idArquivo);
        }
        if (idRegistro != null) {
            consulta.concatenar(" AND pendencia.idRegistro = :idRegistro ");
            consulta.adicionarParametro("idRegistro", idRegistro);
        }

        consulta.concatenar(" AND pendencia.idCliente = :idCliente ");
        consulta.adicionarParametro("evento", evento);
        consulta.adicionarParametro("tipoEnvio", tipoEnvio);
        consulta.adicionarParametro("idCliente", idCliente);

        return conexao.buscar(consulta);
    }

    /**
     * Groupers with a dataExclusao are treated as removed and never returned. The rest must match
     * client, event, CPF and integer period.
     */
    public PeriodicoAgrupadorModel buscarAgrupadorPeloCpfPerApur(String cpf, Integer periodoApuracao,
            ArquivoEsocial evento, UUID idCliente) {

        ConsultaComParametros consulta = new ConsultaComParametros();
        consulta.concatenar(" SELECT agrupador ");
        consulta.concatenar(" FROM PeriodicoAgrupadorModel agrupador ");
        consulta.concatenar(" WHERE agrupador.dataExclusao IS NULL ");
        consulta.concatenar(" AND agrupador.idCliente = :idCliente ");
        consulta.concatenar(" AND agrupador.evento = :evento ");
        consulta.concatenar(" AND agrupador.cpf = :cpf ");
        consulta.concatenar(" AND agrupador.periodoApuracao = :periodoApuracao ");
        consulta.adicionarParametro("idCliente", idCliente);
        consulta.adicionarParametro("evento", evento);
        consulta.adicionarParametro("cpf", cpf);
        consulta.adicionarParametro("periodoApuracao", periodoApuracao);
        return (PeriodicoAgrupadorModel) conexao.buscarResultadoUnico(consulta);

    }

    public PeriodicoAgrupadorModel buscarAgrupadorPeloCpfPerApur(String cpf, String periodoApuracao,
            ArquivoEsocial evento, UUID idCliente) {
        // Every hyphen is removed before parsing, so "12-34" becomes 1234. A null period throws
        // NullPointerException, and any other non-digit left in the text makes parseInt throw
        // NumberFormatException.
        periodoApuracao = periodoApuracao.replaceAll("-", "");
        Integer periodo = Integer.parseInt(periodoApuracao);
        return buscarAgrupadorPeloCpfPerApur(cpf, periodo, evento, idCliente);
    }

    /**
     * Loads the matching entities and removes them one by one through Conexao, rather than with a
     * bulk delete. Only items without a receipt for this client, event and send type are affected,
     * optionally narrowed by idArquivo and idRegistro.
     */
    @SuppressWarnings("unchecked")
    public void excluirLoteItemSemReciboMesmoEventoTipoEnvio(ArquivoEsocial evento, TipoEnvio tipoEnvio, UUID idArquivo,
            BigInteger idRegistro, UUID idCliente) {
        ConsultaComParametros consulta = new ConsultaComParametros();
        consulta.concatenar(" SELECT loteItem ");
        consulta.concatenar(" FROM LoteItemModel loteItem ");
        consulta.concatenar(" JOIN loteItem.lote lote ");
        consulta.concatenar(" WHERE loteItem.numeroRecibo IS NULL ");
        consulta.concatenar(" AND lote.idCliente = :idCliente ");
        consulta.concatenar(" AND loteItem.arquivo = :evento ");
        consulta.concatenar(" AND loteItem.tipoEnvio = :tipoEnvio ");
        consulta.adicionarParametro("idCliente", idCliente);
        consulta.adicionarParametro("evento", evento);
        consulta.adicionarParametro("tipoEnvio", tipoEnvio);

        if (idArquivo != null) {
            consulta.concatenar(" AND loteItem.idArquivo = :idArquivo ");
            consulta.adicionarParametro("idArquivo", idArquivo);
        }
        if (idRegistro != null) {
            consulta.concatenar(" AND loteItem.idRegistro = :idRegistro ");
            consulta.adicionarParametro("idRegistro", idRegistro);
        }

        // A null or empty result means nothing is deleted.
        List<LoteItemModel> itens = conexao.buscar(consulta);
        if (itens != null && !itens.isEmpty()) {
            itens.stream().forEach(item -> {
                // ErroLoteItemModel rows point to the item through loteItem, so they are removed
                // first and no error row is left referring to an item that has been deleted.
                excluirErroLoteItemPeloIdLoteItem(item.getIdLoteItem());
                conexao.excluir(item);
            });
        }

    }

    /**
     * Finds every error row joined to the given item id and deletes each one. With no matching
     * rows it does nothing.
     */
    @SuppressWarnings("unchecked")
    private void excluirErroLoteItemPeloIdLoteItem(UUID idLoteItem) {
        ConsultaComParametros consulta = new ConsultaComParametros();
        consulta.concatenar(" SELECT erroLoteItem ");
        consulta.concatenar(" FROM ErroLoteItemModel erroLoteItem ");
        consulta.concatenar(" JOIN erroLoteItem.loteItem loteItem ");
        consulta.concatenar(" WHERE loteItem.idLoteItem = :idLoteItem ");
        consulta.adicionarParametro("idLoteItem", idLoteItem);

        List<ErroLoteItemModel> erroItens = conexao.buscar(consulta);
        if (erroItens != null && !erroItens.isEmpty()) {
            erroItens.stream().forEach(erro -> conexao.excluir(erro));
        }
    }

}
