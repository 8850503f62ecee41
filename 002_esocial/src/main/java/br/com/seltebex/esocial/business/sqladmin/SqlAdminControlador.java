/*
 * Runs an operator-typed SQL script over the session connection after validation: a ticket number
 * is required, listed words are refused, and UPDATE or DELETE must contain WHERE. Scripts
 * containing UPDATE, DELETE or INSERT go to the alteration path. Other scripts are treated as
 * queries; on screen these are first counted and then wrapped to return one page, while export
 * runs them unpaged and writes the rows as semicolon-separated text. Each run builds a LogSqlModel
 * from the form and hands it to the persistence call.
 */
package br.com.seltebex.esocial.business.sqladmin;

import br.com.seltebex.dao.Conexao;
import br.com.seltebex.esocial.business.sqladmin.vo.SqlAdminLinhaVO;
import br.com.seltebex.esocial.model.sqladmin.LogSqlModel;
import br.com.seltebex.esocial.persistence.sqladmin.SqlAdminPersistence;
import br.com.seltebex.esocial.view.infra.EsocialSessaoJwt;
import br.com.seltebex.utils.model.Arquivo;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.regex.MatchResult;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

public class SqlAdminControlador {

	private EsocialSessaoJwt sessaoJwt; // VO Session Jason Web Token - chave para acessar o BD
	/**
	 * Page size used both for LIMIT and for computing OFFSET.
	 */
	private final Integer QTDEREGISTROSPORPAGINA = 20;
	
	public SqlAdminControlador(EsocialSessaoJwt sessaoJwt) {
		this.sessaoJwt = sessaoJwt;
	}
	
	public SqlAdminFormulario executarScript(SqlAdminFormulario formulario, boolean ehExportacao) {

		// comandos de validação antes de realizar o select
		if (formulario.getScriptTela() == null || formulario.getScriptTela().equals(""))// não deixa esvaziar o campo
			return formulario;
		
		// All three checks run, so the form can collect several errors at once before returning.
		formulario = validar(formulario);
		if(formulario.getEsMensagens().contemAvisoOuErro()) {
			return formulario;
		}
		
		// Built only after validation, because it calls getChamado().toString(), which validar
		// ensures is not null.
		LogSqlModel log = instanciarModel(formulario);

		try (Conexao conexao = new Conexao(sessaoJwt)) {

			SqlAdminPersistence sqlAdminPersistence = new SqlAdminPersistence(conexao);
			// Only CRLF pairs are flattened to spaces; lone LF characters remain in the executed
			// script.
			formulario.setScriptExecucao(formulario.getScriptTela().replace("\r\n", " "));

			// Matches the whole words UPDATE, DELETE or INSERT anywhere in the uppercased text,
			// including inside quoted literals.
			if (ehAlteracao(formulario.getScriptExecucao())) {
				formulario = sqlAdminPersistence.executarAlteracaoSql(formulario, log);
			} else { 
				// Configuracoes exclusivas do "executar"
				if(!ehExportacao) {
					// The count must run before the next line, because the count wraps the unpaged
					// scriptExecucao that the paging step then replaces.
					formulario.setQtdeRegistros(sqlAdminPersistence.quantidadeRegistroConsulta(montaConsultaQuantidadeRegistros(formulario)));
					formulario.setScriptExecucao(limitarConsultaPostgre(formulario));
				}

				formulario = sqlAdminPersistence.executarConsultaSql(formulario, log);
			}
		}

		return formulario;
	}

	private SqlAdminFormulario validar(SqlAdminFormulario formulario) {
		if(formulario.getChamado() == null) {
			formulario.getEsMensagens().adicionarNovoErroNaoNulo("Chamado");
		}
		if (!operacaoEhPermitida(formulario.getScriptTela())) {
			formulario.getEsMensagens().adicionarNovoErro("Operação não permitida.");
		}
		
		if (!validarCondicaoDaOperacao(formulario.getScriptTela())) {
			formulario.getEsMensagens().adicionarNovoErro("Operação não é permitida sem WHERE.");
		}

		return formulario;
	}

	/**
	 * Example: page 3 gives offset 20 * (3 - 1) = 40, so rows 41 to 60 are returned; a null page
	 * or page 1 gives offset 0. Trailing semicolons and whitespace are stripped so the script is
	 * valid as a subquery, and PostgreSQL requires the alias.
	 */
	private String limitarConsultaPostgre(SqlAdminFormulario formulario) {

		Integer offset = 0;
		if (formulario.getNumeroPaginaAtual() != null && formulario.getNumeroPaginaAtual() > 1) {
			offset = QTDEREGISTROSPORPAGINA * (formulario.getNumeroPaginaAtual() - 1);
		}

		StringBuilder consulta = new StringBuilder();
		consulta.append("SELECT * FROM (");
		consulta.append(formulario.getScriptExecucao().replaceAll("[;\\s]+$", ""));
		consulta.append(") as a LIMIT " + QTDEREGISTROSPORPAGINA + " OFFSET " + offset);

		return consulta.toString();
	}

