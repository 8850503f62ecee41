/*
 * Carries SQL admin state between the screen and SqlAdminControlador: the operator's identity, the
 * ticket number, the typed script and the one actually executed, the page number, the result rows
 * with their total count, and the exported file. The controller reads and rewrites the same
 * instance over one request.
 */
package br.com.seltebex.esocial.business.sqladmin;

import br.com.seltebex.esocial.business.sqladmin.vo.SqlAdminLinhaVO;
import br.com.seltebex.utils.front.mensagem.EsMensagens;
import br.com.seltebex.utils.model.Arquivo;

import java.util.List;

public class SqlAdminFormulario {
	
	/**
	 * Initialized so that validation can add messages without a null check.
	 */
	private EsMensagens esMensagens = new EsMensagens();
	private String login;
	private String senha;
	private Integer codigoPessoaSca;
	private String nomeCompletoPessoa;
	/**
	 * Required by validation; its text becomes the log justification.
	 */
	private Integer chamado;
	/**
	 * The script as typed; it is validated and logged in this form.
	 */
	private String scriptTela;
	/**
	 * Derived from scriptTela with CRLF flattened, and on screen replaced by the paged wrapper, so
	 * after execution it holds the SQL that was actually run.
	 */
	private String scriptExecucao;
	/**
	 * One-based; null or values up to 1 select the first page.
	 */
	private Integer numeroPaginaAtual;
	/**
	 * Filled by the query persistence; stays null after a rejected script or an alteration.
	 */
	private List<SqlAdminLinhaVO> linhas;
	/**
	 * Set only in screen mode, from the count query over the unpaged script.
	 */
	private Integer qtdeRegistros;
	/**
	 * Set only by exportarCsv.
	 */
	private Arquivo arquivo;
	
	public EsMensagens getEsMensagens() {
		return esMensagens;
	}
	public String getLogin() {
		return login;
	}
	public String getSenha() {
		return senha;
	}
	public Integer getCodigoPessoaSca() {
		return codigoPessoaSca;
	}
	public String getNomeCompletoPessoa() {
		return nomeCompletoPessoa;
	}
	public Integer getChamado() {
		return chamado;
	}
	public String getScriptTela() {
		return scriptTela;
	}
	public String getScriptExecucao() {
		return scriptExecucao;
	}
	public Integer getNumeroPaginaAtual() {
		return numeroPaginaAtual;
	}
	public List<SqlAdminLinhaVO> getLinhas() {
		return linhas;
	}
	public Integer getQtdeRegistros() {
		return qtdeRegistros;
	}
	public Arquivo getArquivo(){
		return arquivo;
	}
	public void setEsMensagens(final EsMensagens esMensagens) {
		this.esMensagens = esMensagens;
	}
	public void setLogin(final String login) {
		this.login = login;
	}
	public void setSenha(final String senha) {
		this.senha = senha;
	}
	public void setCodigoPessoaSca(final Integer codigoPessoaSca) {
		this.codigoPessoaSca = codigoPessoaSca;
	}
	public void setNomeCompletoPessoa(final String nomeCompletoPessoa) {
		this.nomeCompletoPessoa = nomeCompletoPessoa;
	}
	public void setChamado(final Integer chamado) {
		this.chamado = chamado;
	}
	public void setScriptTela(final String scriptTela) {
		this.scriptTela = scriptTela;
	}
	public void setScriptExecucao(final String scriptExecucao) {
		this.scriptExecucao = scriptExecucao;
	}
	public void setNumeroPaginaAtual(final Integer numeroPaginaAtual) {
		this.numeroPaginaAtual = numeroPaginaAtual;
	}
	public void setLinhas(final List<SqlAdminLinhaVO> linhas) {
		this.linhas = linhas;
	}
	public void setQtdeRegistros(final Integer qtdeRegistros) {
		this.qtdeRegistros = qtdeRegistros;
	}
	public void setArquivo(final Arquivo arquivo) {
		this.arquivo = arquivo;
	}
}
