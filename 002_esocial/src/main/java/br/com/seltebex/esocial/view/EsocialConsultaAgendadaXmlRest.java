/*
 * Serves the scheduled-query screen under /consulta-agendada with three listing views, loading one
 * entry, saving an edited entry and deleting one. Each handler creates a ConsultaAgendadaBusiness
 * around the injected EsocialSessaoJwt for that call and returns what it produces, so nothing is
 * kept between calls besides the session reference. Reads need LOGADO_PODE_LER, saving needs
 * LOGADO_PODE_LER_ALTERAR and deleting needs LOGADO_PODE_LER_ALTERAR_INSERIR_EXCLUIR.
 */
package br.com.seltebex.esocial.view;

import br.com.seltebex.autorizacao.util.constantes.NivelPermissao;
import br.com.seltebex.autorizacao.util.interfaces.RequerPermissao;
import br.com.seltebex.esocial.business.comunicacao.ConsultaAgendadaBusiness;
import br.com.seltebex.esocial.business.comunicacao.ConsultaAgendadaFormularioConsulta;
import br.com.seltebex.esocial.business.comunicacao.ConsultaAgendadaFormularioEdicao;
import br.com.seltebex.esocial.business.comunicacao.ConsultaAgendadaFormularioListagem;
import br.com.seltebex.esocial.view.infra.EsocialSessaoJwt;
import br.com.seltebex.utils.front.mensagem.EsMensagens;

import java.math.BigInteger;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.DeleteMapping;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PutMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * Resource para realizar todas as requisiçoes da tela consulta agendada
 *
 */
@RestController
@RequestMapping("/consulta-agendada")
public class EsocialConsultaAgendadaXmlRest {

	/**
	 * Session from the request's JWT, handed to every business object created below.
	 */
	@Autowired
	private EsocialSessaoJwt sessaoJwt;

	/**
	 * All three listings share one filter form, bound by Spring from the query parameters, and one
	 * listing result type. They differ only in which business method selects the rows.
	 */
	@RequerPermissao(permissao = NivelPermissao.LOGADO_PODE_LER)
	@GetMapping("listar-todas-consultas")
	public ConsultaAgendadaFormularioListagem listarTodasAsConsultas(ConsultaAgendadaFormularioConsulta formulario) {
		return new ConsultaAgendadaBusiness(sessaoJwt).listarTodasAsConsultas(formulario);
	}

	@RequerPermissao(permissao = NivelPermissao.LOGADO_PODE_LER)
	@GetMapping("listar-consultas-com-erro")
	public ConsultaAgendadaFormularioListagem listarConsultasComErro(ConsultaAgendadaFormularioConsulta formulario) {
		return new ConsultaAgendadaBusiness(sessaoJwt).listarConsultasComErro(formulario);
	}

	@RequerPermissao(permissao = NivelPermissao.LOGADO_PODE_LER)
	@GetMapping("listar-consultas-agendadas")
	public ConsultaAgendadaFormularioListagem listarConsultasAgendadas(ConsultaAgendadaFormularioConsulta formulario) {
		return new ConsultaAgendadaBusiness(sessaoJwt).listarConsultasAgendadas(formulario);
	}

	@RequerPermissao(permissao = NivelPermissao.LOGADO_PODE_LER)
	@GetMapping("/{id}")
	public ConsultaAgendadaFormularioEdicao buscarConsultaAgendada(@PathVariable("id") BigInteger idConsultaAgendada) {
		// The id is a BigInteger path variable, and Spring rejects a non-numeric path segment
		// before this method runs.
		return new ConsultaAgendadaBusiness(sessaoJwt).buscarConsultaAgendada(idConsultaAgendada);
	}

	@RequerPermissao(permissao = NivelPermissao.LOGADO_PODE_LER_ALTERAR)
	@PutMapping
	public ConsultaAgendadaFormularioEdicao salvraConsultaAgendada(@RequestBody ConsultaAgendadaFormularioEdicao formulario) {
		// This PUT has no id in the path, so whatever identifies the record to update must travel
		// inside the body form.
		return new ConsultaAgendadaBusiness(sessaoJwt).gravarConsulta(formulario);
	}

	@RequerPermissao(permissao = NivelPermissao.LOGADO_PODE_LER_ALTERAR_INSERIR_EXCLUIR)
	@DeleteMapping("/{id}")
	public EsMensagens excluir(@PathVariable("id") BigInteger idConsultaAgendada) {
		// Returns the EsMensagens object built by the business layer instead of a form.
		return new ConsultaAgendadaBusiness(sessaoJwt).excluirConsultaAgendada(idConsultaAgendada);
	}

}
