/*
 * Holds the number of the process to delete; the controller removes the currently valid record
 * with that number.
 */
package br.com.seltebex.esocial.business.integracao.processo;

public class ProcessoExclusaoVO {

	private String numeroProcesso;

	public String getNumeroProcesso() {
		return numeroProcesso;
	}

	public void setNumeroProcesso(String numeroProcesso) {
		this.numeroProcesso = numeroProcesso;
	}

}
