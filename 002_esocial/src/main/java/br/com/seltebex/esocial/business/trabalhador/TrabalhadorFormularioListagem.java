/*
 * Plain bean for a worker listing form, with getters and setters for a name text, a CPF text, the
 * current page number, the records per page, a page of listing value objects and a message
 * container.
 */
package br.com.seltebex.esocial.business.trabalhador;

import br.com.seltebex.esocial.business.trabalhador.vo.listagem.TrabalhadorListagemVO;
import br.com.seltebex.utils.front.mensagem.EsMensagens;
import br.com.seltebex.utils.front.paginacao.Pagina;

public class TrabalhadorFormularioListagem {

	/**
	 * Starts as an empty message container so callers can add messages without a null check,
	 * although the setter can still replace it with null.
	 */
	private EsMensagens esMensagens = new EsMensagens();
	private String nome;
	private String cpf;
	/**
	 * Both paging values are Integer objects rather than int, so they are null until set, and any
	 * code that reads them has to handle null.
	 */
	private Integer numeroPaginaAtual;
	private Integer registrosPorPagina;
	private Pagina<TrabalhadorListagemVO> paginaTrabalhador;

	public EsMensagens getEsMensagens() {
		return esMensagens;
	}

	public String getNome() {
		return nome;
	}

	public String getCpf() {
		return cpf;
	}

	public Integer getNumeroPaginaAtual() {
		return numeroPaginaAtual;
	}

	public Integer getRegistrosPorPagina() {
		return registrosPorPagina;
	}

	public Pagina<TrabalhadorListagemVO> getPaginaTrabalhador() {
		return paginaTrabalhador;
	}

	public void setEsMensagens(final EsMensagens esMensagens) {
		this.esMensagens = esMensagens;
	}

	public void setNome(final String nome) {
		this.nome = nome;
	}

	public void setCpf(final String cpf) {
		this.cpf = cpf;
	}

	public void setNumeroPaginaAtual(final Integer numeroPaginaAtual) {
		this.numeroPaginaAtual = numeroPaginaAtual;
	}

	public void setRegistrosPorPagina(final Integer registrosPorPagina) {
		this.registrosPorPagina = registrosPorPagina;
	}

	public void setPaginaTrabalhador(final Pagina<TrabalhadorListagemVO> paginaTrabalhador) {
		this.paginaTrabalhador = paginaTrabalhador;
	}

}
