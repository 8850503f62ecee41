/*
 * Serves termination records under /termino: a filtered listing, a lookup by BigInteger id and a
 * PUT that rectifies one record. Each handler delegates to a TerminoBusiness built with the
 * injected session and returns its result unchanged.
 */
package br.com.seltebex.esocial.view;

import br.com.seltebex.autorizacao.util.constantes.NivelPermissao;
import br.com.seltebex.autorizacao.util.interfaces.RequerPermissao;
import br.com.seltebex.esocial.business.termino.TerminoBusiness;
import br.com.seltebex.esocial.business.termino.TerminoFormularioEdicao;
import br.com.seltebex.esocial.business.termino.TerminoFormularioListagem;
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
@RequestMapping("/termino")
public class EsocialTerminoRest {

    @Autowired
    private EsocialSessaoJwt sessaoJwt;

    @RequerPermissao(permissao = NivelPermissao.LOGADO_PODE_LER)
    @GetMapping()
    public TerminoFormularioListagem listar(TerminoFormularioListagem formulario) {
        // No @RequestBody, so the listing form is filled from query parameters, and it returns
        // carrying the results.
        return new TerminoBusiness(sessaoJwt).listar(formulario);
    }
    
    @RequerPermissao(permissao = NivelPermissao.LOGADO_PODE_LER)
    @GetMapping("/{id}")
    public TerminoFormularioEdicao buscar(@PathVariable("id") BigInteger idTermino) {
        // A path id that is not numeric fails BigInteger conversion, and Spring answers 400.
        return new TerminoBusiness(sessaoJwt).buscar(idTermino);
    }
    
    @RequerPermissao(permissao = NivelPermissao.LOGADO_PODE_LER_ALTERAR)
    @PutMapping("/{id}")
    public TerminoFormularioEdicao retificar(@PathVariable("id") BigInteger idTermino, @RequestBody TerminoFormularioEdicao formulario) {
        // The path id and the JSON body are passed separately to retificar; writing requires
        // LOGADO_PODE_LER_ALTERAR rather than the read level.
        return new TerminoBusiness(sessaoJwt).retificar(idTermino, formulario);
    }

}
