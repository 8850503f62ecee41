/*
 * Lists periodic records under /periodicos, in summary and in detailed form, and supplies
 * establishment options for a select box. Every handler is a read guarded by LOGADO_PODE_LER, and
 * each one delegates to a new PeriodicoBusiness bound to the request's session.
 */
package br.com.seltebex.esocial.view;

import br.com.seltebex.autorizacao.util.constantes.NivelPermissao;
import br.com.seltebex.autorizacao.util.interfaces.RequerPermissao;
import br.com.seltebex.esocial.business.periodico.PeriodicoBusiness;
import br.com.seltebex.esocial.business.periodico.vo.PeriodicoFormularioListagem;
import br.com.seltebex.esocial.business.periodico.vo.PeriodicoListagemDetalhadoVO;
import br.com.seltebex.esocial.view.infra.EsocialSessaoJwt;
import br.com.seltebex.utils.front.OpcaoParaSelect;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/periodicos")
public class EsocialPeriodicoRest {

    /**
     * This is a proxy to the session of the request being served.
     */
    @Autowired
    private EsocialSessaoJwt sessaoJwt;

    //GET
    @RequerPermissao(permissao = NivelPermissao.LOGADO_PODE_LER)
    @GetMapping()
    public PeriodicoFormularioListagem listar(PeriodicoFormularioListagem formulario) {
        // Query parameters fill formulario, and the listing comes back inside the same form type.
        return new PeriodicoBusiness(sessaoJwt).listar(formulario);
    }

    //GET
    @RequerPermissao(permissao = NivelPermissao.LOGADO_PODE_LER)
    @GetMapping("/detalhe")
    public PeriodicoListagemDetalhadoVO buscar(PeriodicoFormularioListagem formulario) {
        // /detalhe binds the same form type as the listing, so the filters the listing used can be
        // sent again to fetch the detailed view.
        return new PeriodicoBusiness(sessaoJwt).buscar(formulario);
    }

    @RequerPermissao(permissao = NivelPermissao.LOGADO_PODE_LER)
    @GetMapping("/opcoes-estabelecimento")
    public List<OpcaoParaSelect> listarOpcoesEstabelecimento() {
        // Takes no input and returns the establishment options.
        return new PeriodicoBusiness(sessaoJwt).listarOpcoesComboEstabelecimento();
    }
}
