/*
 * Serves worker records under /trabalhador: a listing, a lookup by BigInteger id and a PUT that
 * rectifies one worker. Every handler builds a TrabalhadorBusiness from the injected session per
 * request and returns what it produces; no route creates or deletes a worker.
 */
package br.com.seltebex.esocial.view;

import br.com.seltebex.autorizacao.util.constantes.NivelPermissao;
import br.com.seltebex.autorizacao.util.interfaces.RequerPermissao;
import br.com.seltebex.esocial.business.trabalhador.TrabalhadorBusiness;
import br.com.seltebex.esocial.business.trabalhador.TrabalhadorFormularioEdicao;
import br.com.seltebex.esocial.business.trabalhador.TrabalhadorFormularioListagem;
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
@RequestMapping("/trabalhador")
public class EsocialTrabalhadorRest {

    @Autowired
    private EsocialSessaoJwt sessaoJwt;

    @RequerPermissao(permissao = NivelPermissao.LOGADO_PODE_LER)
    @GetMapping()
    public TrabalhadorFormularioListagem listar(TrabalhadorFormularioListagem formulario) {
        // Filters come from query parameters bound onto the form, since it has no @RequestBody,
        // and the same form type returns holding the rows.
        return new TrabalhadorBusiness(sessaoJwt).listar(formulario);
    }
    
    @RequerPermissao(permissao = NivelPermissao.LOGADO_PODE_LER)
    @GetMapping("/{id}")
    public TrabalhadorFormularioEdicao buscar(@PathVariable("id") BigInteger idTrabalhador) {
        // The id is converted from the path to BigInteger; a non-numeric value is rejected with
        // 400 before this call.
        return new TrabalhadorBusiness(sessaoJwt).buscar(idTrabalhador);
    }
    
    @RequerPermissao(permissao = NivelPermissao.LOGADO_PODE_LER_ALTERAR)
    @PutMapping("/{id}")
    public TrabalhadorFormularioEdicao retificar(@PathVariable("id") BigInteger idTrabalhador, @RequestBody TrabalhadorFormularioEdicao formulario) {
        // Takes the id from the path and the changes from the JSON body, and needs
        // LOGADO_PODE_LER_ALTERAR rather than the read level.
        return new TrabalhadorBusiness(sessaoJwt).retificar(idTrabalhador, formulario);
    }

}
