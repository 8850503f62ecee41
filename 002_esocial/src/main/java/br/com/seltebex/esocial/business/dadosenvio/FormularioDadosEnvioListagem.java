/*
 * Holds a listing request's page number and page size, both nullable Integers, together with the
 * resulting page of summary VOs.
 */
package br.com.seltebex.esocial.business.dadosenvio;

import br.com.seltebex.utils.front.paginacao.Pagina;
import lombok.Data;

@Data
public class FormularioDadosEnvioListagem {
    private Integer numeroPaginaAtual;
    private Integer registrosPorPagina;
    private Pagina<DadosEnvioListagemVO> paginaDadosEnvio;
}
