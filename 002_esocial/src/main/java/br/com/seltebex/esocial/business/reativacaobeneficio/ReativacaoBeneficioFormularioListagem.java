/*
 * Holds the listing filters and paging input, and ReativacaoBeneficioBusiness.listar writes the
 * result page back into the same object; messages start as an empty instance.
 */
package br.com.seltebex.esocial.business.reativacaobeneficio;

import br.com.seltebex.esocial.business.reativacaobeneficio.vo.listagem.ReativacaoBeneficioListagemVO;
import br.com.seltebex.utils.front.mensagem.EsMensagens;
import br.com.seltebex.utils.front.paginacao.Pagina;
import lombok.Getter;
import lombok.Setter;

import java.util.Date;

@Getter
@Setter
@SuppressWarnings("JavaDoc")
public class ReativacaoBeneficioFormularioListagem {

    private EsMensagens esMensagens = new EsMensagens();
    private String nome;
    private String cpf;
    private String nrBeneficio;
    private Date dataInicio;
    private Date dataFim;
    private Integer numeroPaginaAtual;
    private Integer registrosPorPagina;
    /**
     * Null until listar fills it with the converted VOs and the total count of matching records.
     */
    private Pagina<ReativacaoBeneficioListagemVO> pagina;

}
