/*
 * Serves benefit-termination records under /termino-beneficio: a listing, a lookup by BigInteger
 * id and a PUT that rectifies one record. Each handler creates a TerminoBeneficioBusiness with the
 * injected session and passes its result straight back; no route creates or deletes a record.
 */
package br.com.seltebex.esocial.view;

import br.com.seltebex.autorizacao.util.constantes.NivelPermissao;
import br.com.seltebex.autorizacao.util.interfaces.RequerPermissao;
import br.com.seltebex.esocial.business.terminobeneficio.TerminoBeneficioBusiness;
import br.com.seltebex.esocial.business.terminobeneficio.vo.listagem.TerminoBeneficioFormularioEdicao;
import br.com.seltebex.esocial.business.terminobeneficio.vo.listagem.TerminoBeneficioFormularioListagem;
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
@RequestMapping("/termino-beneficio")
public class EsocialTerminoBeneficioRest {

    @Autowired
    private EsocialSessaoJwt sessaoJwt;

    @RequerPermissao(permissao = NivelPermissao.LOGADO_PODE_LER)
    @GetMapping()
    public TerminoBeneficioFormularioListagem listar(TerminoBeneficioFormularioListagem formulario) {
        // Query parameters are bound onto the listing form, as there is no @RequestBody, and the
        // same form type comes back with the rows found.
        return new TerminoBeneficioBusiness(sessaoJwt).listar(formulario);
    }
    
    @RequerPermissao(permissao = NivelPermissao.LOGADO_PODE_LER)
    @GetMapping("/{id}")
    public TerminoBeneficioFormularioEdicao buscar(@PathVariable("id") BigInteger idTerminoBeneficio) {
        // Spring converts the path id to BigInteger, answering 400 when it is not numeric, before
        // the business lookup runs.
        return new TerminoBeneficioBusiness(sessaoJwt).buscar(idTerminoBeneficio);
    }
    
    @RequerPermissao(permissao = NivelPermissao.LOGADO_PODE_LER_ALTERAR)
    @PutMapping("/{id}")
    public TerminoBeneficioFormularioEdicao retificar(@PathVariable("id") BigInteger idTerminoBeneficio, @RequestBody TerminoBeneficioFormularioEdicao formulario) {
        // Rectification takes the id from the path and the edited data from the JSON body and asks
        // for the LOGADO_PODE_LER_ALTERAR level instead of the read level.
        return new TerminoBeneficioBusiness(sessaoJwt).retificar(idTerminoBeneficio, formulario);
    }

}
