/*
 * Builds and runs database-specific DDL for schema updates, choosing the syntax from the database
 * type given at construction. The dialect getters return SQL fragments padded with spaces for
 * concatenation. The column-altering methods build a statement and hand it to the shared
 * EsocialExecutor, while the checks query the connection directly. Making a column NOT NULL first
 * counts its nulls and stops before any ALTER runs. Unsupported database types raise
 * RuntimeException.
 */
package br.com.seltebex.esocial.model.atualizador.core;

import br.com.seltebex.esocial.model.atualizador.core.atualizacao.EsocialExecutor;
import br.com.seltebex.utils.configuracao.TpSgdbType;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

public class DdlUtil {
	private final Connection conexao;
	private final EsocialExecutor executor;
	private final TpSgdbType tpSgdb;

	public DdlUtil(Connection conexao, EsocialExecutor executor, TpSgdbType tpSgdb) {
		this.conexao = conexao;
		this.executor = executor;
		this.tpSgdb = tpSgdb;
	}

	public void dropColumn(String tabela, String campo) {
		StringBuilder sql = new StringBuilder();

		// Only PostgreSQL is handled here, so an Oracle database also reaches the exception.
		if (tpSgdb.equals(TpSgdbType.POSTGRESQL)) {
			sql.append("ALTER TABLE " + tabela + " DROP COLUMN " + campo + ";");
			executor.executar(sql);
		} else {
			throw new RuntimeException("SGBD inesperado: [" + tpSgdb + "]");
		}
	}

	public String getBlob() {
		if (tpSgdb.equals(TpSgdbType.POSTGRESQL)) {
			return " OID ";
		} else if (tpSgdb.equals(TpSgdbType.ORACLE)) {
			return " BLOB ";
		}
		throw new RuntimeException("SGBD inesperado: [" + tpSgdb + "]");
	}

	public String getText() {
		if (tpSgdb.equals(TpSgdbType.POSTGRESQL)) {
			return " TEXT ";
		} else if (tpSgdb.equals(TpSgdbType.ORACLE)) {
			return " CLOB ";
		}
		throw new RuntimeException("SGBD inesperado: [" + tpSgdb + "]");
	}

	public String getUUID() {
		// Both databases use a 36-character VARCHAR, the length of a UUID's hyphenated text form.
		if (tpSgdb.equals(TpSgdbType.POSTGRESQL)) {
			return " VARCHAR(36) ";
		} else if (tpSgdb.equals(TpSgdbType.ORACLE)) {
			return " VARCHAR(36) ";
		}
		throw new RuntimeException("SGBD inesperado: [" + tpSgdb + "]");
	}

	public void setarCampoComoNaoNulo(String tabela, String campo) {
		// Runs before the ALTER is built, so a column holding nulls stops the update with a
		// readable message instead of a database error.
		validarSePodeSerNotNull(tabela, campo);

		StringBuilder sql = new StringBuilder();
		if (tpSgdb.equals(TpSgdbType.POSTGRESQL)) {
			// The trailing semicolon is harmless because the executor splits on ';' and drops
			// empty pieces.
			sql.append("ALTER TABLE " + tabela.toUpperCase() + " ALTER COLUMN " + campo.toUpperCase() + " SET NOT NULL; ");
		} else if (tpSgdb.equals(TpSgdbType.ORACLE)) {
			sql.append("ALTER TABLE " + tabela.toUpperCase() + " MODIFY ( " + campo.toUpperCase() + " NOT NULL) ");
		} else {
			throw new RuntimeException("SGBD inesperado: [" + tpSgdb + "]");
		}
		executor.executar(sql);
	}
	
	public void setarCampoComoPermiteNulo(String tabela, String campo) {
		StringBuilder sql = new StringBuilder();
		if (tpSgdb.equals(TpSgdbType.POSTGRESQL)) {
			sql.append("ALTER TABLE " + tabela.toUpperCase() + " ALTER COLUMN " + campo.toUpperCase() + " DROP NOT NULL; ");
		} else if (tpSgdb.equals(TpSgdbType.ORACLE)) {
			sql.append("ALTER TABLE " + tabela.toUpperCase() + " MODIFY ( " + campo.toUpperCase() + " NULL) ");
		} else {
			throw new RuntimeException("SGBD inesperado: [" + tpSgdb + "]");
		}
		executor.executar(sql);
	}

