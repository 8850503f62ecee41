/*
 * Removes or checks the tracking records of one eSocial event: batches, batch items, the items'
 * errors and pendencies. Each operation has two public overloads, one keyed by the file id (UUID
 * idArquivo) and one by the record id (BigInteger idRegistro). Both delegate to a private method
 * that passes null for the other key. An item without numeroRecibo counts as not accepted and one
 * with a receipt as accepted. excluirLoteItemSemEnvio deletes each item's errors before the item
 * itself. excluirLoteVazio removes batches that no item references, so running it after item
 * deletion clears the batches that were emptied.
 */
package br.com.seltebex.esocial.persistence.exclusaoevento;

import br.com.seltebex.dao.Conexao;
import br.com.seltebex.dao.ConsultaComParametros;
import br.com.seltebex.esocial.model.lote.ArquivoEsocial;
import br.com.seltebex.esocial.model.lote.ErroLoteItemModel;
import br.com.seltebex.esocial.model.lote.LoteItemModel;
import br.com.seltebex.esocial.model.lote.LoteModel;
import br.com.seltebex.esocial.model.lote.PendenciaModel;

import java.math.BigInteger;
import java.util.List;
import java.util.UUID;

public class ExclusaoEventoPersistence {

    private Conexao conexao;

    public ExclusaoEventoPersistence(Conexao conexao) {
        this.conexao = conexao;
    }

    public LoteModel buscarLoteDoEventoSemSucesso(ArquivoEsocial evento, UUID idArquivo, UUID idCliente) {
        return buscarLoteDoEventoSemSucesso(evento, idArquivo, null, idCliente);
    }

    public LoteModel buscarLoteDoEventoSemSucesso(ArquivoEsocial evento, BigInteger idRegistro, UUID idCliente) {
        return buscarLoteDoEventoSemSucesso(evento, null, idRegistro, idCliente);
    }

    /**
     * Finds the batch holding a non-historical, receipt-less item for this event and key. The
     * result comes from buscarResultadoUnico, so more than one matching batch is not narrowed down
     * here.
     */
    private LoteModel buscarLoteDoEventoSemSucesso(ArquivoEsocial evento, UUID idArquivo, BigInteger idRegistro, UUID idCliente) {
        ConsultaComParametros consulta = new ConsultaComParametros();
        consulta.concatenar(" SELECT lote ");
        consulta.concatenar(" FROM LoteItemModel loteItem ");
        consulta.concatenar(" JOIN loteItem.lote lote ");
        consulta.concatenar(" WHERE loteItem.numeroRecibo IS NULL ");
        consulta.concatenar(" AND loteItem.arquivo = :evento ");
        consulta.concatenar(" AND lote.idCliente = :idCliente ");
        consulta.concatenar(" AND loteItem.historico = :historico ");
        // Each key adds its clause and its parameter together, only when non-null, so the bound
        // names always match the query text; the public overloads never pass both keys.
        if (idArquivo != null) {
            consulta.concatenar(" AND loteItem.idArquivo = :idArquivo ");
            consulta.adicionarParametro("idArquivo", idArquivo);
        }
        if (idRegistro != null) {
            consulta.concatenar(" AND loteItem.idRegistro = :idRegistro ");
            consulta.adicionarParametro("idRegistro", idRegistro);
        }
        consulta.adicionarParametro("evento", evento);
        consulta.adicionarParametro("idCliente", idCliente);
        // Historical items are excluded from this lookup only; the deletion methods below do not
        // filter on historico.
        consulta.adicionarParametro("historico", false);

        return (LoteModel) conexao.buscarResultadoUnico(consulta);
    }

    public void excluirPendencia(ArquivoEsocial evento, BigInteger idRegistro, UUID idCliente) {
        excluirPendencia(evento, null, idRegistro, idCliente);
    }

    public void excluirPendencia(ArquivoEsocial evento, UUID idArquivo, UUID idCliente) {
        excluirPendencia(evento, idArquivo, null, idCliente);
    }

    /**
     * Deletes every pendency that matches, one call per row; no match leaves nothing to do.
     */
    private void excluirPendencia(ArquivoEsocial evento, UUID idArquivo, BigInteger idRegistro, UUID idCliente) {
        ConsultaComParametros consulta = new ConsultaComParametros();
        consulta.concatenar(" SELECT pendencia ");
        consulta.concatenar(" FROM PendenciaModel pendencia ");
        consulta.concatenar(" WHERE pendencia.idCliente = :idCliente ");
        consulta.concatenar(" AND pendencia.arquivo = :evento ");
        if (idArquivo != null) {
            consulta.concatenar(" AND pendencia.idArquivo = :idArquivo ");
            consulta.adicionarParametro("idArquivo", idArquivo);
        }
        if (idRegistro != null) {
            consulta.concatenar(" AND pendencia.idRegistro = :idRegistro ");
            consulta.adicionarParametro("idRegistro", idRegistro);
        }
        consulta.adicionarParametro("idCliente", idCliente);
        consulta.adicionarParametro("evento", evento);
        List<PendenciaModel> pendencias = conexao.buscar(consulta);

        // A null or empty result deletes nothing.
        if (pendencias != null && !pendencias.isEmpty()) {
            pendencias.stream().forEach(pendencia -> conexao.excluir(pendencia));
        }
    }

