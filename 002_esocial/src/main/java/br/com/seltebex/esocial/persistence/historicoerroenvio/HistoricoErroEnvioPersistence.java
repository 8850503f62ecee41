/*
 * Finds and flags LoteItemModel rows that have no receipt number. Each method builds HQL text and
 * named parameters in a ConsultaComParametros and runs it through the Conexao given to the
 * constructor. buscarEventosComErro lists the distinct event kinds among a client's receipt-less
 * items. buscarXmlsComErro returns those items, optionally narrowed by event and description text.
 * alterarEventoComErroParaHistorico marks matching items as history in one bulk update.
 */
package br.com.seltebex.esocial.persistence.historicoerroenvio;

import br.com.seltebex.dao.Conexao;
import br.com.seltebex.dao.ConsultaComParametros;
import br.com.seltebex.esocial.model.lote.ArquivoEsocial;
import br.com.seltebex.esocial.model.lote.LoteItemModel;
import br.com.seltebex.esocial.model.lote.TipoEnvio;

import java.math.BigInteger;
import java.util.List;
import java.util.UUID;

public class HistoricoErroEnvioPersistence {

    private Conexao conexao;

    public HistoricoErroEnvioPersistence(Conexao conexao) {
        this.conexao = conexao;
    }

    @SuppressWarnings("unchecked")
    public List<ArquivoEsocial> buscarEventosComErro(UUID idCliente) {
        ConsultaComParametros consulta = new ConsultaComParametros();
        consulta.concatenar(" SELECT DISTINCT loteItem.arquivo ");
        consulta.concatenar(" FROM LoteItemModel loteItem ");
        consulta.concatenar(" WHERE lote.idCliente = :idCliente ");
        consulta.concatenar(" AND loteItem.numeroRecibo IS NULL ");
        consulta.concatenar(" ORDER BY loteItem.arquivo ");
        consulta.adicionarParametro("idCliente", idCliente);
        return conexao.buscar(consulta);
    }

    @SuppressWarnings("unchecked")
    public List<LoteItemModel> buscarXmlsComErro(ArquivoEsocial evento, String descricao, UUID idCliente) {
        ConsultaComParametros consulta = new ConsultaComParametros();
        consulta.concatenar(" SELECT loteItem ");
        consulta.concatenar(" FROM LoteItemModel loteItem ");
        consulta.concatenar(" WHERE lote.idCliente = :idCliente ");
        consulta.concatenar(" AND loteItem.numeroRecibo IS NULL ");

        if (evento != null) {
            consulta.concatenar(" AND loteItem.arquivo = :evento ");
            consulta.adicionarParametro("evento", evento);
        }

        if (descricao != null) {
            consulta.concatenar(" AND UPPER(loteItem.descricao) LIKE :descricao ");
            // Both sides are upper-cased and the text is wrapped in wildcards, so "abc" becomes
            // "%ABC%" and matches any description containing it in any case.
            consulta.adicionarParametro("descricao", "%" + descricao.toUpperCase() + "%");
        }

        consulta.concatenar(" ORDER BY loteItem.dataCriacao ");
        consulta.adicionarParametro("idCliente", idCliente);
        return conexao.buscar(consulta);
    }

    /**
     * Runs as a single HQL UPDATE without loading entities. Rows match on event, send type,
     * missing receipt, historico false and, when given, idArquivo and idRegistro.
     */
    public void alterarEventoComErroParaHistorico(ArquivoEsocial evento, TipoEnvio tipoEnvio, UUID idArquivo,
            BigInteger idRegistro) {
        ConsultaComParametros consulta = new ConsultaComParametros();
        consulta.concatenar(" UPDATE LoteItemModel SET historico = :verdadeiro ");
        consulta.concatenar(" WHERE arquivo = :evento ");
        consulta.concatenar(" AND tipoEnvio = :tipoEnvio ");
        consulta.concatenar(" AND numeroRecibo IS NULL ");
        // Rows already flagged are skipped, so calling this again with the same arguments changes
        // nothing.
        consulta.concatenar(" AND historico = :falso ");

        if (idArquivo != null) {
            consulta.concatenar(" AND idArquivo = :idArquivo ");
            consulta.adicionarParametro("idArquivo", idArquivo);
        }

        if (idRegistro != null) {
            consulta.concatenar(" AND idRegistro = :idRegistro ");
            consulta.adicionarParametro("idRegistro", idRegistro);
        }

        // Every placeholder in the text, including the optional ones bound above, must have a
        // value before executarHql runs.
        consulta.adicionarParametro("verdadeiro", true);
        consulta.adicionarParametro("evento", evento);
        consulta.adicionarParametro("tipoEnvio", tipoEnvio);
        consulta.adicionarParametro("falso", false);
        conexao.executarHql(consulta);
    }

}
