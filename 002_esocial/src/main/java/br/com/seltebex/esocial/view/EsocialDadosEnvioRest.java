/*
 * Serves the send-data screen under /dados-envios with listing, loading, inserting and deleting
 * records. Unlike the other screens, the work is split across three controllers.
 * ListarDadosEnvioControlador serves both reads, InserirDadosEnvioControlador handles creation and
 * ExcluirDadosEnvioControlador handles deletion, and each is built per call around the injected
 * EsocialSessaoJwt. There is no update endpoint, and record ids are UUIDs.
 */
package br.com.seltebex.esocial.view;

import br.com.seltebex.autorizacao.util.constantes.NivelPermissao;
import br.com.seltebex.autorizacao.util.interfaces.RequerPermissao;
import br.com.seltebex.esocial.business.dadosenvio.ExcluirDadosEnvioControlador;
import br.com.seltebex.esocial.business.dadosenvio.FormularioDadosEnvio;
import br.com.seltebex.esocial.business.dadosenvio.FormularioDadosEnvioListagem;
import br.com.seltebex.esocial.business.dadosenvio.InserirDadosEnvioControlador;
import br.com.seltebex.esocial.business.dadosenvio.ListarDadosEnvioControlador;
import br.com.seltebex.esocial.view.infra.EsocialSessaoJwt;
import br.com.seltebex.utils.front.mensagem.EsMensagens;

import java.util.UUID;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.DeleteMapping;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * Resource para realizar todas as requisiçoes da tela de dados envio
 *
 */
@RestController
@RequestMapping("/dados-envios")
public class EsocialDadosEnvioRest extends EsocialBaseRest {

	public EsocialDadosEnvioRest() {
		// Passes the base class a fixed string equal to this class's simple name.
		super("EsocialDadosEnvioRest");
	}

	/**
	 * Session from the request's JWT, given to whichever controller a handler creates.
	 */
	@Autowired
	private EsocialSessaoJwt sessaoJwt;

	@RequerPermissao(permissao = NivelPermissao.LOGADO_PODE_LER)
	@GetMapping
	public FormularioDadosEnvioListagem listar(FormularioDadosEnvioListagem formulario) {
		// The listing form is bound from the query parameters and returned filled by
		// carregarTelaListagem.
		return new ListarDadosEnvioControlador(sessaoJwt).carregarTelaListagem(formulario);
	}

	@RequerPermissao(permissao = NivelPermissao.LOGADO_PODE_LER)
	@GetMapping("/{id}")
	public FormularioDadosEnvio buscar(@PathVariable("id") UUID idDadosEnvio) {
		// A path value that is not a valid UUID is rejected by Spring before the lookup runs.
		return new ListarDadosEnvioControlador(sessaoJwt).buscarDadosEnvio(idDadosEnvio);
	}

	@RequerPermissao(permissao = NivelPermissao.LOGADO_PODE_LER_ALTERAR_INSERIR_EXCLUIR)
	@PostMapping()
	public FormularioDadosEnvio inserir(@RequestBody FormularioDadosEnvio formulario) {
		// Inserting and deleting both require the full LOGADO_PODE_LER_ALTERAR_INSERIR_EXCLUIR
		// level.
		return new InserirDadosEnvioControlador(sessaoJwt).cadastrar(formulario);
	}

	@RequerPermissao(permissao = NivelPermissao.LOGADO_PODE_LER_ALTERAR_INSERIR_EXCLUIR)
	@DeleteMapping("/{id}")
	public EsMensagens excluir(@PathVariable("id") UUID idDadosEnvio) {
		// Returns EsMensagens rather than the removed record.
		return new ExcluirDadosEnvioControlador(sessaoJwt).excluir(idDadosEnvio);
	}

}
