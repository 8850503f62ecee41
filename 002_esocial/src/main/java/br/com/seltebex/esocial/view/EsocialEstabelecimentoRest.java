/*
 * REST controller under /estabelecimentos for establishment records keyed by UUID. Create, update,
 * delete, listing and most option lists go to a new EstabelecimentoControlador built with the
 * session. Four option lists come straight from static getOpcoes calls on option classes and pass
 * nothing from the session. The suspension list goes to ProcessoControlador, and two boolean
 * checks go to EmpregadorBusiness and ConfiguracaoControlador, which puts five different classes
 * behind one URL prefix.
 */
package br.com.seltebex.esocial.view;

import static br.com.seltebex.autorizacao.util.constantes.NivelPermissao.LOGADO;
import static br.com.seltebex.autorizacao.util.constantes.NivelPermissao.LOGADO_PODE_LER;
import static br.com.seltebex.autorizacao.util.constantes.NivelPermissao.LOGADO_PODE_LER_ALTERAR;
import static br.com.seltebex.autorizacao.util.constantes.NivelPermissao.LOGADO_PODE_LER_ALTERAR_INSERIR_EXCLUIR;

import br.com.seltebex.autorizacao.util.interfaces.RequerPermissao;
import br.com.seltebex.esocial.business.configuracao.ConfiguracaoControlador;
import br.com.seltebex.esocial.business.empregador.EmpregadorBusiness;
import br.com.seltebex.esocial.business.estabelecimento.EstabelecimentoControlador;
import br.com.seltebex.esocial.business.estabelecimento.FormularioEstabelecimento;
import br.com.seltebex.esocial.business.estabelecimento.FormularioEstabelecimentoListagem;
import br.com.seltebex.esocial.business.processo.ProcessoControlador;
import br.com.seltebex.esocial.envio.estabelecimento.opcao.ContratacaoAprendiz;
import br.com.seltebex.esocial.envio.estabelecimento.opcao.ContratacaoPcd;
import br.com.seltebex.esocial.envio.estabelecimento.opcao.SubstituicaoPatronalObra;
import br.com.seltebex.esocial.envio.estabelecimento.opcao.TipoCaepf;
import br.com.seltebex.esocial.view.infra.EsocialSessaoJwt;
import br.com.seltebex.utils.front.OpcaoParaSelect;
import br.com.seltebex.utils.front.mensagem.EsMensagens;

import java.util.List;
import java.util.UUID;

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
@RequestMapping("/estabelecimentos")
public class EsocialEstabelecimentoRest extends EsocialBaseRest {

	/**
	 * The base class receives the controller name as a literal string, so renaming the class
	 * leaves this value unchanged.
	 */
	public EsocialEstabelecimentoRest() {
		super("EsocialEstabelecimentoRest");
	}

	@Autowired
	private EsocialSessaoJwt sessaoJwt;

	@RequerPermissao(permissao = LOGADO_PODE_LER_ALTERAR_INSERIR_EXCLUIR)
	@PostMapping
	public FormularioEstabelecimento inserir(@RequestBody FormularioEstabelecimento formulario) {
		formulario = new EstabelecimentoControlador(sessaoJwt).cadastrar(formulario);
		return formulario;
	}

	@RequerPermissao(permissao = LOGADO_PODE_LER_ALTERAR_INSERIR_EXCLUIR)
	@DeleteMapping("/{id}")
	public EsMensagens excluir(@PathVariable("id") UUID idEstabelecimento) {
		return new EstabelecimentoControlador(sessaoJwt).excluir(idEstabelecimento);
	}
	
	@RequerPermissao(permissao = LOGADO_PODE_LER_ALTERAR)
	@PutMapping("/{id}")
	public FormularioEstabelecimento atualizar(@PathVariable("id") UUID idEstabelecimento, @RequestBody FormularioEstabelecimento formulario) {
		formulario = new EstabelecimentoControlador(sessaoJwt).atualizar(idEstabelecimento, formulario);
		return formulario;
	}

	@RequerPermissao(permissao = LOGADO_PODE_LER)
	@GetMapping
	public FormularioEstabelecimentoListagem listar(FormularioEstabelecimentoListagem formulario) {
		return new EstabelecimentoControlador(sessaoJwt).carregarTelaListagem(formulario);
	}

