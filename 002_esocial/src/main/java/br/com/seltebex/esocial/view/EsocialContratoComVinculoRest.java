/*
 * Serves the screen for worker contracts with bond under /contratoComVinculo, offering a filtered
 * listing, loading one contract and rectifying it. Each handler builds a
 * ContratoComVinculoBusiness around the injected EsocialSessaoJwt for that single call and returns
 * its form. This controller has no insert or delete endpoint, so it changes records only through
 * retificar.
 */
package br.com.seltebex.esocial.view;

import br.com.seltebex.autorizacao.util.constantes.NivelPermissao;
import br.com.seltebex.autorizacao.util.interfaces.RequerPermissao;
import br.com.seltebex.esocial.business.contrato.comvinculo.ContratoComVinculoBusiness;
import br.com.seltebex.esocial.business.contrato.comvinculo.ContratoComVinculoFormularioEdicao;
import br.com.seltebex.esocial.business.contrato.comvinculo.ContratoComVinculoFormularioListagem;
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
 * Resource para realizar todas as requisiçoes da tela contrato trabalhador com vinculo
 *
 */
@RestController
@RequestMapping("/contratoComVinculo")
public class EsocialContratoComVinculoRest {

	/**
	 * Session from the request's JWT, passed to each business object created below.
	 */
	@Autowired
	private EsocialSessaoJwt sessaoJwt;

	@RequerPermissao(permissao = NivelPermissao.LOGADO_PODE_LER)
	@GetMapping
	public ContratoComVinculoFormularioListagem listar(ContratoComVinculoFormularioListagem formulario) {
		// The listing form is bound from the query parameters and returned filled by the business
		// layer.
		return new ContratoComVinculoBusiness(sessaoJwt).listar(formulario);
	}

	@RequerPermissao(permissao = NivelPermissao.LOGADO_PODE_LER)
	@GetMapping("/{id}")
	public ContratoComVinculoFormularioEdicao buscar(@PathVariable("id") BigInteger idContratoTrabalhadorComVinculo) {
		return new ContratoComVinculoBusiness(sessaoJwt).buscar(idContratoTrabalhadorComVinculo);
	}

	@RequerPermissao(permissao = NivelPermissao.LOGADO_PODE_LER_ALTERAR)
	@PutMapping("/{id}")
	public ContratoComVinculoFormularioEdicao retificar(@PathVariable("id") BigInteger idContratoTrabalhadorComVinculo, @RequestBody ContratoComVinculoFormularioEdicao formulario) {
		// The id comes from the path and the edited data from the JSON body. The business method
		// receives both separately, and rectifying needs LOGADO_PODE_LER_ALTERAR.
		return new ContratoComVinculoBusiness(sessaoJwt).retificar(idContratoTrabalhadorComVinculo, formulario);
	}

}
