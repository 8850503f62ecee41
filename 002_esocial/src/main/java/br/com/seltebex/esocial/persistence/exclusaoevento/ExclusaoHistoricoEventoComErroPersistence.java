/*
 * Lists, without deleting anything, the records a caller would remove when clearing the error
 * history of an event: its pendencies and its batch items that got no receipt. Both methods take
 * idArquivo and idRegistro together and filter on each only when it is non-null. Passing both
 * narrows the match to both, and passing neither matches every record of that event for the
 * client.
 */
package br.com.seltebex.esocial.persistence.exclusaoevento;

import br.com.seltebex.dao.Conexao;
import br.com.seltebex.dao.ConsultaComParametros;
import br.com.seltebex.esocial.model.lote.ArquivoEsocial;
import br.com.seltebex.esocial.model.lote.LoteItemModel;
import br.com.seltebex.esocial.model.lote.PendenciaModel;

import java.math.BigInteger;
import java.util.List;
import java.util.UUID;

public class ExclusaoHistoricoEventoComErroPersistence {

    private Conexao conexao;

    public ExclusaoHistoricoEventoComErroPersistence(Conexao conexao) {
        this.conexao = conexao;
    }

    /**
     * Same filters as the pendency deletion in ExclusaoEventoPersistence, but the list is returned
     * for the caller to act on.
     */
    public List<PendenciaModel> buscarPendenciasParaExclusao(ArquivoEsocial evento, UUID idArquivo, BigInteger idRegistro, UUID idCliente) {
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
        return conexao.buscar(consulta);
    }

    /**
     * Returns the client's items for this event whose numeroRecibo is null, that is items not
     * accepted, reaching the client through the item's batch.
     */
    public List<LoteItemModel> buscarLoteItemComErroParaExclusao(ArquivoEsocial evento, UUID idArquivo, BigInteger idRegistro, UUID idCliente) {
        ConsultaComParametros consulta = new ConsultaComParametros();
        consulta.concatenar(" SELECT loteItem ");
        consulta.concatenar(" FROM LoteItemModel loteItem ");
        consulta.concatenar(" WHERE loteItem.lote.idCliente = :idCliente ");
        // Items holding a receipt are left out, so accepted submissions never appear in this list.
        consulta.concatenar(" AND loteItem.numeroRecibo IS NULL ");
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
        return conexao.buscar(consulta);
    }
}
