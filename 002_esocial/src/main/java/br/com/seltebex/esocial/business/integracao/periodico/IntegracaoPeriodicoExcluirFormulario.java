/*
 * Holds the periodic-exclusion request on top of the shared integration header. Period,
 * establishment number and tipoApuracao are required by the business checks, while cpf is optional
 * and narrows the grouper lookup.
 */
package br.com.seltebex.esocial.business.integracao.periodico;

import br.com.seltebex.esocial.business.integracao.IntegracaoCabecalho;
import br.com.seltebex.esocial.model.types.TipoApuracaoType;

public class IntegracaoPeriodicoExcluirFormulario extends IntegracaoCabecalho {

	/**
	 * For ANUAL only its first four digits select groupers, but the closing check uses the full
	 * value.
	 */
	private Integer periodoApuracao;

	private String nrInscEstabelecimento;

	/**
	 * When empty, groupers for every worker in the period are looked up.
	 */
	private String cpf;

	private TipoApuracaoType tipoApuracao;

	public Integer getPeriodoApuracao() {
		return periodoApuracao;
	}

	public String getNrInscEstabelecimento() {
		return nrInscEstabelecimento;
	}

	public String getCpf() {
		return cpf;
	}

	public TipoApuracaoType getTipoApuracao() {
		return tipoApuracao;
	}


	public void setPeriodoApuracao(final Integer periodoApuracao) {
		this.periodoApuracao = periodoApuracao;
	}

	public void setNrInscEstabelecimento(final String nrInscEstabelecimento) {
		this.nrInscEstabelecimento = nrInscEstabelecimento;
	}

	public void setCpf(final String cpf) {
		this.cpf = cpf;
	}

	public void setTipoApuracao(final TipoApuracaoType tipoApuracao) {
		this.tipoApuracao = tipoApuracao;
	}
}
