/*
 * Carries the operator's credentials into SqlAdminBusiness.logar and brings back the
 * collaborator's identity and messages.
 */
package br.com.seltebex.esocial.business.sqladmin;

import br.com.seltebex.utils.front.mensagem.EsMensagens;

public class SqlAdminLoginFormulario {
	
	/**
	 * Replaced by logar with the service reply's message container, so messages added before the
	 * call are lost.
	 */
	private EsMensagens esMensagens = new EsMensagens();
	private String login;
	private String senha;
	/**
	 * Kept as the text returned by the service; set only when the login is valid.
	 */
	private String codigoPessoaSca;
	private String nomeCompletoPessoa;
	
	public EsMensagens getEsMensagens() {
		return esMensagens;
	}

	public String getLogin() {
		return login;
	}

	public String getSenha() {
		return senha;
	}

	public String getCodigoPessoaSca() {
		return codigoPessoaSca;
	}

	public String getNomeCompletoPessoa() {
		return nomeCompletoPessoa;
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

	public void setCodigoPessoaSca(final String codigoPessoaSca) {
		this.codigoPessoaSca = codigoPessoaSca;
	}

	public void setNomeCompletoPessoa(final String nomeCompletoPessoa) {
		this.nomeCompletoPessoa = nomeCompletoPessoa;
	}
}
