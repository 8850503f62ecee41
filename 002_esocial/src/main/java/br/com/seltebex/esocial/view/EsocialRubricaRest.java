/*
 * Read-only access to rubric records under /rubrica: a listing bound from query parameters and a
 * lookup by BigInteger id. Both are delegated to a RubricaControlador built per call with the
 * injected session, and no route here changes a record.
 */
package br.com.seltebex.esocial.view;

import br.com.seltebex.autorizacao.util.constantes.NivelPermissao;
import br.com.seltebex.autorizacao.util.interfaces.RequerPermissao;
import br.com.seltebex.esocial.business.rubrica.RubricaControlador;
import br.com.seltebex.esocial.business.rubrica.RubricaFormularioEdicao;
import br.com.seltebex.esocial.business.rubrica.RubricaFormularioListagem;
import br.com.seltebex.esocial.view.infra.EsocialSessaoJwt;

import java.math.BigInteger;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/rubrica")
public class EsocialRubricaRest {
    
    @Autowired
    private EsocialSessaoJwt sessaoJwt;

    @RequerPermissao(permissao = NivelPermissao.LOGADO_PODE_LER)
    @GetMapping
    public RubricaFormularioListagem listar(RubricaFormularioListagem formulario) {
        // The form is filled from query parameters because it has no @RequestBody, and it returns
        // holding the matching rows.
        return new RubricaControlador(sessaoJwt).listar(formulario);
    }

    @RequerPermissao(permissao = NivelPermissao.LOGADO_PODE_LER)
    @GetMapping("/{id}")
    public RubricaFormularioEdicao buscar(@PathVariable("id") BigInteger idRubrica) {
        // A new controller per request; an id that does not convert to BigInteger gets 400 from
        // Spring.
        return new RubricaControlador(sessaoJwt).buscar(idRubrica);
    }

}
