/*
 * Holds a snapshot of an import's progress that getProgressoImportadorRecibo fills from the
 * per-client state: whether it runs, the event total, the count processed, elapsed time as
 * HH:MM:SS and an optional message.
 */
package br.com.seltebex.esocial.business.importador.recibo;

public class ProgressoImportadorReciboFormulario {
	/**
	 * Boxed, so it reads null until setEmExecucao is called. mensagemRetorno likewise stays null
	 * when the import has no message.
	 */
	private Boolean emExecucao;
	private int totalRecibosEmExecucao;
	private int totalRecibosProcessadas;
	private String tempoExecucao;
	private String mensagemRetorno;

	public Boolean getEmExecucao() {
		return this.emExecucao;
	}

	public int getTotalRecibosEmExecucao() {
		return this.totalRecibosEmExecucao;
	}

	public int getTotalRecibosProcessadas() {
		return this.totalRecibosProcessadas;
	}

	public String getTempoExecucao() {
		return this.tempoExecucao;
	}

	public String getMensagemRetorno() {
		return this.mensagemRetorno;
	}

	public void setEmExecucao(final Boolean emExecucao) {
		this.emExecucao = emExecucao;
	}

	public void setTotalRecibosEmExecucao(final int totalRecibosEmExecucao) {
		this.totalRecibosEmExecucao = totalRecibosEmExecucao;
	}

	public void setTotalRecibosProcessadas(final int totalRecibosProcessadas) {
		this.totalRecibosProcessadas = totalRecibosProcessadas;
	}

	public void setTempoExecucao(final String tempoExecucao) {
		this.tempoExecucao = tempoExecucao;
	}

	public void setMensagemRetorno(final String mensagemRetorno) {
		this.mensagemRetorno = mensagemRetorno;
	}
}
