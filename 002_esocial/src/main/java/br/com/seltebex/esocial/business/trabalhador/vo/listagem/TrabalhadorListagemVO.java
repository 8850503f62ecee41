package br.com.seltebex.esocial.business.trabalhador.vo.listagem;

import br.com.seltebex.esocial.model.trabalhador.TrabalhadorModel;

import java.math.BigInteger;

/**
 * Flat id, cpf and nome view of a worker for listings.
 */
public class TrabalhadorListagemVO {

	private BigInteger id;
	private String cpf;
	private String nome;

	/**
	 * A null model leaves id, cpf and nome null; otherwise the model's pessoa must be non-null.
	 */
	public TrabalhadorListagemVO(TrabalhadorModel model) {
		if (model != null) {
			this.id = model.getIdTrabalhador();
			this.cpf = model.getPessoa().getCpf();
			this.nome = model.getPessoa().getNome();
		}
	}

	/**
	 * @return the id
	 */
	public BigInteger getId() {
		return id;
	}

	/**
	 * @return the cpf
	 */
	public String getCpf() {
		return cpf;
	}

	/**
	 * @return the nome
	 */
	public String getNome() {
		return nome;
	}

	/**
	 * @param id the id to set
	 */
	public void setId(final BigInteger id) {
		this.id = id;
	}

	/**
	 * @param cpf the cpf to set
	 */
	public void setCpf(final String cpf) {
		this.cpf = cpf;
	}

	/**
	 * @param nome the nome to set
	 */
	public void setNome(final String nome) {
		this.nome = nome;
	}

	/**
	 * construtor padrao
	 */
	public TrabalhadorListagemVO() {
	}

}