    public void excluirLoteItemSemEnvio(ArquivoEsocial evento, BigInteger idRegistro, UUID idCliente) {
        excluirLoteItemSemEnvio(evento, null, idRegistro, idCliente);
    }

    public void excluirLoteItemSemEnvio(ArquivoEsocial evento, UUID idArquivo, UUID idCliente) {
        excluirLoteItemSemEnvio(evento, idArquivo, null, idCliente);
    }

    /**
     * Deletes every item of the event that has no receipt, historical or not; items with a receipt
     * are kept.
     */
    private void excluirLoteItemSemEnvio(ArquivoEsocial evento, UUID idArquivo, BigInteger idRegistro, UUID idCliente) {
        ConsultaComParametros consulta = new ConsultaComParametros();
        consulta.concatenar(" SELECT loteItem ");
        consulta.concatenar(" FROM LoteItemModel loteItem ");
        consulta.concatenar(" JOIN loteItem.lote lote ");
        consulta.concatenar(" WHERE lote.idCliente = :idCliente ");
        consulta.concatenar(" AND loteItem.arquivo = :evento ");
        consulta.concatenar(" AND loteItem.numeroRecibo IS NULL ");
        if (idArquivo != null) {
            consulta.concatenar(" AND loteItem.idArquivo = :idArquivo ");
            consulta.adicionarParametro("idArquivo", idArquivo);
        }
        if (idRegistro != null) {
            consulta.concatenar(" AND loteItem.idRegistro = :idRegistro ");
            consulta.adicionarParametro("idRegistro", idRegistro);
        }
        consulta.adicionarParametro("idCliente", idCliente);
        consulta.adicionarParametro("evento", evento);
        List<LoteItemModel> itens = conexao.buscar(consulta);

        if (itens != null && !itens.isEmpty()) {
            itens.stream().forEach(item -> {
                // The item's error rows are removed first, since they point to the item through
                // erroLoteItem.loteItem.
                excluirErroLoteItem(item.getIdLoteItem());
                conexao.excluir(item);
            });
        }
    }

    /**
     * Deletes every error row tied to one batch item.
     */
    private void excluirErroLoteItem(UUID idLoteItem) {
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

    /**
     * Deletes each of the client's batches whose id appears in no LoteItemModel row. The subquery
     * is not limited to the client, so a batch counts as used if any item anywhere references it.
     */
    public void excluirLoteVazio(UUID idCliente) {
        ConsultaComParametros consulta = new ConsultaComParametros();
        consulta.concatenar(" SELECT lote ");
        consulta.concatenar(" FROM LoteModel lote ");
        consulta.concatenar(" WHERE lote.idCliente = :idCliente ");
        consulta.concatenar(" AND lote.idLote NOT IN ( ");
        consulta.concatenar(" \t SELECT loteItem.idLote ");
        consulta.concatenar(" \t FROM LoteItemModel loteItem ");
        consulta.concatenar(" ) ");
        consulta.adicionarParametro("idCliente", idCliente);
        List<LoteModel> lotes = conexao.buscar(consulta);

        if (lotes != null && !lotes.isEmpty()) {
            lotes.forEach(lote -> conexao.excluir(lote));
        }
    }

    /**
     * True when the event, for this record id, has at least one item that received a receipt.
     */
    public boolean verificarEventoComSuesso(ArquivoEsocial evento, BigInteger idRegistro, UUID idCliente) {
        return verificarEventoComSuesso(evento, null, idRegistro, idCliente);
    }

    public boolean verificarEventoComSuesso(ArquivoEsocial evento, UUID idArquivo, UUID idCliente) {
        return verificarEventoComSuesso(evento, idArquivo, null, idCliente);
    }

    /**
     * Returns true as soon as at least one matching item with a receipt exists; a null or empty
     * list gives false.
     */
    private boolean verificarEventoComSuesso(ArquivoEsocial evento, UUID idArquivo, BigInteger idRegistro, UUID idCliente) {
        ConsultaComParametros consulta = new ConsultaComParametros();
        consulta.concatenar(" SELECT loteItem ");
        consulta.concatenar(" FROM LoteItemModel loteItem ");
        // The path loteItem.lote.idCliente reaches the client through the item's batch without an
        // explicit JOIN.
        consulta.concatenar(" WHERE loteItem.lote.idCliente = :idCliente ");
        consulta.concatenar(" AND loteItem.numeroRecibo IS NOT NULL ");
        consulta.concatenar(" AND loteItem.arquivo = :evento ");
        if (idArquivo != null) {
            consulta.concatenar(" AND loteItem.idArquivo = :idArquivo ");
            consulta.adicionarParametro("idArquivo", idArquivo);
        }
        if (idRegistro != null) {
            consulta.concatenar(" AND loteItem.idRegistro = :idRegistro ");
            consulta.adicionarParametro("idRegistro", idRegistro);
        }
        consulta.adicionarParametro("idCliente", idCliente);
        consulta.adicionarParametro("evento", evento);
        List<LoteItemModel> loteItens = conexao.buscar(consulta);
        return loteItens != null && !loteItens.isEmpty();
    }

}
