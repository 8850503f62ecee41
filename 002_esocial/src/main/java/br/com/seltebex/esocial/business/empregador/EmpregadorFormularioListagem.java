/*
 * Paged employer listing form. The caller sets the validity filter and paging numbers, and the
 * resulting page and messages come back in the same object.
 */
package br.com.seltebex.esocial.business.empregador;

import br.com.seltebex.esocial.business.empregador.vo.listagem.EmpregadorListagemVO;
import br.com.seltebex.utils.front.mensagem.EsMensagens;
import br.com.seltebex.utils.front.paginacao.Pagina;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class EmpregadorFormularioListagem {
	private EsMensagens esMensagens = new EsMensagens();
	private Integer inicioVigencia;
	private Integer fimVigencia;
	private Integer numeroPaginaAtual;
	private Integer registrosPorPagina;
	private Pagina<EmpregadorListagemVO> pagina;
}
