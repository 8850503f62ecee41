/*
 * Serves initial registrations of trabalhadores sem vínculo under
 * /cadastroInicialTrabalhadorSemVinculo. It mirrors the com vínculo controller, with list, read by
 * id and rectify. Each request creates a CadastroInicialTrabalhadorSemVinculoBusiness from the
 * injected session and returns its result unchanged. Reads need LOGADO_PODE_LER and the update
 * needs LOGADO_PODE_LER_ALTERAR.
 */
package br.com.seltebex.esocial.view;

import br.com.seltebex.autorizacao.util.constantes.NivelPermissao;
import br.com.seltebex.autorizacao.util.interfaces.RequerPermissao;
import br.com.seltebex.esocial.business.cadastroinicial.semvinculo.CadastroInicialTrabalhadorSemVinculoBusiness;
import br.com.seltebex.esocial.business.cadastroinicial.semvinculo.CadastroInicialTrabalhadorSemVinculoFormularioEdicao;
import br.com.seltebex.esocial.business.cadastroinicial.semvinculo.CadastroInicialTrabalhadorSemVinculoFormularioListagem;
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
@RequestMapping(value = "/cadastroInicialTrabalhadorSemVinculo")
public class EsocialCadastroInicialTrabalhadorSemVinculoRest {

    /**
     * The injected session is the only field, and each business object created here receives it.
     */
    @Autowired
    private EsocialSessaoJwt sessaoJwt;

    @RequerPermissao(permissao = NivelPermissao.LOGADO_PODE_LER)
    @GetMapping
    public CadastroInicialTrabalhadorSemVinculoFormularioListagem listar(CadastroInicialTrabalhadorSemVinculoFormularioListagem formulario) {
        // Spring binds query parameters onto the listing form, and the business result of the same
        // type becomes the response.
        return new CadastroInicialTrabalhadorSemVinculoBusiness(sessaoJwt).listar(formulario);
    }

    @RequerPermissao(permissao = NivelPermissao.LOGADO_PODE_LER)
    @GetMapping(value = "/{id}")
    public CadastroInicialTrabalhadorSemVinculoFormularioEdicao buscar(@PathVariable("id") BigInteger idContratoTrabalhadorSemVinculo) {
        // The {id} segment is passed on as idContratoTrabalhadorSemVinculo, which names a contract
        // record. An id that does not convert to BigInteger stops the request before this method
        // runs.
        return new CadastroInicialTrabalhadorSemVinculoBusiness(sessaoJwt).buscar(idContratoTrabalhadorSemVinculo);
    }

    @RequerPermissao(permissao = NivelPermissao.LOGADO_PODE_LER_ALTERAR)
    @PutMapping(value = "/{id}")
    public CadastroInicialTrabalhadorSemVinculoFormularioEdicao retificar(@PathVariable("id") BigInteger idContratoTrabalhadorSemVinculo, @RequestBody CadastroInicialTrabalhadorSemVinculoFormularioEdicao formulario) {
        // The path id picks the contract and the request body supplies its edited form. The PUT
        // requires alter permission, while the GETs need only read permission.
        return new CadastroInicialTrabalhadorSemVinculoBusiness(sessaoJwt).retificar(idContratoTrabalhadorSemVinculo, formulario);
    }
}
