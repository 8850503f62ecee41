/*
 * Request body for the process import. It inherits the header that IntegracaoCabecalhoValidador
 * checks and carries the processes to record. The overwrite flag is treated as true when null. An
 * optional exclusion, whenever present, makes the controller delete instead of record.
 */
package br.com.seltebex.esocial.business.integracao.processo;

import br.com.seltebex.esocial.business.integracao.IntegracaoCabecalho;

import java.util.List;

public class ProcessoEnvioVO extends IntegracaoCabecalho {

	private List<ProcessosVO> processos;

	private Boolean sobrescrever;
	
	private ProcessoExclusaoVO exclusao;

	public List<ProcessosVO> getProcessos() {
		return processos;
	}

	public void setProcessos(List<ProcessosVO> processos) {
		this.processos = processos;
	}

	public Boolean getSobrescrever() {
		return sobrescrever;
	}

	public void setSobrescrever(Boolean sobrescrever) {
		this.sobrescrever = sobrescrever;
	}

	public ProcessoExclusaoVO getExclusao() {
		return exclusao;
	}

	public void setExclusao(ProcessoExclusaoVO exclusao) {
		this.exclusao = exclusao;
	}

}
