/*
 * Deletes benefit and beneficiary records under /excluir, either one by id or all at once. Each
 * call builds BeneficioBusiness or BeneficiarioBusiness with the session. A path with an id calls
 * excluir, and the same path without an id calls excluirTodos. Unlike the employer and
 * establishment controllers it does not extend EsocialBaseRest, and every deletion needs only the
 * read-and-alter level.
 */
package br.com.seltebex.esocial.view;

import static br.com.seltebex.autorizacao.util.constantes.NivelPermissao.LOGADO_PODE_LER_ALTERAR;

import br.com.seltebex.autorizacao.util.interfaces.RequerPermissao;
import br.com.seltebex.esocial.business.beneficiario.BeneficiarioBusiness;
import br.com.seltebex.esocial.business.beneficio.BeneficioBusiness;
import br.com.seltebex.esocial.view.infra.EsocialSessaoJwt;
import br.com.seltebex.utils.front.mensagem.EsMensagens;

import java.math.BigInteger;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.DeleteMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/excluir")
public class EsocialExcluirEnvioRest {

	@Autowired
	private EsocialSessaoJwt sessaoJwt;

	@RequerPermissao(permissao = LOGADO_PODE_LER_ALTERAR)
	@DeleteMapping("beneficio/{id}")
	public EsMensagens limparBeneficio(@PathVariable("id") BigInteger idBeneficio) {
		return new BeneficioBusiness(sessaoJwt).excluir(idBeneficio);
	}

	@RequerPermissao(permissao = LOGADO_PODE_LER_ALTERAR)
	@DeleteMapping("beneficio")
	public EsMensagens limparTodosBeneficio() {
		// No id and no body are given, so the only input to excluirTodos is the session handed to
		// the business object.
		return new BeneficioBusiness(sessaoJwt).excluirTodos();
	}

	@RequerPermissao(permissao = LOGADO_PODE_LER_ALTERAR)
	@DeleteMapping("beneficiario/{id}")
	public EsMensagens limparBeneficiario(@PathVariable("id") BigInteger idBeneficiario) {
		return new BeneficiarioBusiness(sessaoJwt).excluir(idBeneficiario);
	}

	@RequerPermissao(permissao = LOGADO_PODE_LER_ALTERAR)
	@DeleteMapping("beneficiario")
	public EsMensagens limparTodosBeneficiario() {
		return new BeneficiarioBusiness(sessaoJwt).excluirTodos();
	}
}
