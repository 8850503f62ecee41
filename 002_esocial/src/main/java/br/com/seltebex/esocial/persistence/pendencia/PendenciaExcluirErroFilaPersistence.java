/*
 * Reads eSocial batch data scoped to one client: error rows of batch items, batch items with no
 * receipt number, and batches that have no items. Each method builds a ConsultaComParametros from
 * space-padded fragments so the pieces never run together, appends an extra filter and binds its
 * parameter only when the optional id is non-null, then hands the query to the shared Conexao. No
 * method here writes; all of them return lists from buscar or buscarSqlNativo.
 */
package br.com.seltebex.esocial.persistence.pendencia;

import br.com.seltebex.dao.Conexao;
import br.com.seltebex.dao.ConsultaComParametros;
import br.com.seltebex.esocial.model.lote.ArquivoEsocial;
import br.com.seltebex.esocial.model.lote.ErroLoteItemModel;
import br.com.seltebex.esocial.model.lote.LoteItemModel;
import br.com.seltebex.esocial.model.lote.LoteModel;
import br.com.seltebex.esocial.model.lote.TipoEnvio;

import java.math.BigInteger;
import java.util.List;
import java.util.UUID;

public class PendenciaExcluirErroFilaPersistence {

    private Conexao conexao;

    public PendenciaExcluirErroFilaPersistence(Conexao conexao) {
        this.conexao = conexao;
    }

    /**
     * Returns the errors attached to batch items of the given event for the client whose item has
     * a null numeroRecibo; with idArquivo and idRegistro both null it matches every such item of
     * that event, and giving either narrows it, e.g. idArquivo=X alone keeps only items whose
     * idArquivo is X.
     */
    public List<ErroLoteItemModel> buscarErroLoteItemComErroNoRegistro(final ArquivoEsocial evento,
            final UUID idArquivo, final BigInteger idRegistro, final UUID idCliente) {
        final ConsultaComParametros consulta = new ConsultaComParametros();
        consulta.concatenar(" SELECT erro ");
        consulta.concatenar(" FROM ErroLoteItemModel erro ");
        consulta.concatenar(" JOIN erro.loteItem loteItem ");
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
        return conexao.buscar(consulta);
    }

    /**
     * Same as buscarErroLoteItemComErroNoRegistro with one more mandatory filter on the item's
     * tipoEnvio, so its binding is always added.
     */
    public List<ErroLoteItemModel> buscarErroLoteItemComErroNoRegistroTipoEnvio(final ArquivoEsocial evento,
            final TipoEnvio tipoEnvio, final UUID idArquivo, final BigInteger idRegistro, final UUID idCliente) {
        final ConsultaComParametros consulta = new ConsultaComParametros();
        consulta.concatenar(" SELECT erro ");
        consulta.concatenar(" FROM ErroLoteItemModel erro ");
        consulta.concatenar(" JOIN erro.loteItem loteItem ");
        consulta.concatenar(" JOIN loteItem.lote lote ");
        consulta.concatenar(" WHERE lote.idCliente = :idCliente ");
        consulta.concatenar(" AND loteItem.arquivo = :evento ");
        consulta.concatenar(" AND loteItem.tipoEnvio = :tipoEnvio ");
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
        consulta.adicionarParametro("tipoEnvio", tipoEnvio);
        return conexao.buscar(consulta);
    }

    public List<LoteItemModel> buscarLoteItemComErroNoRegistro(final ArquivoEsocial evento,
            final UUID idArquivo, final BigInteger idRegistro, final UUID idCliente) {
        // Delegates with the flag off, so this overload always runs the entity query.
        return buscarLoteItemComErroNoRegistro(evento, idArquivo, idRegistro, idCliente, false);
    }

    /**
     * Returns receipt-less batch items of the event for the client, narrowed by the optional ids;
     * the flag picks between the entity query and a native SQL query over the loteitem and lote
     * tables, whose rows are mapped back to LoteItemModel.
     */
    public List<LoteItemModel> buscarLoteItemComErroNoRegistro(final ArquivoEsocial evento,
            final UUID idArquivo, final BigInteger idRegistro, final UUID idCliente, final boolean usarSqlNativoParaEvitarResultadoNaoUnico) {
        final ConsultaComParametros consulta = new ConsultaComParametros();
        // The native branch names tables and columns in lower case, so each later filter fragment
        // must use the naming that matches the branch chosen here.
        if (usarSqlNativoParaEvitarResultadoNaoUnico) {
            consulta.concatenar(" SELECT loteitem.* ");
            consulta.concatenar(" FROM loteitem ");
            consulta.concatenar(" JOIN lote ON lote.idlote = loteitem.idlote ");
            consulta.concatenar(" WHERE lote.idcliente = :idCliente ");
            consulta.concatenar(" AND loteitem.arquivo = :evento ");
            consulta.concatenar(" AND loteitem.numerorecibo IS NULL ");
        } else {
            consulta.concatenar(" SELECT loteItem ");
            consulta.concatenar(" FROM LoteItemModel loteItem ");
            consulta.concatenar(" JOIN loteItem.lote lote ");
            consulta.concatenar(" WHERE lote.idCliente = :idCliente ");
            consulta.concatenar(" AND loteItem.arquivo = :evento ");
            consulta.concatenar(" AND loteItem.numeroRecibo IS NULL ");
        }
        if (idArquivo != null) {
            consulta.concatenar(usarSqlNativoParaEvitarResultadoNaoUnico
                    ? " AND loteitem.idarquivo = :idArquivo "
                    : " AND loteItem.idArquivo = :idArquivo ");
            // In native mode the UUIDs are bound as their toString text and the event by name(),
            // while the entity query gets the typed objects; idRegistro stays a BigInteger in
            // both.
            consulta.adicionarParametro("idArquivo", usarSqlNativoParaEvitarResultadoNaoUnico ? idArquivo.toString() : idArquivo);
        }
        if (idRegistro != null) {
            consulta.concatenar(usarSqlNativoParaEvitarResultadoNaoUnico
                    ? " AND loteitem.idregistro = :idRegistro "
                    : " AND loteItem.idRegistro = :idRegistro ");
            consulta.adicionarParametro("idRegistro", idRegistro);
        }
        // Calling toString here means a null idCliente throws NullPointerException in native mode,
        // while the entity branch passes it on unchanged; the same holds for evento.name() on the
        // next line.
        consulta.adicionarParametro("idCliente", usarSqlNativoParaEvitarResultadoNaoUnico ? idCliente.toString() : idCliente);
        consulta.adicionarParametro("evento", usarSqlNativoParaEvitarResultadoNaoUnico ? evento.name() : evento);
        if (usarSqlNativoParaEvitarResultadoNaoUnico) {
            // The entity class tells buscarSqlNativo how to map the selected loteitem columns.
            return conexao.buscarSqlNativo(LoteItemModel.class, consulta);
        }
        return conexao.buscar(consulta);
    }