	@RequerPermissao(permissao = LOGADO_PODE_LER)
	@GetMapping("/{id}")
	public FormularioEstabelecimento buscar(@PathVariable("id") UUID idEstabelecimento) {
		return new EstabelecimentoControlador(sessaoJwt).buscarEstabelecimento(idEstabelecimento);
	}

	@RequerPermissao(permissao = LOGADO_PODE_LER)
	@GetMapping("opcoes-tipo-inscricao")
	public List<OpcaoParaSelect> listarOpcoesComboTipoInscricao() {
		return new EstabelecimentoControlador(sessaoJwt).listarOpcoesComboTipoInscricao();
	}

	@RequerPermissao(permissao = LOGADO_PODE_LER)
	@GetMapping("opcoes-tipo-caepf")
	public List<OpcaoParaSelect> listarOpcoesComboTipoCaepf() {
		return TipoCaepf.getOpcoes();
	}

	@RequerPermissao(permissao = LOGADO_PODE_LER)
	@GetMapping("opcoes-substituicao-patronal-obra")
	public List<OpcaoParaSelect> listarOpcoesComboSubstituicaoPatronalObra() {
		return SubstituicaoPatronalObra.getOpcoes();
	}

	@RequerPermissao(permissao = LOGADO_PODE_LER)
	@GetMapping("opcoes-contratacao-aprendiz")
	public List<OpcaoParaSelect> listarOpcoesComboContratacaoAprendiz() {
		return ContratacaoAprendiz.getOpcoes();
	}

	@RequerPermissao(permissao = LOGADO_PODE_LER)
	@GetMapping("opcoes-intermedio-aprendiz")
	public List<OpcaoParaSelect> listarOpcoesComboIntermedioAprendiz() {
		return new EstabelecimentoControlador(sessaoJwt).listarOpcoesComboIntermedioAprendiz();
	}

	@RequerPermissao(permissao = LOGADO_PODE_LER)
	@GetMapping("opcoes-contratacao-pcd")
	public List<OpcaoParaSelect> listarOpcoesComboContratacaoPcd() {
		return ContratacaoPcd.getOpcoes();
	}

	@RequerPermissao(permissao = LOGADO_PODE_LER)
	@GetMapping("opcoes-processo-rat")
	public List<OpcaoParaSelect> listarOpcoesComboProcessoRat() {
		// The RAT, FAP and judicial process lists each call their own controller method on the
		// same session-bound controller type.
		return new EstabelecimentoControlador(sessaoJwt).listarOpcoesComboTipoProcessoRat();
	}

	@RequerPermissao(permissao = LOGADO_PODE_LER)
	@GetMapping("opcoes-processo-fap")
	public List<OpcaoParaSelect> listarOpcoesComboProcessoFap() {
		return new EstabelecimentoControlador(sessaoJwt).listarOpcoesComboTipoProcessoFap();
	}

	@RequerPermissao(permissao = LOGADO_PODE_LER)
	@GetMapping("opcoes-suspensao/{numero}")
	public List<OpcaoParaSelect> listarOpcoesComboSuspensaoProcesso(@PathVariable("numero") String numeroProcesso) {
		return new ProcessoControlador(sessaoJwt).listarOpcoesComboSuspensaoProcesso(numeroProcesso);
	}

	@RequerPermissao(permissao = LOGADO_PODE_LER)
	@GetMapping("opcoes-processo-judiciais")
	public List<OpcaoParaSelect> listarOpcoesComboProcessoJudiciais() {
		return new EstabelecimentoControlador(sessaoJwt).listarOpcoesComboTipoProcessoJudiciais();
	}

	@RequerPermissao(permissao = LOGADO)
	@GetMapping("/eh-construtora")
	public boolean ehConstrutora() {
		// Needs only a login, a lower level than the option lists; the answer comes from employer
		// data rather than from establishment data.
		return new EmpregadorBusiness(sessaoJwt).ehConstrutora();
	}
	
	@RequerPermissao(permissao = LOGADO)
	@GetMapping("/tipo-inscricao-cnpj")
	public boolean tipoInscricaoCnpj() {
		// Also open to any logged-in user; the configuration controller decides whether the
		// inscription type is CNPJ.
		return new ConfiguracaoControlador(sessaoJwt).tipoInscricaoCnpj();
	}

}
