/*
 * Serves reinstatement records under /reintegracao: a listing, a lookup by BigInteger id and a PUT
 * that rectifies one record. Every handler builds a ReintegracaoBusiness from the injected session
 * and returns what it gives back; no route creates or deletes a record.
 */
package br.com.seltebex.esocial.view;

import br.com.seltebex.autorizacao.util.constantes.NivelPermissao;
import br.com.seltebex.autorizacao.util.interfaces.RequerPermissao;
import br.com.seltebex.esocial.business.reintegracao.ReintegracaoBusiness;
import br.com.seltebex.esocial.business.reintegracao.vo.ReintegracaoFormularioEdicao;
import br.com.seltebex.esocial.business.reintegracao.vo.ReintegracaoFormularioListagem;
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
@RequestMapping("/reintegracao")
public class EsocialReintegracaoRest {

    @Autowired
    private EsocialSessaoJwt sessaoJwt;

    @RequerPermissao(permissao = NivelPermissao.LOGADO_PODE_LER)
    @GetMapping()
    public ReintegracaoFormularioListagem listar(ReintegracaoFormularioListagem formulario) {
        // Filters reach the form through query-parameter binding, since there is no @RequestBody,
        // and the same form type returns with the results.
        return new ReintegracaoBusiness(sessaoJwt).listar(formulario);
    }
    
    @RequerPermissao(permissao = NivelPermissao.LOGADO_PODE_LER)
    @GetMapping("/{id}")
    public ReintegracaoFormularioEdicao buscar(@PathVariable("id") BigInteger idReintegracao) {
        // The id arrives as a path segment converted to BigInteger; a value that is not a number
        // is rejected with 400 before this line.
        return new ReintegracaoBusiness(sessaoJwt).buscar(idReintegracao);
    }
    
    @RequerPermissao(permissao = NivelPermissao.LOGADO_PODE_LER_ALTERAR)
    @PutMapping("/{id}")
    public ReintegracaoFormularioEdicao retificar(@PathVariable("id") BigInteger idReintegracao, @RequestBody ReintegracaoFormularioEdicao formulario) {
        // The id from the path and the JSON body are handed separately to retificar, under the
        // LOGADO_PODE_LER_ALTERAR level.
        return new ReintegracaoBusiness(sessaoJwt).retificar(idReintegracao, formulario);
    }

}
