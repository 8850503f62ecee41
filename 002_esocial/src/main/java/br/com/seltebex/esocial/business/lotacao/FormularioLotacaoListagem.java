/*
 * Carries the state of a paginated lotacao search: page number, page size, search text, validity
 * start and sort order go in, and a page of LotacaoListagemVO rows plus user messages come back.
 */
package br.com.seltebex.esocial.business.lotacao;

import br.com.seltebex.utils.front.mensagem.EsMensagens;
import br.com.seltebex.utils.front.paginacao.Pagina;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

@Getter
@Setter
@EqualsAndHashCode
@ToString
public class FormularioLotacaoListagem {
    private Integer numeroPaginaAtual;
    private Integer registrosPorPagina;
    private String busca;
    private Integer inicioValidade;
    private String ordenacao;
    private Pagina<LotacaoListagemVO> paginaLotacoes;
    private EsMensagens esMensagens;

    public FormularioLotacaoListagem() {
        this.esMensagens = new EsMensagens();
    }
}
