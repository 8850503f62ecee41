/*
 * Reads and saves the system parameters under /parametros-sistema. It also exposes two values that
 * any logged user may read: a flag for showing parameters for testing, and the Clarity
 * configuration. Each handler creates a ParametroSistemaBusiness with the request's session and
 * returns its result directly.
 */
package br.com.seltebex.esocial.view;

import br.com.seltebex.autorizacao.util.constantes.NivelPermissao;
import br.com.seltebex.autorizacao.util.interfaces.RequerPermissao;
import br.com.seltebex.esocial.business.clarity.ClarityConfigDTO;
import br.com.seltebex.esocial.business.parametro.ParametroSistemaBusiness;
import br.com.seltebex.esocial.business.parametro.ParametroSistemaFormulario;
import br.com.seltebex.esocial.view.infra.EsocialSessaoJwt;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PutMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/parametros-sistema")
public class EsocialParametroSistemaRest {

    /**
     * This is a request-scoped session proxy, resolved per call.
     */
    @Autowired
    private EsocialSessaoJwt sessaoJwt;

    //GET
    @RequerPermissao(permissao = NivelPermissao.LOGADO_PODE_LER)
    @GetMapping()
    public ParametroSistemaFormulario carregar(ParametroSistemaFormulario formulario) {
        // Query parameters fill formulario, which carergar completes and returns.
        return new ParametroSistemaBusiness(sessaoJwt).carergar(formulario);
    }

    //PUT
    @RequerPermissao(permissao = NivelPermissao.LOGADO_PODE_LER_ALTERAR)
    @PutMapping()
    public ParametroSistemaFormulario salvar(@RequestBody ParametroSistemaFormulario formulario) {
        // Saving requires LOGADO_PODE_LER_ALTERAR; the GET above requires only read.
        return new ParametroSistemaBusiness(sessaoJwt).salvar(formulario);
    }

    //GET
    @RequerPermissao(permissao = NivelPermissao.LOGADO)
    @GetMapping("/exibir-para-teste")
    public Boolean deveExibirParametroSistemaParaTeste() {
        // Requires only LOGADO, so any valid session passes. Without a valid token, the
        // interceptor answers 401 before this line runs.
        return new ParametroSistemaBusiness(sessaoJwt).deveExibirParametroSistemaParaTeste();
    }

    //GET
    @RequerPermissao(permissao = NivelPermissao.LOGADO)
    @GetMapping("/clarity")
    public ClarityConfigDTO obterClarityProjectId() {
        // Also requires only LOGADO; the configuration is returned as a ClarityConfigDTO.
        return new ParametroSistemaBusiness(sessaoJwt).obterClarityProjectId();
    }
}
