/*
 * Holds the state of a worker edit form: a message container that starts empty, a timeline value
 * object and a worker value object built from a model.
 */
package br.com.seltebex.esocial.business.trabalhador;

import br.com.seltebex.esocial.business.linhadotempo.LinhaTempoVO;
import br.com.seltebex.esocial.business.trabalhador.vo.edicao.TrabalhadorVO;
import br.com.seltebex.esocial.model.trabalhador.TrabalhadorModel;
import br.com.seltebex.utils.front.mensagem.EsMensagens;

public class TrabalhadorFormularioEdicao {

	private EsMensagens esMensagens = new EsMensagens();
	private LinhaTempoVO linhaDotempo;
	private TrabalhadorVO trabalhador;

	/**
	 * A null model leaves the worker field null, as does the no-argument constructor, so readers
	 * of getTrabalhador must handle null.
	 */
	public TrabalhadorFormularioEdicao(TrabalhadorModel model) {
		if (model != null) {
			this.trabalhador = new TrabalhadorVO(model);
		}
	}

	public EsMensagens getEsMensagens() {
		return esMensagens;
	}

	public LinhaTempoVO getLinhaDotempo() {
		return linhaDotempo;
	}

	public TrabalhadorVO getTrabalhador() {
		return trabalhador;
	}

	public void setEsMensagens(final EsMensagens esMensagens) {
		this.esMensagens = esMensagens;
	}

	public void setLinhaDotempo(final LinhaTempoVO linhaDotempo) {
		this.linhaDotempo = linhaDotempo;
	}

	public void setTrabalhador(final TrabalhadorVO trabalhador) {
		this.trabalhador = trabalhador;
	}

	public TrabalhadorFormularioEdicao() {
	}

}
