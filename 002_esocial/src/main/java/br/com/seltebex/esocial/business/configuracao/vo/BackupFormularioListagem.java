/*
 * Carries the state of a paged backup-file listing between the screen and the code that fills it.
 * It holds the requested page number and page size, the resulting page of BackupListagemVO rows,
 * and a message holder. The message holder starts as an empty EsMensagens, so callers can add
 * messages without a null check.
 */
package br.com.seltebex.esocial.business.configuracao.vo;

import br.com.seltebex.utils.front.mensagem.EsMensagens;
import br.com.seltebex.utils.front.paginacao.Pagina;

public class BackupFormularioListagem {

	private EsMensagens esMensagens = new EsMensagens();
	private Integer numeroPaginaAtual; 
	private Integer registrosPorPagina;
	private Pagina<BackupListagemVO> backupPagina;
	
	public EsMensagens getEsMensagens() {
		return esMensagens;
	}
	public Integer getNumeroPaginaAtual() {
		return numeroPaginaAtual;
	}
	public Integer getRegistrosPorPagina() {
		return registrosPorPagina;
	}
	public Pagina<BackupListagemVO> getBackupPagina() {
		return backupPagina;
	}
	public void setEsMensagens(EsMensagens esMensagens) {
		this.esMensagens = esMensagens;
	}
	public void setNumeroPaginaAtual(Integer numeroPaginaAtual) {
		this.numeroPaginaAtual = numeroPaginaAtual;
	}
	public void setRegistrosPorPagina(Integer registrosPorPagina) {
		this.registrosPorPagina = registrosPorPagina;
	}
	public void setBackupPagina(Pagina<BackupListagemVO> backupPagina) {
		this.backupPagina = backupPagina;
	}
}
