/*
 * Serves the screen for worker contracts without bond under /contratoSemVinculo, offering a
 * filtered listing, loading one contract and rectifying it. Each handler creates a
 * ContratoSemVinculoBusiness around the injected EsocialSessaoJwt for that call only and returns
 * the resulting form. No insert or delete endpoint exists here, so retificar is the only path that
 * changes data.
 */
package br.com.seltebex.esocial.view;

import br.com.seltebex.autorizacao.util.constantes.NivelPermissao;
import br.com.seltebex.autorizacao.util.interfaces.RequerPermissao;
import br.com.seltebex.esocial.business.contrato.semvinculo.ContratoSemVinculoBusiness;
import br.com.seltebex.esocial.business.contrato.semvinculo.ContratoSemVinculoFormularioEdicao;
import br.com.seltebex.esocial.business.contrato.semvinculo.ContratoSemVinculoFormularioListagem;
import br.com.seltebex.esocial.view.infra.EsocialSessaoJwt;

import java.math.BigInteger;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PutMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * Resource para realizar todas as requisiçoes da tela contrato trabalhador sem vinculo
 *
 */
@RestController
@RequestMapping("/contratoSemVinculo")
public class EsocialContratoSemVinculoRest {

	/**
	 * Session from the request's JWT, passed to each business object created below.
	 */
	@Autowired
	private EsocialSessaoJwt sessaoJwt;

	@RequerPermissao(permissao = NivelPermissao.LOGADO_PODE_LER)
	@GetMapping
	public ContratoSemVinculoFormularioListagem listar(ContratoSemVinculoFormularioListagem formulario) {
		// Spring binds the query parameters onto the listing form, which the business layer fills
		// and returns.
		return new ContratoSemVinculoBusiness(sessaoJwt).listar(formulario);
	}

	@RequerPermissao(permissao = NivelPermissao.LOGADO_PODE_LER)
	@GetMapping("/{id}")
	public ContratoSemVinculoFormularioEdicao buscar(@PathVariable("id") BigInteger idContratoTrabalhadorSemVinculo) {
		return new ContratoSemVinculoBusiness(sessaoJwt).buscar(idContratoTrabalhadorSemVinculo);
	}

	@RequerPermissao(permissao = NivelPermissao.LOGADO_PODE_LER_ALTERAR)
	@PutMapping("/{id}")
	public ContratoSemVinculoFormularioEdicao retificar(@PathVariable("id") BigInteger idContratoTrabalhadorSemVinculo, @RequestBody ContratoSemVinculoFormularioEdicao formulario) {
		// The path id and the JSON body reach the business method as separate arguments. A path
		// that is not a number is rejected by Spring before this line runs.
		return new ContratoSemVinculoBusiness(sessaoJwt).retificar(idContratoTrabalhadorSemVinculo, formulario);
	}

}
