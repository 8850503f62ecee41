/*
 * Serves the dismissal screen under /desligamento, offering a filtered listing, loading one
 * dismissal and rectifying it. Each handler builds a DesligamentoBusiness around the injected
 * EsocialSessaoJwt for that call and returns its form. No insert or delete endpoint exists here,
 * so retificar is this controller's only write path.
 */
package br.com.seltebex.esocial.view;

import br.com.seltebex.autorizacao.util.constantes.NivelPermissao;
import br.com.seltebex.autorizacao.util.interfaces.RequerPermissao;
import br.com.seltebex.esocial.business.desligamento.DesligamentoBusiness;
import br.com.seltebex.esocial.business.desligamento.DesligamentoFormularioEdicao;
import br.com.seltebex.esocial.business.desligamento.DesligamentoFormularioListagem;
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
 * Resource para realizar todas as requisiçoes da tela desligamento
 *
 */
@RestController
@RequestMapping("/desligamento")
public class EsocialDesligamentoRest {

	/**
	 * Session from the request's JWT, passed to each business object created below.
	 */
	@Autowired
	private EsocialSessaoJwt sessaoJwt;

	@RequerPermissao(permissao = NivelPermissao.LOGADO_PODE_LER)
	@GetMapping
	public DesligamentoFormularioListagem listar(DesligamentoFormularioListagem formulario) {
		// Spring binds the query parameters onto the listing form, which the business layer fills
		// and returns.
		return new DesligamentoBusiness(sessaoJwt).listar(formulario);
	}

	@RequerPermissao(permissao = NivelPermissao.LOGADO_PODE_LER)
	@GetMapping("/{id}")
	public DesligamentoFormularioEdicao buscar(@PathVariable("id") BigInteger idDesligamento) {
		return new DesligamentoBusiness(sessaoJwt).buscar(idDesligamento);
	}

	@RequerPermissao(permissao = NivelPermissao.LOGADO_PODE_LER_ALTERAR)
	@PutMapping("/{id}")
	public DesligamentoFormularioEdicao retificar(@PathVariable("id") BigInteger idDesligamento, @RequestBody DesligamentoFormularioEdicao formulario) {
		// The id comes from the path as a BigInteger and the edited data from the JSON body.
		// Rectifying requires LOGADO_PODE_LER_ALTERAR.
		return new DesligamentoBusiness(sessaoJwt).retificar(idDesligamento, formulario);
	}

}
