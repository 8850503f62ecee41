/*
 * Request and response of the rubrica listing: the caller sets filters, ordering and paging, and
 * listar writes the result page and any errors back into the same object.
 */
package br.com.seltebex.esocial.business.rubrica;

import br.com.seltebex.esocial.business.rubrica.vo.listagem.RubricaListagemVO;
import br.com.seltebex.utils.front.mensagem.EsMensagens;
import br.com.seltebex.utils.front.paginacao.Pagina;
import lombok.Data;

@Data
public class RubricaFormularioListagem {

	private EsMensagens esMensagens = new EsMensagens();
	private String codigoRubrica;
	private String descricaoRubrica;

	private String ordenacao;
	private Integer numeroPaginaAtual;
	private Integer registrosPorPagina;
	
	/**
	 * Remains null until a listing query succeeds.
	 */
	private Pagina<RubricaListagemVO> pagina;

}
