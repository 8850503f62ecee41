/*
 * Keeps each client's system parameters in memory, keyed by client id. They are loaded from the
 * database on the first call that finds no instance, using the integration user. get reads only
 * from memory. The first set writes to the database in its own transaction and updates the map
 * after the commit. The second set stores defaults for a client that has none, on the caller's
 * connection.
 */
package br.com.seltebex.esocial.business.parametro;

import br.com.seltebex.autorizacao.util.constantes.UsuariosHardcode;
import br.com.seltebex.dao.Conexao;
import br.com.seltebex.esocial.model.parametro.ParametroSistemaModel;
import br.com.seltebex.esocial.persistence.parametro.ParametroSistemaPersistence;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class ParametroSistemaSingleston {

    /**
     * Wrapped with Collections.synchronizedMap, so single get and put calls from several threads
     * do not corrupt it.
     */
    private Map<UUID, ParametroSistemaModel> map;

    /**
     * Volatile, so a thread that sees a non-null instance also sees the map built by the thread
     * that created it.
     */
    private static volatile ParametroSistemaSingleston singleston = null;

    @SuppressWarnings("resource")
    private ParametroSistemaSingleston() {
        try (Conexao conexao = new Conexao(UsuariosHardcode.USUARIO_WS_INTEGRACAO)) {
            ParametroSistemaPersistence persistence = new ParametroSistemaPersistence(conexao);
            // The map is created before the query, so an empty or null result still leaves an
            // empty, usable map.
            map = Collections.synchronizedMap(new HashMap<>());

            List<ParametroSistemaModel> lista = persistence.buscarParametros();

            if (lista == null || lista.isEmpty()) {
                return;
            }

            for (ParametroSistemaModel parametro : lista) {
                map.put(parametro.getIdCliente(), parametro);
            }
        }
    }

    /**
     * Synchronized with a second null check, so several threads that find no instance at the same
     * time still build only one.
     */
    private static synchronized void inicializar() {
        if (singleston == null) {
            singleston = new ParametroSistemaSingleston();
        }
    }

    public static ParametroSistemaModel get(UUID idCliente) {
        if (idCliente == null) {
            return null;
        }

        if (singleston == null) {
            inicializar();
        }

        return singleston.map.get(idCliente);
    }

    /**
     * False both for a null client id and for a client with no parameters cached.
     */
    public static boolean isCorrecao106(UUID idCliente) {
        ParametroSistemaModel parametro = ParametroSistemaSingleston.get(idCliente);

        return parametro != null && parametro.isCorrecao106();
    }

    public static void set(ParametroSistemaModel parametro) throws Exception {
        if (parametro == null) {
            return;
        }

        if (singleston == null) {
            inicializar();
        }

        // The id of the cached record is copied into the new model, so the save targets the record
        // already stored for that client.
        ParametroSistemaModel parametroJaCadastrado = singleston.map.get(parametro.getIdCliente());

        if (parametroJaCadastrado != null) {
            parametro.setIdParametroSistema(parametroJaCadastrado.getIdParametroSistema());
        }

        try (Conexao conexao = new Conexao(UsuariosHardcode.USUARIO_WS_INTEGRACAO)) {
            ParametroSistemaPersistence persistence = new ParametroSistemaPersistence(conexao);

            conexao.beginTransaction();
            try {
                parametro = persistence.gravar(parametro);
                // The cache is only changed after gravar and the commit succeed.
                conexao.commitTransaction();
                singleston.map.put(parametro.getIdCliente(), parametro);
            } catch (Exception e) {
                conexao.rollbackTransaction();
                // The original exception is kept as the cause.
                throw new Exception(e);
            }
        }

    }

    /**
     * Does nothing when the client already has parameters cached. It uses the caller's connection
     * and opens no transaction and commits nothing, so the caller owns the transaction. The map is
     * updated right after gravar, before that commit.
     */
    public static void set(UUID idCliente, Conexao conexao) {
        if (idCliente == null) {
            return;
        }

        if (singleston == null) {
            inicializar();
        }

        ParametroSistemaModel parametro = singleston.map.get(idCliente);

        if (parametro != null) {
            return;
        }

        parametro = new ParametroSistemaModel();
        parametro.setNaoReceberFechamento(false);
        parametro.setNaoReceberReabertura(false);
        parametro.setTempoEsperaParaTeste(0L);
        parametro.setGravarXmlRetornoLote(false);
        // Error 989 handling is on by default, while the other flags default to off and the wait
        // time to 0.
        parametro.setTratarErro989(true);
        parametro.setCorrecao106(false);
        parametro.setIdCliente(idCliente);

        ParametroSistemaPersistence persistence = new ParametroSistemaPersistence(conexao);
        parametro = persistence.gravar(parametro);
        singleston.map.put(parametro.getIdCliente(), parametro);
    }

}
