/*
 * Serves reactivation-of-benefit records under /reativacao-beneficio: a filtered listing, one
 * record by BigInteger id, and a PUT that rectifies a record. Each handler creates a
 * ReativacaoBeneficioBusiness with the injected session and returns its result unchanged; this
 * controller has no route to create or delete a record.
 */
package br.com.seltebex.esocial.view;

import br.com.seltebex.autorizacao.util.constantes.NivelPermissao;
import br.com.seltebex.autorizacao.util.interfaces.RequerPermissao;
import br.com.seltebex.esocial.business.reativacaobeneficio.ReativacaoBeneficioBusiness;
import br.com.seltebex.esocial.business.reativacaobeneficio.ReativacaoBeneficioFormularioEdicao;
import br.com.seltebex.esocial.business.reativacaobeneficio.ReativacaoBeneficioFormularioListagem;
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
@RequestMapping("/reativacao-beneficio")
public class EsocialReativacaoBeneficioRest {

    @Autowired
    private EsocialSessaoJwt sessaoJwt;

    @RequerPermissao(permissao = NivelPermissao.LOGADO_PODE_LER)
    @GetMapping()
    public ReativacaoBeneficioFormularioListagem listar(ReativacaoBeneficioFormularioListagem formulario) {
        // The listing form has no @RequestBody, so its filters are bound from query parameters,
        // and the form returned carries the rows found.
        return new ReativacaoBeneficioBusiness(sessaoJwt).listar(formulario);
    }
    
    @RequerPermissao(permissao = NivelPermissao.LOGADO_PODE_LER)
    @GetMapping("/{id}")
    public ReativacaoBeneficioFormularioEdicao buscar(@PathVariable("id") BigInteger idReativacaoBeneficio) {
        // A non-numeric id in the path fails BigInteger conversion and Spring answers 400 without
        // reaching the business class.
        return new ReativacaoBeneficioBusiness(sessaoJwt).buscar(idReativacaoBeneficio);
    }
    
    @RequerPermissao(permissao = NivelPermissao.LOGADO_PODE_LER_ALTERAR)
    @PutMapping("/{id}")
    public ReativacaoBeneficioFormularioEdicao retificar(@PathVariable("id") BigInteger idReativacaoBeneficio, @RequestBody ReativacaoBeneficioFormularioEdicao formulario) {
        // The path id and the edited body go to retificar as separate arguments; this route needs
        // LOGADO_PODE_LER_ALTERAR instead of the read level.
        return new ReativacaoBeneficioBusiness(sessaoJwt).retificar(idReativacaoBeneficio, formulario);
    }

}
