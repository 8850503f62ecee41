/*
 * Holds the state of the reintegration edit form: a message list that starts empty, and the
 * reintegration VO being edited.
 */
package br.com.seltebex.esocial.business.reintegracao.vo;

import br.com.seltebex.esocial.business.reintegracao.vo.edicao.ReintegracaoVO;
import br.com.seltebex.utils.front.mensagem.EsMensagens;
import lombok.Getter;
import lombok.Setter;

public class ReintegracaoFormularioEdicao {

	@Getter
	@Setter
	private EsMensagens esMensagens = new EsMensagens();

	@Getter
	@Setter
	private ReintegracaoVO reintegracao;
}
