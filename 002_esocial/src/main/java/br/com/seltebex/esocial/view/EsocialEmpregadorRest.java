/*
 * Spring REST controller that maps the HTTP verbs under /empregador onto employer business
 * classes. Each request builds a new business object from the injected session holder, so no state
 * is kept between calls except that session. Reads and the option list go through
 * EmpregadorBusiness, while insert, update and delete each use a class of their own. Required
 * permission levels rise from read, to alter, to full insert-and-delete, and ids travel as
 * BigInteger path segments.
 */
package br.com.seltebex.esocial.view;

import static br.com.seltebex.autorizacao.util.constantes.NivelPermissao.LOGADO_PODE_LER;
import static br.com.seltebex.autorizacao.util.constantes.NivelPermissao.LOGADO_PODE_LER_ALTERAR;
import static br.com.seltebex.autorizacao.util.constantes.NivelPermissao.LOGADO_PODE_LER_ALTERAR_INSERIR_EXCLUIR;

import br.com.seltebex.autorizacao.util.interfaces.RequerPermissao;
import br.com.seltebex.esocial.business.empregador.EmpregadorAtualizarBusiness;
import br.com.seltebex.esocial.business.empregador.EmpregadorBusiness;
import br.com.seltebex.esocial.business.empregador.EmpregadorCadastrarBusiness;
import br.com.seltebex.esocial.business.empregador.EmpregadorExcluirBusiness;
import br.com.seltebex.esocial.business.empregador.EmpregadorFormularioEdicao;
import br.com.seltebex.esocial.business.empregador.EmpregadorFormularioListagem;
import br.com.seltebex.esocial.view.infra.EsocialSessaoJwt;
import br.com.seltebex.utils.front.OpcaoParaSelect;
import br.com.seltebex.utils.front.mensagem.EsMensagens;

import java.math.BigInteger;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.DeleteMapping;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.PutMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/empregador")
public class EsocialEmpregadorRest extends EsocialBaseRest {

	/**
	 * The base class receives the controller name as a literal string, so renaming the class
	 * leaves this value unchanged.
	 */
	public EsocialEmpregadorRest() {
		super("EsocialEmpregadorRest");
	}

	/**
	 * The session holder is injected by field and used only as the constructor argument of each
	 * business object, so every operation runs with the caller's session.
	 */
	@Autowired
	private EsocialSessaoJwt sessaoJwt;

	@RequerPermissao(permissao = LOGADO_PODE_LER)
	@GetMapping
	public EmpregadorFormularioListagem listar(EmpregadorFormularioListagem formulario) {
		return new EmpregadorBusiness(sessaoJwt).listar(formulario);
	}

	@RequerPermissao(permissao = LOGADO_PODE_LER)
	@GetMapping("/{id}")
	public EmpregadorFormularioEdicao buscar(@PathVariable("id") BigInteger idEmpregador) {
		return new EmpregadorBusiness(sessaoJwt).buscar(idEmpregador);
	}
	
	@RequerPermissao(permissao = LOGADO_PODE_LER_ALTERAR_INSERIR_EXCLUIR)
	@PostMapping
	public EmpregadorFormularioEdicao inserir(@RequestBody EmpregadorFormularioEdicao formulario) {
		return new EmpregadorCadastrarBusiness(sessaoJwt).cadastrar(formulario);
	}

	@RequerPermissao(permissao = LOGADO_PODE_LER_ALTERAR_INSERIR_EXCLUIR)
	@DeleteMapping("/{id}")
	public EsMensagens excluir(@PathVariable("id") BigInteger idEmpregador) {
		return new EmpregadorExcluirBusiness(sessaoJwt).excluir(idEmpregador);
	}

	@RequerPermissao(permissao = LOGADO_PODE_LER_ALTERAR)
	@PutMapping
	public EmpregadorFormularioEdicao atualizar(@RequestBody EmpregadorFormularioEdicao formulario) {
		return new EmpregadorAtualizarBusiness(sessaoJwt).atualizar(formulario);
	}

	@RequerPermissao(permissao = LOGADO_PODE_LER)
	@GetMapping("/opcao-classificacao-tributaria")
	public List<OpcaoParaSelect> opcaoClassificacaoTributaria() {
		return new EmpregadorBusiness(sessaoJwt).opcaoClassificacaoTributaria();
	}

}
