/*
 * Opens JDBC connections for the updater. The no-argument overload reads the configuration
 * properties and passes them to the second overload. That overload puts user, password and a UTF-8
 * charset into the connection properties and loads the PostgreSQL or Oracle driver class for the
 * configured database type. It then connects to the configured URL with auto-commit turned off.
 */
package br.com.seltebex.esocial.model.atualizador.core;

import br.com.seltebex.utils.configuracao.ConfiguracaoDTO;
import br.com.seltebex.utils.configuracao.ConfiguracaoFactory;
import br.com.seltebex.utils.configuracao.TpSgdbType;

import java.nio.charset.StandardCharsets;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.util.Properties;

public class ConexaoUtil {
	private static final String ORG_POSTGRESQL_DRIVER = "org.postgresql.Driver";
	private static final String ORG_ORACLE_DRIVER = "oracle.jdbc.driver.OracleDriver";

	public Connection pegarNovaConexaoJdbc() {
		return pegarNovaConexaoJdbc(new ConfiguracaoFactory().lerConfigProperties());
	}

	public Connection pegarNovaConexaoJdbc(ConfiguracaoDTO configuracao) {
		Connection conexao = null;
		Properties connectionProps = new Properties();
		connectionProps.put("user", configuracao.getBdUsuario());
		connectionProps.put("password", configuracao.getBdSenha());
		connectionProps.put("charSet", StandardCharsets.UTF_8.name());

		// Any other database type skips explicit driver loading and relies on DriverManager
		// finding a driver for the URL.
		if (TpSgdbType.POSTGRESQL.equals(configuracao.getTpSgdb())) {
			try {
				Class.forName(ORG_POSTGRESQL_DRIVER);
			} catch (ClassNotFoundException e) {
				throw new RuntimeException("Classe: " + ORG_POSTGRESQL_DRIVER + " não encontrada");
			}
		} else if (TpSgdbType.ORACLE.equals(configuracao.getTpSgdb())) {
			try {
				Class.forName(ORG_ORACLE_DRIVER);
			} catch (ClassNotFoundException e) {
				throw new RuntimeException("Classe: " + ORG_ORACLE_DRIVER + " não encontrada");
			}
		}
		try {
			conexao = DriverManager.getConnection(configuracao.getBdUrl(), connectionProps);
			// With auto-commit off, nothing written through this connection persists until the
			// caller commits.
			conexao.setAutoCommit(false);
		} catch (SQLException e) {
			throw new RuntimeException("Erro ao tentar estabelecer uma conexão com o banco");
		}

		return conexao;
	}

}
