/*
 * Runs SQL statements on a single connection for the updater. StringBuilder input is split on
 * semicolons and sent as one JDBC batch, while String input runs as a single executeUpdate. Any
 * failure is rethrown as RuntimeException. It also offers a NOT NULL change that checks for nulls
 * first and detects Oracle from the connection metadata.
 */
package br.com.seltebex.esocial.model.atualizador.core.atualizacao;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

public class EsocialExecutor {
	private final Connection conexao;
	
	public EsocialExecutor(Connection conexao) {
		this.conexao = conexao;
	}
	
	public void executar(StringBuilder sql) {
		executaAtualizacaoEmLote(sql);
	}
	
	public void executarSemPontoVirgula(StringBuilder sql) {
		// The whole text goes as one statement, without splitting on semicolons, so it must hold a
		// single command.
		executar(sql.toString());
	}
	
	public int executar(String sql) {
		try(Statement stmt = conexao.createStatement()) {
			return stmt.executeUpdate(sql);
		}catch(Exception e) {
			throw new RuntimeException(e);
		}
		
	}

	@Override
	public boolean equals(Object obj) {
		// Calling equals on this type always throws, so instances must not be compared or used
		// anywhere equality is checked.
		throw new RuntimeException(EsocialExecutor.class.getName() + " não tem método equals(obj), você não queria dizer \"executar()\"?");
	}

	@Override
	public int hashCode() {
		return super.hashCode();
	}

	private void executaAtualizacaoEmLote(StringBuilder sql) {
		try(Statement stmt = conexao.createStatement()){
			// For example, "A; B;" yields "A" and " B"; blank pieces are skipped, and each piece
			// gets a trailing space before batching.
			String[] sqlArray = sql.toString().split(";");
			for(String s : sqlArray) {
				if(!s.trim().equals("")) {
					stmt.addBatch(s + " ");
				}
			}

			stmt.executeBatch();

		}catch(Exception e) {
			e.printStackTrace();
			throw new RuntimeException(e);
		}
	}

	private void validaSePodeSerNotNull(String tabela, String campo) {
		Long contagemDeNulos = null;
		StringBuilder sql = new StringBuilder();
		sql.append(" SELECT COUNT(*) FROM " + tabela + " WHERE " + campo + " IS NULL ");
		
		try(PreparedStatement prep = conexao.prepareStatement(sql.toString())){
			try(ResultSet res = prep.executeQuery()){
				if (res.next()) {
					contagemDeNulos = res.getLong(1);
				}
			}
		}catch(SQLException e) {
			throw new RuntimeException(e);
		}
		if(contagemDeNulos != null && contagemDeNulos > 0) {
			String erro = ("Impossível tornar "+tabela.toUpperCase()+"."+campo.toUpperCase()+" não nulo: há valores nulos no campo");
			System.err.println(erro);
			throw new RuntimeException(erro);
		}
	}

	public void setaCampoComoNaoNulo(String tabela, String campo) {
		validaSePodeSerNotNull(tabela, campo);

		StringBuilder sql = new StringBuilder();
		boolean oracle;
		try {
			// The database product name decides the syntax here, whereas DdlUtil relies on the
			// configured database type.
			oracle = conexao.getMetaData().getDatabaseProductName().toUpperCase().contains("ORACLE");
		} catch (SQLException e) {
			throw new RuntimeException(e);
		}
		if (oracle)
			sql.append("ALTER TABLE "+tabela.toUpperCase()+" MODIFY "+campo.toUpperCase()+" NOT NULL;");
		else
			sql.append("ALTER TABLE "+tabela.toUpperCase()+" ALTER COLUMN "+campo.toUpperCase()+" SET NOT NULL;");
		try {
			executar(sql);
		} catch (Exception e) {
			// ORA-01442: o campo já é NOT NULL
			if (!e.getMessage().contains("ORA-01442"))
				throw new RuntimeException(e);
		}
	}

	/**
	 * Same as executar(String) except that the update count is discarded.
	 */
	public void executaSemLote(String sql) {
		try (Statement stmt = conexao.createStatement()) {
			stmt.executeUpdate(sql.toString());
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}
}
