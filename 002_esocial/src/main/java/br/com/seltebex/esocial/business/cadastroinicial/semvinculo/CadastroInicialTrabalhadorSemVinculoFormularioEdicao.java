/*
 * Carries one edit-screen exchange: the without-vínculo registration VO being loaded or rectified,
 * plus the messages the business layer appends.
 */
package br.com.seltebex.esocial.business.cadastroinicial.semvinculo;

import br.com.seltebex.esocial.business.cadastroinicial.semvinculo.vo.edicao.CadIniTrabSemVinculoVO;
import br.com.seltebex.utils.front.mensagem.EsMensagens;

public class CadastroInicialTrabalhadorSemVinculoFormularioEdicao {
	/**
	 * Starts as an empty EsMensagens, so business code can append to it without a null check
	 * unless a setter replaces it.
	 */
	private EsMensagens esMensagens = new EsMensagens();
	private CadIniTrabSemVinculoVO cadastroInicialTrabalhadorSemVinculo;

	public EsMensagens getEsMensagens() {
		return esMensagens;
	}

	public CadIniTrabSemVinculoVO getCadastroInicialTrabalhadorSemVinculo() {
		return cadastroInicialTrabalhadorSemVinculo;
	}

	public void setEsMensagens(final EsMensagens esMensagens) {
		this.esMensagens = esMensagens;
	}

	public void setCadastroInicialTrabalhadorSemVinculo(final CadIniTrabSemVinculoVO cadastroInicialTrabalhadorSemVinculo) {
		this.cadastroInicialTrabalhadorSemVinculo = cadastroInicialTrabalhadorSemVinculo;
	}
}
