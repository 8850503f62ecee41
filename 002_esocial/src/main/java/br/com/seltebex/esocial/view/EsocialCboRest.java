/*
 * Serves GET /cbo, a paged search of occupations. The handler passes the description filter and
 * the page settings to a new CboBusiness built on the request's session, and returns its Pagina
 * unchanged.
 */
package br.com.seltebex.esocial.view;

import br.com.seltebex.autorizacao.util.constantes.NivelPermissao;
import br.com.seltebex.autorizacao.util.interfaces.RequerPermissao;
import br.com.seltebex.esocial.business.comum.cbo.CboBusiness;
import br.com.seltebex.esocial.business.comum.cbo.CboVO;
import br.com.seltebex.esocial.view.infra.EsocialSessaoJwt;
import br.com.seltebex.utils.front.paginacao.Pagina;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/cbo")
public class EsocialCboRest {

    /**
     * This is a proxy to the request-scoped EsocialSessaoJwt, so each call resolves the session of
     * the request being served.
     */
    @Autowired
    private EsocialSessaoJwt sessaoJwt;

    //GET
    @RequerPermissao(permissao = NivelPermissao.LOGADO_PODE_LER)
    @GetMapping()
    public Pagina<CboVO> buscar(@RequestParam(value = "dsOcupacao", defaultValue = "") String dsOcupacao,
            @RequestParam("numeroPaginaAtual") Integer numeroPaginaAtual,
            @RequestParam("registrosPorPagina") Integer registrosPorPagina) {
        // dsOcupacao becomes an empty string when it is absent. The two page parameters are
        // required, so Spring rejects a request that lacks either one with 400 before this line
        // runs.
        return new CboBusiness(sessaoJwt).buscarCboOcupacao(dsOcupacao, numeroPaginaAtual, registrosPorPagina);
    }
}