    /**
     * Entity-query counterpart of buscarLoteItemComErroNoRegistro that also requires a matching
     * tipoEnvio; it has no native option.
     */
    public List<LoteItemModel> buscarLoteItemComErroNoRegistroTipoEnvio(final ArquivoEsocial evento, final TipoEnvio tipoEnvio,
            UUID idArquivo, final BigInteger idRegistro, final UUID idCliente) {
        final ConsultaComParametros consulta = new ConsultaComParametros();
        consulta.concatenar(" SELECT loteItem ");
        consulta.concatenar(" FROM LoteItemModel loteItem ");
        consulta.concatenar(" JOIN loteItem.lote lote ");
        consulta.concatenar(" WHERE lote.idCliente = :idCliente ");
        consulta.concatenar(" AND loteItem.arquivo = :evento ");
        consulta.concatenar(" AND loteItem.tipoEnvio = :tipoEnvio ");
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
        consulta.adicionarParametro("tipoEnvio", tipoEnvio);
        return conexao.buscar(consulta);
    }

    /**
     * Returns the client's batches that own no batch item at all, found by a correlated NOT
     * EXISTS.
     */
    public List<LoteModel> buscarLoteSemLoteItem(final UUID idCliente) {
        final ConsultaComParametros consulta = new ConsultaComParametros();
        consulta.concatenar(" SELECT lote ");
        consulta.concatenar(" FROM LoteModel lote ");
        consulta.concatenar(" WHERE lote.idCliente = :idCliente ");
        // The subquery reaches each item's batch as lote2 and matches it to the outer lote by both
        // idCliente and idLote, so a batch counts as empty only if no item points at that exact
        // batch; the tabs in the fragments are plain whitespace to the parser.
        consulta.concatenar(" AND NOT EXISTS ( ");
        consulta.concatenar("    SELECT 1 ");
        consulta.concatenar("    FROM LoteItemModel loteItem ");
        consulta.concatenar(" \t JOIN loteItem.lote lote2 ");
        consulta.concatenar(" \t WHERE lote2.idCliente = lote.idCliente ");
        consulta.concatenar(" \t AND lote2.idLote = lote.idLote ");
        consulta.concatenar(" ) ");
        consulta.adicionarParametro("idCliente", idCliente);
        return conexao.buscar(consulta);
    }

    /**
     * Lists every batch item of the client that has no numeroRecibo, with no event or id filter.
     */
    public List<LoteItemModel> buscarTodosLotesItensComErro(final UUID idCliente) {
        final ConsultaComParametros consulta = new ConsultaComParametros();
        consulta.concatenar(" SELECT loteItem ");
        consulta.concatenar(" FROM LoteItemModel loteItem ");
        consulta.concatenar(" JOIN loteItem.lote lote ");
        consulta.concatenar(" WHERE loteItem.numeroRecibo IS NULL ");
        consulta.concatenar(" AND lote.idCliente = :idCliente ");
        consulta.adicionarParametro("idCliente", idCliente);
        return conexao.buscar(consulta);
    }

    /**
     * Returns the errors recorded for a single batch item by its idLoteItem; an id with no errors
     * matches no rows.
     */
    public List<ErroLoteItemModel> buscarErroLotesItens(final UUID idLoteItem) {
        final ConsultaComParametros consulta = new ConsultaComParametros();
        consulta.concatenar(" SELECT erro ");
        consulta.concatenar(" FROM ErroLoteItemModel erro ");
        consulta.concatenar(" JOIN erro.loteItem loteItem ");
        consulta.concatenar(" WHERE loteItem.idLoteItem = :idLoteItem ");
        consulta.adicionarParametro("idLoteItem", idLoteItem);
        return conexao.buscar(consulta);
    }
}
