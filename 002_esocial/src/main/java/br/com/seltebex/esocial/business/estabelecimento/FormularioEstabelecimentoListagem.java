/*
 * Holds the listing request: the page number and page size, the search, validity and ordering
 * filters, and the resulting page of establishments with any user messages.
 */
package br.com.seltebex.esocial.business.estabelecimento;

import br.com.seltebex.utils.front.mensagem.EsMensagens;
import br.com.seltebex.utils.front.paginacao.Pagina;

import lombok.Data;

@Data
public class FormularioEstabelecimentoListagem {

  private Integer numeroPaginaAtual;
  private Integer registrosPorPagina;

  private String busca;
  private Integer inicioValidade;
  private String ordenacao;

  private Pagina<EstabelecimentoListagemVO> paginaEstabelecimentos;
  private EsMensagens esMensagens = new EsMensagens();

}
