/*
 * Carries the outcome of a worker operation: messages for the user plus the processed worker
 * model, which stays null unless the setter fills it.
 */
package br.com.seltebex.esocial.business.trabalhador;

import br.com.seltebex.esocial.model.trabalhador.TrabalhadorModel;
import br.com.seltebex.utils.front.mensagem.EsMensagens;

public class TrabalhadorProcessamento {

	/**
	 * Package-private, unlike the other field, so classes in this package can reach it directly as
	 * well as through the accessors.
	 */
	EsMensagens esMensagens = new EsMensagens();
	private TrabalhadorModel trabalhadorProcessado;

	public EsMensagens getEsMensagens() {
		return esMensagens;
	}

	public TrabalhadorModel getTrabalhadorProcessado() {
		return trabalhadorProcessado;
	}

	public void setEsMensagens(final EsMensagens esMensagens) {
		this.esMensagens = esMensagens;
	}

	public void setTrabalhadorProcessado(final TrabalhadorModel trabalhadorProcessado) {
		this.trabalhadorProcessado = trabalhadorProcessado;
	}

}
