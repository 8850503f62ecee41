/*
 * Exposes the HTTP endpoints under /configuracoes for the e-Social integration configuration. They
 * read, create and update the configuration, list options for select fields, and make, list and
 * download backup copies. Most handlers build a new ConfiguracaoControlador around the injected
 * EsocialSessaoJwt on every call and return its result, so the controller keeps no state besides
 * that session reference. Access levels are declared per method with @RequerPermissao. The
 * exception is the /download endpoint, which is marked @AcessoPublico, rebuilds a session from a
 * token it reads itself and checks the read permission by hand.
 */
package br.com.seltebex.esocial.view;

import br.com.seltebex.autorizacao.util.constantes.NivelPermissao;
import br.com.seltebex.autorizacao.util.constantes.SistemaIds;
import br.com.seltebex.autorizacao.util.interfaces.AcessoPublico;
import br.com.seltebex.autorizacao.util.interfaces.RequerPermissao;
import br.com.seltebex.esocial.business.configuracao.ConfiguracaoControlador;
import br.com.seltebex.esocial.business.configuracao.FormularioConfiguracao;
import br.com.seltebex.esocial.business.configuracao.vo.BackupFormularioListagem;
import br.com.seltebex.esocial.envio.configuracao.AmbienteEsocial;
import br.com.seltebex.esocial.envio.configuracao.ComunsEsocial;
import br.com.seltebex.esocial.model.layout.VersaoEsocial;
import br.com.seltebex.esocial.view.infra.EsocialSessaoJwt;
import br.com.seltebex.utils.front.OpcaoParaSelect;

import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletRequestWrapper;
import jakarta.servlet.http.HttpServletResponse;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.PutMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

/**
 * Resource para realizar todas as requisiçoes de configuration da integração do
 * e-Social
 *
 */
@RestController
@RequestMapping("/configuracoes")
public class EsocialConfiguracaoRest extends EsocialBaseRest {

	public EsocialConfiguracaoRest() {
		// Passes the base class a fixed string equal to this class's simple name.
		super("EsocialConfiguracaoRest");
	}

	/**
	 * Session built from the request's JWT. Every handler that needs user context hands it to the
	 * business layer, except downloadBackup, which builds its own.
	 */
	@Autowired
	private EsocialSessaoJwt sessaoJwt;

	@RequerPermissao(permissao = NivelPermissao.LOGADO_PODE_LER)
	@GetMapping()
    public FormularioConfiguracao buscar() {
		// Loading needs only read level, while inserting needs the full
		// LOGADO_PODE_LER_ALTERAR_INSERIR_EXCLUIR level and updating needs
		// LOGADO_PODE_LER_ALTERAR.
		return new ConfiguracaoControlador(sessaoJwt).buscarConfiguracao();
	}

	@RequerPermissao(permissao = NivelPermissao.LOGADO_PODE_LER_ALTERAR_INSERIR_EXCLUIR)
	@PostMapping()
    public FormularioConfiguracao inserir(@RequestBody FormularioConfiguracao formulario) {
		return new ConfiguracaoControlador(sessaoJwt).cadastrar(formulario);
	}

	@RequerPermissao(permissao = NivelPermissao.LOGADO_PODE_LER_ALTERAR)
	@PutMapping("/{id}")
    public FormularioConfiguracao atualizar(@PathVariable("id") UUID idConfiguracao, @RequestBody FormularioConfiguracao formulario) {
		// The id comes from the path and the data from the JSON body. Spring rejects a path value
		// that is not a valid UUID before this method runs.
		return new ConfiguracaoControlador(sessaoJwt).atualizar(idConfiguracao, formulario);
	}

	@RequerPermissao(permissao = NivelPermissao.LOGADO_PODE_LER)
	@GetMapping("/opcoes-tipos-inscricao")
    public List<OpcaoParaSelect> listarTipoInscricao() {
		return new ConfiguracaoControlador(sessaoJwt).montarOpcoesTipoInscricao();
	}

	@RequerPermissao(permissao = NivelPermissao.LOGADO_PODE_LER)
	@GetMapping("/opcoes-tipos-ambiente")
    public List<OpcaoParaSelect> listarTipoAmbiente() {
		// Static options from the AmbienteEsocial helper; no session is involved.
		return AmbienteEsocial.getOpcoes();
	}

	@RequerPermissao(permissao = NivelPermissao.LOGADO_PODE_LER)
	@GetMapping("/opcoes-layout")
	public List<OpcaoParaSelect> listarLayout() {
		// The list always holds exactly one option, with the enum constant's name as value and its
		// description as label.
		List<OpcaoParaSelect> opcoes = new ArrayList<>();
		opcoes.add(new OpcaoParaSelect(VersaoEsocial.V_S1_0_nt022021.name(), VersaoEsocial.V_S1_0_nt022021.getDescricao()));
		return opcoes;
	}

	@RequerPermissao(permissao = NivelPermissao.LOGADO_PODE_LER)
	@GetMapping("/opcoes-certificados")
	public List<OpcaoParaSelect> listarCertificados() {
		return new ConfiguracaoControlador(sessaoJwt).montarCertificadosValidosMaisOCertificadoSelecionado();
	}