	private void  validarSePodeSerNotNull(String tabela, String campo) {
		Long contagemDeNulos = null;
		StringBuilder sql = new StringBuilder();
		sql.append(" SELECT COUNT(*) FROM " + tabela + " WHERE " + campo + " IS NULL ");

		try(PreparedStatement prep = conexao.prepareStatement(sql.toString())){
			try(ResultSet res = prep.executeQuery()){
				if (res.next()) {
					contagemDeNulos = res.getLong(1);
				}
			}
		} catch (SQLException e) {
			throw new RuntimeException(e);
		}if (contagemDeNulos == null || contagemDeNulos <= 0)
			return;

		// Reached only when the count is above zero, for example 3 null rows; a missing row or a
		// zero count returned earlier.
		String erro = ("Impossível tornar "+tabela.toUpperCase()+"."+campo.toUpperCase()+" não nulo: há valores nulos no campo");
		System.err.println(erro);
		throw new RuntimeException(erro);
	}

	public boolean ehBancoPostgres() {
		return tpSgdb.equals(TpSgdbType.POSTGRESQL);
	}

	public boolean ehBancoOracle() {
		return tpSgdb.equals(TpSgdbType.ORACLE);
	}

	/**
	 * Spaces on both sides let the result sit between other fragments without extra padding;
	 * Oracle takes only a space where PostgreSQL takes the COLUMN keyword.
	 */
	public String getAddColumn() {
		if (tpSgdb.equals(TpSgdbType.POSTGRESQL)) {
			return " COLUMN ";
		} else if (tpSgdb.equals(TpSgdbType.ORACLE)) {
			return " ";
		}
		throw new RuntimeException("SGBD inesperado: [" + tpSgdb + "]");
	}

	/**
	 * On Oracle both this and varcharToBinary2 yield just a space, leaving the surrounding
	 * expression unchanged. On PostgreSQL this one gives the quote_literal function name and the
	 * other a ::bytea cast suffix.
	 */
	public String varcharToBinary() {
		if (tpSgdb.equals(TpSgdbType.POSTGRESQL)) {
			return " quote_literal";
		} else if (tpSgdb.equals(TpSgdbType.ORACLE)) {
			return " "; 
		}
		throw new RuntimeException("SGBD inesperado: [" + tpSgdb + "]");
	}

	public String varcharToBinary2() {
		if (tpSgdb.equals(TpSgdbType.POSTGRESQL)) {
			return "::bytea ";
		} else if (tpSgdb.equals(TpSgdbType.ORACLE)) {
			return " "; 
		}
		throw new RuntimeException("SGBD inesperado: [" + tpSgdb + "]");
	}

	/**
	 * 
	 * @return a expressão de data a ser usada em um insert para a data informada
	 */
	public String getDataInsert(String data) {
		// The caller supplies the literal with its quotes; for example, a quoted YYYY-MM-DD string
		// passes unchanged to PostgreSQL and is wrapped in TO_TIMESTAMP for Oracle.
		if (tpSgdb.equals(TpSgdbType.POSTGRESQL)) {
			return data;
		} else if (tpSgdb.equals(TpSgdbType.ORACLE)) {
			return "TO_TIMESTAMP(" + data + ", 'YYYY-MM-DD')";
		}
		throw new RuntimeException("SGBD inesperado: [" + tpSgdb + "]");
	}

	public Boolean existeTabela(String tabela) {
		int contagem = 0;

		StringBuilder sql = new StringBuilder();
		// Both sides are upper-cased, so the match ignores case; PostgreSQL searches tables in
		// every schema the user can access, while Oracle's USER_TABLES covers only the current
		// user's tables.
		if (tpSgdb.equals(TpSgdbType.POSTGRESQL)) {
			sql.append("SELECT COUNT(*) CONT FROM INFORMATION_SCHEMA.TABLES WHERE UPPER(TABLE_NAME) = ?");
		} else if (tpSgdb.equals(TpSgdbType.ORACLE)) {
			sql.append("SELECT COUNT(*) CONT FROM USER_TABLES WHERE UPPER(TABLE_NAME) = ?");
		} else {
			throw new RuntimeException("SGBD inesperado: [" + tpSgdb + "]");
		}

		try(PreparedStatement prep = conexao.prepareStatement(sql.toString())){
			prep.setString(1, tabela.toUpperCase());
			try(ResultSet res = prep.executeQuery()){
				if (res.next()) {
					contagem = res.getInt("CONT");
				}
			}
		} catch (SQLException e) {
			throw new RuntimeException(e);
		}
		// Returns false when no row or a zero count comes back, and never returns null.
		return (contagem > 0);
	}
}
