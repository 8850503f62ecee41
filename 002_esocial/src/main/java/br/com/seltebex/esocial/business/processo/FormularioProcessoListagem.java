/*
 * Listing form that carries paging controls, search filters and the resulting page of processes.
 * After a query returns a page of InformacaoProcessoModel, the conversion method wraps each record
 * in a ProcessoListagemVO. It then replaces paginaProcessos with a new page that keeps the source
 * page's total count.
 */
package br.com.seltebex.esocial.business.processo;

import br.com.seltebex.esocial.model.processo.InformacaoProcessoModel;
import br.com.seltebex.utils.front.mensagem.EsMensagens;
import br.com.seltebex.utils.front.paginacao.Pagina;

import java.util.ArrayList;
import java.util.List;

import lombok.Data;

@Data
public class FormularioProcessoListagem{

    /* Campos de Controle da Pagina */
    private Integer numeroPaginaAtual;
    private Integer registrosPorPagina;

    /* Campos de Pesquisa */
    private Integer inicioValidade;
    private String ordenacao;

    private Pagina<ProcessoListagemVO> paginaProcessos;

    private String numeroDescricao;

    private String tipoProcesso;

    private EsMensagens esMensagens = new EsMensagens();

    public void converterPaginaEntidadeParaPaginaVOoFormulario(
            Pagina<InformacaoProcessoModel> paginaModel) {
        List<InformacaoProcessoModel> listaProcessos = paginaModel.getRegistros();

        List<ProcessoListagemVO> listaProcessosVo = new ArrayList<>();

        for (InformacaoProcessoModel processo : listaProcessos) {
            listaProcessosVo.add(new ProcessoListagemVO(processo));
        }

        // The total is copied from the source page rather than taken from the converted list's
        // size; an empty record list gives an empty page with that total.
        paginaProcessos = new Pagina(listaProcessosVo, paginaModel.getQuantidadeTotal());
    }
}