	@RequerPermissao(permissao = NivelPermissao.LOGADO)
	@GetMapping("/tipo-inscricao-cnpj")
	public boolean tipoInscricaoCnpj() {
		// Declared with plain LOGADO rather than a read level, like
		// verificarConfiguracaoCadastrada below.
		return new ConfiguracaoControlador(sessaoJwt).tipoInscricaoCnpj();
	}

	@RequerPermissao(permissao = NivelPermissao.LOGADO_PODE_LER)
	@PostMapping(value = "/backup")
    public FormularioConfiguracao realizarBackup(@RequestBody FormularioConfiguracao formulario) {
		// A POST that requires only read level. The body form goes to executarCopia and the form
		// it returns is sent back.
		return new ConfiguracaoControlador(sessaoJwt).executarCopia(formulario);
	}

	@RequerPermissao(permissao = NivelPermissao.LOGADO_PODE_LER)
	@GetMapping(value = "/listar-backup")
    public BackupFormularioListagem listaBackup(BackupFormularioListagem formulario) {
		// There is no @RequestBody here, so Spring binds the query-string parameters onto the
		// BackupFormularioListagem fields before listarCopais fills and returns it.
		return new ConfiguracaoControlador(sessaoJwt).listarCopais(formulario);
	}
    
	@RequerPermissao(permissao = NivelPermissao.LOGADO_PODE_LER)
	@GetMapping(value = "/backup/{nomeArquivo}")
    public void buscarBackup(@PathVariable("nomeArquivo") String nomeArquivo, @Autowired HttpServletResponse response) throws IOException {
		// The method returns void because the file is written straight into the response. The path
		// name is passed both to the lookup and to the streaming helper.
		var arquivo = new ConfiguracaoControlador(sessaoJwt).buscarCopiaDownloadArquivo(nomeArquivo);
		ComunsEsocial.colocarArquivoStreamNoResponse(nomeArquivo, arquivo, response);
	}
	
	/**
	 * Endpoint para download de backup.
	 * Aceita o token JWT pelo header Authorization ou, na falta dele, como query parameter.
	 */
	@GetMapping(value = "/backup/{nomeArquivo}/download")
	@AcessoPublico
    public void downloadBackup(@PathVariable("nomeArquivo") String nomeArquivo, 
			@RequestParam(value = "token", required = false) String tokenParam,
			HttpServletRequest request, HttpServletResponse response) throws IOException {
		// The header wins only when it starts with "Bearer ", and substring(7) strips that
		// seven-character prefix, so "Bearer abc" yields "abc". A header such as "Basic x", or no
		// header at all, falls back to the token query parameter, which may be null.
		String authHeader = request.getHeader("Authorization");
		String token = (authHeader != null && authHeader.startsWith("Bearer ")) 
				? authHeader.substring(7) 
				: tokenParam;
		
		// A null, empty or whitespace-only token ends in 401 without reaching the business layer.
		if (token != null && !token.isBlank()) {
			// Cria um request wrapper com o header Authorization correto
			HttpServletRequest wrappedRequest = new HttpServletRequestWrapper(request) {
				@Override
				public String getHeader(String name) {
					// The name is matched in any case. A token that arrived as a query parameter
					// therefore looks to EsocialSessaoJwt exactly like a header token, and every
					// other header passes through unchanged.
					if ("Authorization".equalsIgnoreCase(name)) {
						return "Bearer " + token;
					}
					return super.getHeader(name);
				}
			};
			
			// Cria uma nova sessão JWT com o wrapper
			EsocialSessaoJwt sessaoDownload = new EsocialSessaoJwt(wrappedRequest);
			// The endpoint carries @AcessoPublico instead of @RequerPermissao, so this explicit
			// check against SistemaIds.ESOCIAL is what guards it. Failing the check sends 403 and
			// returns before any file is read.
			if (!sessaoDownload.possuiPermissao(SistemaIds.ESOCIAL, NivelPermissao.LOGADO_PODE_LER)) {
				response.sendError(HttpServletResponse.SC_FORBIDDEN, "Usuário sem permissão para esta operação.");
				return;
			}
			// The lookup runs under the download session, not under the injected sessaoJwt.
			var arquivo = new ConfiguracaoControlador(sessaoDownload).buscarCopiaDownloadArquivo(nomeArquivo);
			ComunsEsocial.colocarArquivoStreamNoResponse(nomeArquivo, arquivo, response);
		} else {
			response.sendError(HttpServletResponse.SC_UNAUTHORIZED, "Token de autenticação não fornecido");
		}
	}

	@RequerPermissao(permissao = NivelPermissao.LOGADO)
	@GetMapping("/configuracao-cadastrada")
	public boolean verificarConfiguracaoCadastrada() {
		// Answers only whether a configuration exists, so any logged-in user may ask.
		return new ConfiguracaoControlador(sessaoJwt).verificarConfiguracaoCadastrada();
	}

}
