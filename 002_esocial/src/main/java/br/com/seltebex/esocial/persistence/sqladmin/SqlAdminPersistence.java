/*
 * Runs SQL typed into an admin form and records every run in a LogSqlModel. Queries run on a new
 * JDBC connection from ConexaoUtil, and each result becomes a list of string rows whose first row
 * holds the column names. Updates run through the shared Conexao inside a transaction, and a
 * script with any semicolon is treated as several statements. Each of the three form paths ends
 * with gravarLog, which saves the log in a separate transaction after the operation's own commit
 * or rollback. SQL failures on the form paths are reported as warnings on the form's messages
 * rather than thrown.
 */
package br.com.seltebex.esocial.persistence.sqladmin;

import br.com.seltebex.dao.Conexao;
import br.com.seltebex.dao.ConsultaComParametros;
import br.com.seltebex.esocial.business.sqladmin.SqlAdminFormulario;
import br.com.seltebex.esocial.business.sqladmin.vo.SqlAdminLinhaVO;
import br.com.seltebex.esocial.model.atualizador.core.ConexaoUtil;
import br.com.seltebex.esocial.model.sqladmin.LogSqlModel;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class SqlAdminPersistence {

	private Conexao conexao;

	public SqlAdminPersistence(Conexao conexao) {
		this.conexao = conexao;
	}

	/**
	 * On SQLException, the header and any rows read before the failure are still set on the form.
	 * The log is written on both success and failure.
	 */
	public SqlAdminFormulario executarConsultaSql(SqlAdminFormulario formulario, LogSqlModel log) {

		List<SqlAdminLinhaVO> linhas = new ArrayList<>();

		// The connection is opened for this call only and closed by try-with-resources, apart from
		// the shared Conexao.
		try (var conn = new ConexaoUtil().pegarNovaConexaoJdbc()) {

			var stmt = conn.prepareStatement(formulario.getScriptExecucao());

			var rs = stmt.executeQuery();
			var rsmd = rs.getMetaData();

			// Adicionando a linha de cabeçalho
			List<String> cabecalho = new ArrayList<>();
			// JDBC column indexes start at 1, so the loop runs from 1 to getColumnCount inclusive.
			for (var i = 1; i <= rsmd.getColumnCount(); i++) {
				cabecalho.add(rsmd.getColumnName(i));
			}
			// The header always goes in first, so a query returning no rows still yields a one-row
			// list of column names.
			linhas.add(new SqlAdminLinhaVO(cabecalho));

			while (rs.next()) {

				// Para cada coluna na classe ResultSetMetaData
				List<String> linha = new ArrayList<>();
				for (var chave = 1; chave <= rsmd.getColumnCount(); chave++) {

					// Each listed type name is formatted the same way by formataResultSet. The
					// type name is upper-cased first, so "int4" matches too. Unlisted types such
					// as "BOOLEAN" become a placeholder that contains the type name.
					var tipo = rsmd.getColumnTypeName(chave);

					switch (tipo.toUpperCase()) {
					case "INTEGER":
						linha.add(formataResultSet(rs, chave));
						break;

					case "INT4":
						linha.add(formataResultSet(rs, chave));
						break;

					case "VARCHAR":
						linha.add(formataResultSet(rs, chave));
						break;

					case "VARCHAR2":
						linha.add(formataResultSet(rs, chave));
						break;

					case "NUMBER":
						linha.add(formataResultSet(rs, chave));
						break;

					case "TIMESTAMP":
						linha.add(formataResultSet(rs, chave));
						break;

					case "NUMERIC":
						linha.add(formataResultSet(rs, chave));
						break;

					case "DATE":
						linha.add(formataResultSet(rs, chave));
						break;

					case "CHAR":
						linha.add(formataResultSet(rs, chave));
						break;

					case "TIME":
						linha.add(formataResultSet(rs, chave));
						break;

					default:
						linha.add("[obj. não tratado: " + tipo + "]");
						break;
					}

				}
				linhas.add(new SqlAdminLinhaVO(linha));
			}

		} catch (SQLException e) {
			formulario.getEsMensagens().adicionarNovoAviso("<b>Erro ao executar operação.</b>" + "\n\r" + trataMsgErroException(e));
		}

		formulario.setLinhas(linhas);

		gravarLog(log);

		return formulario;
	}

	/**
	 * Expects a query that returns a column labelled QTDE and returns that value from the first
	 * row. It returns 0 when there is no row or a SQLException occurs, and JDBC's getInt also
	 * gives 0 for SQL NULL.
	 */
	public Integer quantidadeRegistroConsulta(String consulta) {

		try (var conn = new ConexaoUtil().pegarNovaConexaoJdbc()) {

			var stmt = conn.prepareStatement(consulta);

			var rs = stmt.executeQuery();

			while (rs.next()) {
				return rs.getInt("QTDE");
			}

		} catch (SQLException e) {
			e.getMessage();
		}
		return 0;
	}

	public SqlAdminFormulario executarAlteracaoSql(SqlAdminFormulario formulario, LogSqlModel log) {

		// Any semicolon, even a single trailing one as in "DELETE FROM t;", sends the script
		// through the statement-list path.
		if (formulario.getScriptExecucao().contains(";")) {
			formulario = executarListaAlteracao(formulario, log);
		} else {
			formulario = executarAlteracaoSimples(formulario, log);
		}

		return formulario;
	}

	public SqlAdminFormulario executarAlteracaoSimples(SqlAdminFormulario formulario, LogSqlModel log) {

		conexao.beginTransaction();

		try {

			var consulta = new ConsultaComParametros();
			consulta.concatenar(formulario.getScriptExecucao());

			// If the update throws, dadosAfetados keeps whatever value the caller set before this
			// call.
			log.setDadosAfetados(conexao.atualizarNativo(consulta));

			conexao.commitTransaction();

			formulario.getEsMensagens().adicionarNovoSucesso("Operação executada com sucesso.");

		} catch (Exception e) {
			conexao.rollbackTransaction();
			formulario.getEsMensagens().adicionarNovoAviso("Erro ao executar operação.");
		}

		gravarLog(log);

		return formulario;
	}

	public SqlAdminFormulario executarListaAlteracao(SqlAdminFormulario formulario, LogSqlModel log) {

		conexao.beginTransaction();
		// Reset so that the per-statement counts below add up from zero.
		log.setDadosAfetados(0);

		try {

			var quantidadeRegistros = 0;

			// The split is purely textual, so a semicolon inside a string literal also ends a
			// statement.
			for (var execucao : formulario.getScriptExecucao().split(";")) {

				// split never yields null, and it drops trailing empty strings. Empty pieces
				// therefore come only from adjacent or leading semicolons, as in "a;;b".
				if (execucao == null || execucao.equals("")) {
					continue;
				}

				var consulta = new ConsultaComParametros();
				consulta.concatenar(execucao);

				var retornoExecucao = conexao.atualizarNativo(consulta);
				// The log accumulates rows across statements; for example, statements touching 3
				// and 2 rows log 5.
				log.setDadosAfetados(log.getDadosAfetados() + retornoExecucao);
				quantidadeRegistros++;

				// After every 50 executed statements, the entity manager is flushed and cleared.
				// This detaches managed entities, so the persistence context does not keep growing
				// over a long script.
				if (quantidadeRegistros % 50 == 0) {
					conexao.getEntityManager().flush();
					conexao.getEntityManager().clear();
				}
			}

			// One commit covers the whole script. Any failing statement rolls back all of them,
			// while the log keeps the rows counted up to the failure.
			conexao.commitTransaction();

			formulario.getEsMensagens().adicionarNovoSucesso("Operação executada com sucesso.");

		} catch (Exception e) {
			conexao.rollbackTransaction();
			formulario.getEsMensagens().adicionarNovoAviso("Erro ao executar operação.\n\r" + e.getLocalizedMessage());
		}

		gravarLog(log);

		return formulario;
	}

	/**
	 * The insert runs in its own transaction, so it must be called after the caller's transaction
	 * has ended. A failed insert is rolled back without telling the caller.
	 */
	public void gravarLog(LogSqlModel log) {
		conexao.beginTransaction();
		try {
			conexao.inserir(log);
			conexao.commitTransaction();
		} catch (Exception e) {
			conexao.rollbackTransaction();
		}
	}

	/**
	 * Returns "[null]" for SQL NULL so that it stays distinct from an empty string. Other values
	 * use the driver object's toString, so date and number formats depend on the JDBC driver.
	 */
	private String formataResultSet(ResultSet rs, int indiceDoCampo) throws SQLException {

		var o = rs.getObject(indiceDoCampo);
		if (o == null) {
			return "[null]";
		}

		return o.toString();

	}

	/**
	 * If the exception has no message, string concatenation turns it into the text "null".
	 */
	private String trataMsgErroException(SQLException e) {
		String msg = "";
		msg += e.getMessage();
		return msg;
	}

}
