/*
 * Loads and saves event rectification data under /retificar-evento in two GET/PUT pairs. The root
 * path handles the event itself, and /dados-cadastrais handles its registration data. In each
 * pair, the GET binds the VO from query parameters and the PUT takes it as a JSON body. Every
 * handler delegates to a new RetificarEventoEnvioBusiness built on the request's session.
 */
package br.com.seltebex.esocial.view;

import br.com.seltebex.autorizacao.util.constantes.NivelPermissao;
import br.com.seltebex.autorizacao.util.interfaces.RequerPermissao;
import br.com.seltebex.esocial.business.retificarevento.RetificarEventoEnvioBusiness;
import br.com.seltebex.esocial.business.retificarevento.vo.RetificarEventoEnvioVO;
import br.com.seltebex.esocial.view.infra.EsocialSessaoJwt;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PutMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/retificar-evento")
public class EsocialRetificarEventoRest {

    /**
     * This is a request-scoped session proxy.
     */
    @Autowired
    private EsocialSessaoJwt sessaoJwt;

    //GET
    @RequerPermissao(permissao = NivelPermissao.LOGADO_PODE_LER)
    @GetMapping()
    public RetificarEventoEnvioVO buscar(RetificarEventoEnvioVO formulario) {
        // Query parameters fill the VO that is used for the lookup.
        return new RetificarEventoEnvioBusiness(sessaoJwt).buscarDadosRetificarEventoEnvio(formulario);
    }

    //PUT
    @RequerPermissao(permissao = NivelPermissao.LOGADO_PODE_LER_ALTERAR)
    @PutMapping()
    public RetificarEventoEnvioVO gravar(@RequestBody RetificarEventoEnvioVO formulario) {
        // Saving requires LOGADO_PODE_LER_ALTERAR instead of the read level of the GETs.
        return new RetificarEventoEnvioBusiness(sessaoJwt).gravarRetificarEvento(formulario);
    }

    //GET
    @RequerPermissao(permissao = NivelPermissao.LOGADO_PODE_LER)
    @GetMapping("/dados-cadastrais")
    public RetificarEventoEnvioVO buscarDadosCadastrais(RetificarEventoEnvioVO formulario) {
        return new RetificarEventoEnvioBusiness(sessaoJwt).buscarDadosCadastraisRetificarEventoEnvio(formulario);
    }

    //PUT
    @RequerPermissao(permissao = NivelPermissao.LOGADO_PODE_LER_ALTERAR)
    @PutMapping("/dados-cadastrais")
    public RetificarEventoEnvioVO gravarDadosCadastrais(@RequestBody RetificarEventoEnvioVO formulario) {
        // This pair saves through gravarDadosCadastraisAlterarEvento, a different business method
        // from gravarRetificarEvento above.
        return new RetificarEventoEnvioBusiness(sessaoJwt).gravarDadosCadastraisAlterarEvento(formulario);
    }
}
