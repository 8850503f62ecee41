/*
 * Holds the collaborator-check reply: messages, validity flag and the person's login, code and
 * full name, filled either by setters or by decoding JSON. valido is a Boolean, so it stays null
 * when the reply omits it, and callers test it with Boolean.TRUE.equals.
 */
package br.com.seltebex.esocial.business.sqladmin;

import br.com.seltebex.utils.front.mensagem.EsMensagens;

import com.google.gson.Gson;

public class ColaboradorRespostaJson {
	
	private EsMensagens esMensagens;
	private Boolean valido;
	private String login;
	private String codigoPessoaSca;
	private String nomeCompletoPessoa;

	public ColaboradorRespostaJson() {
		esMensagens = new EsMensagens();
	}

	/**
	 * Gson decodes into a temporary instance, built through the no-argument constructor, and its
	 * fields are copied. The decoded messages are merged into a fresh container, so esMensagens is
	 * never null here. Malformed JSON throws, and parseJsonResposta catches it.
	 */
	public ColaboradorRespostaJson(String jSon) {
		esMensagens = new EsMensagens();

		ColaboradorRespostaJson resposta = new Gson().fromJson(jSon,
				ColaboradorRespostaJson.class);
		
		esMensagens.adicionar(resposta.getEsMensagens());
		this.valido = resposta.getValido();
		this.login = resposta.getLogin();
		this.codigoPessoaSca = resposta.getCodigoPessoaSca();
		this.nomeCompletoPessoa = resposta.getNomeCompletoPessoa();
	}
	public EsMensagens getEsMensagens() {
		return esMensagens;
	}

	public Boolean getValido() {
		return valido;
	}

	public String getLogin() {
		return login;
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

	public void setValido(final Boolean valido) {
		this.valido = valido;
	}

	public void setLogin(final String login) {
		this.login = login;
	}

	public void setCodigoPessoaSca(final String codigoPessoaSca) {
		this.codigoPessoaSca = codigoPessoaSca;
	}

	public void setNomeCompletoPessoa(final String nomeCompletoPessoa) {
		this.nomeCompletoPessoa = nomeCompletoPessoa;
	}

}
