/*
 * Serves cessao records under /cessao, where a request can list them, read one by id, or rectify
 * one. Each handler creates a fresh CessaoBusiness from the injected session and returns its
 * output as the response. Read handlers use LOGADO_PODE_LER and the update handler uses
 * LOGADO_PODE_LER_ALTERAR.
 */
package br.com.seltebex.esocial.view;

import br.com.seltebex.autorizacao.util.constantes.NivelPermissao;
import br.com.seltebex.autorizacao.util.interfaces.RequerPermissao;
import br.com.seltebex.esocial.business.cessao.CessaoBusiness;
import br.com.seltebex.esocial.business.cessao.CessaoFormularioEdicao;
import br.com.seltebex.esocial.business.cessao.CessaoFormularioListagem;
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
@RequestMapping(value = "/cessao")
public class EsocialCessaoRest {

    /**
     * The controller holds no state besides this session.
     */
    @Autowired
    private EsocialSessaoJwt sessaoJwt;

    @RequerPermissao(permissao = NivelPermissao.LOGADO_PODE_LER)
    @GetMapping
    public CessaoFormularioListagem listar(CessaoFormularioListagem formulario) {
        // The listing form is filled from query parameters and returned with the same type.
        return new CessaoBusiness(sessaoJwt).listar(formulario);
    }

    @RequerPermissao(permissao = NivelPermissao.LOGADO_PODE_LER)
    @GetMapping(value = "/{id}")
    public CessaoFormularioEdicao buscar(@PathVariable("id") BigInteger idCessao) {
        // Spring parses the path segment into a BigInteger id, so a non-numeric value fails before
        // this call.
        return new CessaoBusiness(sessaoJwt).buscar(idCessao);
    }

    @RequerPermissao(permissao = NivelPermissao.LOGADO_PODE_LER_ALTERAR)
    @PutMapping(value = "/{id}")
    public CessaoFormularioEdicao retificar(@PathVariable("id") BigInteger idCessao, @RequestBody CessaoFormularioEdicao formulario) {
        // The id comes from the path and the new data from the request body.
        return new CessaoBusiness(sessaoJwt).retificar(idCessao, formulario);
    }
}
