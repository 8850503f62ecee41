/*
 * Serves beneficiario records under /beneficiario with three operations: list, read one by id, and
 * rectify one. Each call creates its own BeneficiarioBusiness from the injected session and
 * returns its result directly. Only rectification needs LOGADO_PODE_LER_ALTERAR; the two reads
 * need LOGADO_PODE_LER.
 */
package br.com.seltebex.esocial.view;

import br.com.seltebex.autorizacao.util.constantes.NivelPermissao;
import br.com.seltebex.autorizacao.util.interfaces.RequerPermissao;
import br.com.seltebex.esocial.business.beneficiario.BeneficiarioBusiness;
import br.com.seltebex.esocial.business.beneficiario.BeneficiarioFormularioEdicao;
import br.com.seltebex.esocial.business.beneficiario.BeneficiarioFormularioListagem;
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
@RequestMapping(value = "/beneficiario")
public class EsocialBeneficiarioRest {

    /**
     * Shared by all three handlers, but never kept inside a business object beyond one request.
     */
    @Autowired
    private EsocialSessaoJwt sessaoJwt;

    @RequerPermissao(permissao = NivelPermissao.LOGADO_PODE_LER)
    @GetMapping
    public BeneficiarioFormularioListagem listar(BeneficiarioFormularioListagem formulario) {
        // Spring fills the listing form from query parameters, and the same form type is sent back
        // to the client.
        return new BeneficiarioBusiness(sessaoJwt).listar(formulario);
    }

    @RequerPermissao(permissao = NivelPermissao.LOGADO_PODE_LER)
    @GetMapping(value = "/{id}")
    public BeneficiarioFormularioEdicao buscar(@PathVariable("id") BigInteger idBeneficiario) {
        // A path id that cannot be converted to BigInteger is rejected before this line runs.
        return new BeneficiarioBusiness(sessaoJwt).buscar(idBeneficiario);
    }

    @RequerPermissao(permissao = NivelPermissao.LOGADO_PODE_LER_ALTERAR)
    @PutMapping(value = "/{id}")
    public BeneficiarioFormularioEdicao retificar(@PathVariable("id") BigInteger idBeneficiario, @RequestBody BeneficiarioFormularioEdicao formulario) {
        // The record to change comes from the path id, and the new values come from the request
        // body form.
        return new BeneficiarioBusiness(sessaoJwt).retificar(idBeneficiario, formulario);
    }
}
