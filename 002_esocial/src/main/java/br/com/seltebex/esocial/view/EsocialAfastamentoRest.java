/*
 * Serves afastamento records over HTTP under /afastamento: listing, reading one by id, rectifying
 * one, and loading or updating its end date. Each handler builds a new AfastamentoBusiness or
 * AfastamentoDataTerminoBusiness around the injected session and returns that object's result as
 * the response, so the controller keeps no state between requests. GET handlers require
 * LOGADO_PODE_LER and PUT handlers require LOGADO_PODE_LER_ALTERAR.
 */
package br.com.seltebex.esocial.view;

import br.com.seltebex.autorizacao.util.constantes.NivelPermissao;
import br.com.seltebex.autorizacao.util.interfaces.RequerPermissao;
import br.com.seltebex.esocial.business.afastamento.AfastamentoBusiness;
import br.com.seltebex.esocial.business.afastamento.AfastamentoDataTerminoBusiness;
import br.com.seltebex.esocial.business.afastamento.AfastamentoFormularioDtTermino;
import br.com.seltebex.esocial.business.afastamento.AfastamentoFormularioEdicao;
import br.com.seltebex.esocial.business.afastamento.AfastamentoFormularioListagem;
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
@RequestMapping(value = "/afastamento")
public class EsocialAfastamentoRest {

    /**
     * The session is this controller's only dependency and is passed to every business object it
     * creates.
     */
    @Autowired
    private EsocialSessaoJwt sessaoJwt;

    @RequerPermissao(permissao = NivelPermissao.LOGADO_PODE_LER)
    @GetMapping
    public AfastamentoFormularioListagem listar(AfastamentoFormularioListagem formulario) {
        // The form has no annotation, so Spring binds query parameters onto it, and the same form
        // type is sent back as the response.
        return new AfastamentoBusiness(this.sessaoJwt).listar(formulario);
    }

    @RequerPermissao(permissao = NivelPermissao.LOGADO_PODE_LER)
    @GetMapping(value = "/{id}")
    public AfastamentoFormularioEdicao buscar(@PathVariable("id") BigInteger idAfastamento) {
        // Spring converts the {id} segment to BigInteger before the call, so a non-numeric id
        // fails and this method never runs.
        return new AfastamentoBusiness(this.sessaoJwt).buscar(idAfastamento);
    }

    @RequerPermissao(permissao = NivelPermissao.LOGADO_PODE_LER_ALTERAR)
    @PutMapping(value = "/{id}")
    public AfastamentoFormularioEdicao retificar(@PathVariable("id") BigInteger idAfastamento, @RequestBody AfastamentoFormularioEdicao formulario) {
        return new AfastamentoBusiness(this.sessaoJwt).retificar(idAfastamento, formulario);
    }

    @RequerPermissao(permissao = NivelPermissao.LOGADO_PODE_LER)
    @GetMapping(value = "/carregar-dt-termino")
    public AfastamentoFormularioDtTermino carregarDtTermino(AfastamentoFormularioDtTermino formulario) {
        // Spring ranks a literal segment above a pattern, so GET /afastamento/carregar-dt-termino
        // reaches this handler and not buscar with id "carregar-dt-termino".
        return new AfastamentoDataTerminoBusiness(this.sessaoJwt).buscar(formulario);
    }
    
    @RequerPermissao(permissao = NivelPermissao.LOGADO_PODE_LER_ALTERAR)
    @PutMapping(value = "/atualizar-dt-termino")
    public AfastamentoFormularioDtTermino atualizarDtTermino(@RequestBody AfastamentoFormularioDtTermino formulario) {
        // This handler takes no path id, so the form in the request body is its only input.
        return new AfastamentoDataTerminoBusiness(this.sessaoJwt).atualizarDtTermAast(formulario);
    }
}