	/**
	 * Wraps the script the same way as the paging step and counts every row without limit, e.g.
	 * "SELECT * FROM t;" becomes "SELECT COUNT(*) AS QTDE FROM (SELECT * FROM t) AS a".
	 */
	private String montaConsultaQuantidadeRegistros(SqlAdminFormulario formulario) {

		StringBuilder consulta = new StringBuilder();
		consulta.append("SELECT COUNT(*) AS QTDE FROM (");
		consulta.append(formulario.getScriptExecucao().toString().replaceAll("[;\\s]+$", ""));
		consulta.append(") AS a");

		return consulta.toString();
	}

	private boolean ehAlteracao(String script) {
		script = script.toUpperCase();

		if (Pattern.compile("\\bUPDATE\\b").matcher(script).find()) {
			return true;
		} else if (Pattern.compile("\\bDELETE\\b").matcher(script).find()) {
			return true;
		} else if (Pattern.compile("\\bINSERT\\b").matcher(script).find()) {
			return true;
		}

		return false;
	}

	/**
	 * Splits the uppercased script into tokens: each single-quoted literal is one token, and
	 * otherwise runs of characters other than commas, semicolons, parentheses, asterisks,
	 * whitespace and double quotes. A token is refused only if it equals a listed word exactly,
	 * e.g. "DROP TABLE x" yields DROP and TABLE, while 'DROP' in quotes keeps its quotes and does
	 * not match.
	 */
	private boolean operacaoEhPermitida(String script) {
		script = script.toUpperCase();

		List<String> palavras = Pattern.compile("'[^']*'|[^,;()*\\s\"]+").matcher(script).results().map(MatchResult::group)
				.collect(Collectors.toList());

		List<String> proibidas = Arrays.asList("DROP", "ALTER", "CREATE", "RENAME", "TABLE", "TRUNCATE", "LOG_SQL",
				"LOG_CAMPOS", "EXECUTE");

		if (!Collections.disjoint(palavras, proibidas)) {
			return false;
		}

		return true;
	}

	/**
	 * Scripts without UPDATE or DELETE pass. Otherwise WHERE must be followed by a whitespace
	 * character, so a script ending in the bare word WHERE fails.
	 */
	private boolean validarCondicaoDaOperacao(String script) {
		script = script.toUpperCase();

		if (!Pattern.compile("\\b(UPDATE|DELETE)\\b").matcher(script).find()) {
			return true;
		}

		if (Pattern.compile("\\bWHERE\\s").matcher(script).find()) {
			return true;
		}

		return false;
	}

	/**
	 * Returns a new empty form that carries only an error when the service reply is not TRUE; the
	 * identity is not copied.
	 */
	public SqlAdminFormulario validarUsuario(String usuario, String senha) {
		SqlAdminFormulario formulario = new SqlAdminFormulario();

		ColaboradorRespostaJson colaboradorRespostaJson = new ChamaLogarColaboradorServico().chamar(usuario, senha);

		if (!Boolean.TRUE.equals(colaboradorRespostaJson.getValido())) {
			formulario.getEsMensagens().adicionarNovoErro("Usuário Inválido!");
		}
		return formulario;
	}
	
	// Exporta o resultado da consulta para CSV
	public SqlAdminFormulario exportarCsv(SqlAdminFormulario formulario) {
		// Export mode skips the count and the LIMIT/OFFSET wrap, so every row is fetched.
		formulario = executarScript(formulario, true);
		StringBuilder conteudo = new StringBuilder();
		
		// Rows stay null when validation failed or the script was an alteration; the file is then
		// empty.
		if (formulario.getLinhas() != null) {
			for(SqlAdminLinhaVO linha : formulario.getLinhas()) {
				conteudo.append(montarLinha(linha));
			}
		}
		
		// getBytes uses the platform default charset.
		formulario.setArquivo(new Arquivo("consulta.CSV" , conteudo.toString().getBytes()));
		
		return formulario;
	}
	
	/**
	 * Every value, including the last, is followed by a semicolon, and a null value is written as
	 * "null"; e.g. ["a","b"] becomes "a;b;\r\n". Values are not quoted or escaped.
	 */
	private String montarLinha(SqlAdminLinhaVO registro) {
		StringBuilder conteudo = new StringBuilder();
		String linha = "";
		for(String value : registro.getLinha()) {
			linha = linha + value + ";";
		}
		conteudo.append(linha);
		
		return conteudo.toString() + "\r\n";
	}

	/**
	 * Records the script as typed, not the flattened or paged version, and uses the ticket number
	 * as the justification; the affected count starts at zero.
	 */
	private LogSqlModel instanciarModel(SqlAdminFormulario formulario) {
		LogSqlModel log = new LogSqlModel();
		
		log.setCodigoPessoaSca(formulario.getCodigoPessoaSca());
		log.setLogin(formulario.getLogin());
		log.setNomeCompletoPessoa(formulario.getNomeCompletoPessoa());
		log.setOperacao(formulario.getScriptTela().getBytes());
		log.setDadosAfetados(0);
		log.setJustificativa(formulario.getChamado().toString());
		
		return log;
	}
}
