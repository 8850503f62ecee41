package br.com.seltebex.esocial;

import br.com.seltebex.esocial.model.atualizador.core.ConexaoUtil;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.sql.Connection;
import java.sql.Statement;

/**
 * The test database (esocial_teste, from the tests' config.properties), emptied to the state a new
 * database has.
 */
public final class BancoDeTeste {

    private BancoDeTeste() {
    }

    /** Drops every table and leaves only the version tables of sql/versao.sql, at version 0. */
    public static void recriarVazio() throws Exception {
        String versaoSql;
        try (InputStream in = BancoDeTeste.class.getResourceAsStream("/sql/versao.sql")) {
            versaoSql = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        try (Connection conexao = new ConexaoUtil().pegarNovaConexaoJdbc(); Statement st = conexao.createStatement()) {
            st.execute("DROP SCHEMA public CASCADE");
            st.execute("CREATE SCHEMA public");
            st.execute(versaoSql);
            conexao.commit();
        }
    }
}
