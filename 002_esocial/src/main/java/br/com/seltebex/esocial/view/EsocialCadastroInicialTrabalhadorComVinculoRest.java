/*
 * Serves initial registrations of trabalhadores com vínculo under
 * /cadastroInicialTrabalhadorComVinculo. A request can list them, read one, or rectify one. Each
 * request creates a CadastroInicialTrabalhadorComVinculoBusiness from the injected session and
 * returns its result unchanged. Reads require LOGADO_PODE_LER and the PUT requires
 * LOGADO_PODE_LER_ALTERAR.
 */
package br.com.seltebex.esocial.view;

import br.com.seltebex.autorizacao.util.constantes.NivelPermissao;
import br.com.seltebex.autorizacao.util.interfaces.RequerPermissao;
import br.com.seltebex.esocial.business.cadastroinicial.comvinculo.CadastroInicialTrabalhadorComVinculoBusiness;
import br.com.seltebex.esocial.business.cadastroinicial.comvinculo.CadastroInicialTrabalhadorComVinculoFormularioEdicao;
import br.com.seltebex.esocial.business.cadastroinicial.comvinculo.CadastroInicialTrabalhadorComVinculoFormularioListagem;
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
@RequestMapping(value = "/cadastroInicialTrabalhadorComVinculo")
public class EsocialCadastroInicialTrabalhadorComVinculoRest {

    /**
     * The session is handed to each business object this controller creates.
     */
    @Autowired
    private EsocialSessaoJwt sessaoJwt;

    @RequerPermissao(permissao = NivelPermissao.LOGADO_PODE_LER)
    @GetMapping
    public CadastroInicialTrabalhadorComVinculoFormularioListagem listar(CadastroInicialTrabalhadorComVinculoFormularioListagem formulario) {
        // Query parameters are bound onto the listing form with no annotation, and the same form
        // type is sent back as the result.
        return new CadastroInicialTrabalhadorComVinculoBusiness(sessaoJwt).listar(formulario);
    }

    @RequerPermissao(permissao = NivelPermissao.LOGADO_PODE_LER)
    @GetMapping(value = "/{id}")
    public CadastroInicialTrabalhadorComVinculoFormularioEdicao buscar(@PathVariable("id") BigInteger idContratoTrabalhadorComVinculo) {
        // The path id is passed on as idContratoTrabalhadorComVinculo, so it selects a contract
        // record rather than a trabalhador id. A non-numeric value fails BigInteger conversion
        // before this method runs.
        return new CadastroInicialTrabalhadorComVinculoBusiness(sessaoJwt).buscar(idContratoTrabalhadorComVinculo);
    }

    @RequerPermissao(permissao = NivelPermissao.LOGADO_PODE_LER_ALTERAR)
    @PutMapping(value = "/{id}")
    public CadastroInicialTrabalhadorComVinculoFormularioEdicao retificar(@PathVariable("id") BigInteger idContratoTrabalhadorComVinculo, @RequestBody CadastroInicialTrabalhadorComVinculoFormularioEdicao formulario) {
        // The contract id comes from the path and the edited values from the request body. Both go
        // to the business object in that order.
        return new CadastroInicialTrabalhadorComVinculoBusiness(sessaoJwt).retificar(idContratoTrabalhadorComVinculo, formulario);
    }
}
