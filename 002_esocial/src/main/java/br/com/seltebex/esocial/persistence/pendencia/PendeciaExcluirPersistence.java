/*
 * Deletes the pending items (PendenciaModel) of a client for one eSocial file type, matched either
 * by file id or by record id. The two public overloads each fill one id and pass null for the
 * other into a private method that builds the query, loads the matches and deletes them one by one
 * through the shared Conexao.
 */
package br.com.seltebex.esocial.persistence.pendencia;

import br.com.seltebex.dao.Conexao;
import br.com.seltebex.dao.ConsultaComParametros;
import br.com.seltebex.esocial.model.lote.ArquivoEsocial;
import br.com.seltebex.esocial.model.lote.PendenciaModel;

import java.math.BigInteger;
import java.util.List;
import java.util.UUID;

public class PendeciaExcluirPersistence {

    private Conexao conexao;

    public PendeciaExcluirPersistence(Conexao conexao) {
        this.conexao = conexao;
    }

    public void remover(final ArquivoEsocial tipoEnvio, final BigInteger idRegistro,
            final UUID idCliente) {
        remover(tipoEnvio, null, idRegistro, idCliente);
    }

    public void remover(final ArquivoEsocial tipoEnvio, final UUID idArquivo,
            final UUID idCliente) {
        remover(tipoEnvio, idArquivo, null, idCliente);
    }

    /**
     * With both optional ids null, only the client and type filters apply, so every pending item
     * of that type for the client is removed; each overload fills one id, but a caller passing
     * null for it widens the match the same way.
     */
    private void remover(final ArquivoEsocial tipoEnvio, final UUID idArquivo,
            final BigInteger idRegistro, final UUID idCliente) {
        final ConsultaComParametros consulta = new ConsultaComParametros();
        consulta.concatenar(" SELECT pendencia ");
        consulta.concatenar(" FROM PendenciaModel pendencia ");
        consulta.concatenar(" WHERE pendencia.idCliente = :idCliente ");
        consulta.concatenar(" AND pendencia.arquivo = :tipoEnvio ");
        if (idArquivo != null) {
            consulta.concatenar(" AND pendencia.idArquivo = :idArquivo ");
            consulta.adicionarParametro("idArquivo", idArquivo);
        }
        if (idRegistro != null) {
            consulta.concatenar(" AND pendencia.idRegistro = :idRegistro ");
            consulta.adicionarParametro("idRegistro", idRegistro);
        }
        consulta.adicionarParametro("idCliente", idCliente);
        consulta.adicionarParametro("tipoEnvio", tipoEnvio);
        List<PendenciaModel> pendencias = conexao.buscar(consulta);
        if (pendencias != null && !pendencias.isEmpty()) {
            pendencias.stream().forEach(pendencia -> {
                conexao.excluir(pendencia);
            });
        }
    }
}
