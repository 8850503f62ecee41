/*
 * Serves beneficio records under /beneficio through the same list, read and rectify pattern. Each
 * request creates a new BeneficioBusiness from the injected session and hands it the bound form or
 * path id. Its result becomes the response body, with permission levels set per handler through
 * RequerPermissao.
 */
package br.com.seltebex.esocial.view;

import br.com.seltebex.autorizacao.util.constantes.NivelPermissao;
import br.com.seltebex.autorizacao.util.interfaces.RequerPermissao;
import br.com.seltebex.esocial.business.beneficio.BeneficioBusiness;
import br.com.seltebex.esocial.business.beneficio.BeneficioFormularioEdicao;
import br.com.seltebex.esocial.business.beneficio.BeneficioFormularioListagem;
import br.com.seltebex.esocial.view.infra.EsocialSessaoJwt;

import java.math.BigInteger;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PutMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping(value = "/beneficio")
public class EsocialBeneficioRest {

    /**
     * The injected session is the only state held by this controller.
     */
    @Autowired
    private EsocialSessaoJwt sessaoJwt;

    @RequerPermissao(permissao = NivelPermissao.LOGADO_PODE_LER)
    @GetMapping
    public BeneficioFormularioListagem listar(BeneficioFormularioListagem formulario) {
        // The form comes from query parameters and goes back to the client as the response, with
        // no other processing in this layer.
        return new BeneficioBusiness(sessaoJwt).listar(formulario);
    }

    @RequerPermissao(permissao = NivelPermissao.LOGADO_PODE_LER)
    @GetMapping(value = "/{id}")
    public BeneficioFormularioEdicao buscar(@PathVariable("id") BigInteger idBeneficio) {
        // The id is taken from the {id} path segment and converted to BigInteger by Spring.
        return new BeneficioBusiness(sessaoJwt).buscar(idBeneficio);
    }

    @RequerPermissao(permissao = NivelPermissao.LOGADO_PODE_LER_ALTERAR)
    @PutMapping(value = "/{id}")
    public BeneficioFormularioEdicao retificar(@PathVariable("id") BigInteger idBeneficio, @RequestBody BeneficioFormularioEdicao formulario) {
        // The caller needs write permission here. The target is chosen by the path id, and the
        // body supplies the edited form.
        return new BeneficioBusiness(sessaoJwt).retificar(idBeneficio, formulario);
    }
}
