/*
 * Wraps calls to an account web service. Each method builds a relative endpoint path, usually
 * takes the caller's JWT from the incoming request through TokenServico, issues a GET through a
 * new ChamadorEndPointContaViaWs, and returns the raw response text. No state is kept between
 * calls. Every method that returns a value maps a null or blank response to an empty string, so
 * callers only need to test for empty. Where a system id is needed and none is passed, the eSocial
 * id from SistemaIds is used.
 */
package br.com.seltebex.esocial.business.conta;

import br.com.seltebex.autorizacao.util.constantes.SistemaIds;
import br.com.seltebex.autorizacao.util.endpointconta.ChamadorEndPointContaViaWs;
import br.com.seltebex.autorizacao.util.endpointconta.ParametroRequest;
import br.com.seltebex.autorizacao.util.jwt.TokenServico;

import jakarta.servlet.http.HttpServletRequest;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class ContaControlador {

	/**
	 * Sends null where the other methods send the request's token, so only the session id in the
	 * path identifies what is fetched. A null id throws NullPointerException on toString before
	 * any call is made.
	 */
	public String recuperarTokenJwt(UUID id) {
		String endPoint = "sessaoJwt/" + id.toString();
		String resposta = new ChamadorEndPointContaViaWs()
				.chamarWsViaGetNoConta(endPoint, null, null);
		if (resposta == null || resposta.isBlank()) {
			return "";
		}
		return resposta;
	}

	/**
	 * The response is ignored, so the caller gets no result from the logout call.
	 */
	public void logOff(HttpServletRequest request) {
		String token = TokenServico.getTokenString(request);
		String endPoint = "logOff";
		new ChamadorEndPointContaViaWs().chamarWsViaGetNoConta(endPoint, token,
				null);
	}

	public String listarSistemas(HttpServletRequest request) {
		String token = TokenServico.getTokenString(request);
		String endPoint = "listarSistemas";
		String resposta = new ChamadorEndPointContaViaWs()
				.chamarWsViaGetNoConta(endPoint, token, null);
		if (resposta == null || resposta.isBlank()) {
			return "";
		}
		return resposta;
	}

	/**
	 * The only call here that sends a parameter list. The given url goes as a parameter named
	 * "url" through the four-argument overload of chamarWsViaGetNoConta.
	 */
	public String listarClientesPorSistema(String url,
			HttpServletRequest request) {
		String token = TokenServico.getTokenString(request);
		UUID idSistema = SistemaIds.ESOCIAL.getIdSistema();
		List<ParametroRequest> parametros = new ArrayList<ParametroRequest>();
		ParametroRequest parametro = new ParametroRequest();
		parametro.setNome("url");
		parametro.setValor(url);
		parametros.add(parametro);
		String endPoint = "listar-clientes-por-sistema/" + idSistema.toString();
		String resposta = new ChamadorEndPointContaViaWs()
				.chamarWsViaGetNoConta(endPoint, token, null, parametros);
		if (resposta == null || resposta.isBlank()) {
			return "";
		}
		return resposta;
	}

	/**
	 * Fixes the system to eSocial and delegates to the three-argument overload.
	 */
	public String selecionarClientePorSistema(UUID idCliente,
			HttpServletRequest request) {
		return selecionarClientePorSistema(idCliente, SistemaIds.ESOCIAL.getIdSistema(), request);
	}

	public String selecionarClientePorSistema(UUID idCliente, UUID idSistema,
			HttpServletRequest request) {
		String token = TokenServico.getTokenString(request);
		// Path order is system id, then client id:
		// "selecionarClientePorSistema/<system>/<client>".
		String endPoint = "selecionarClientePorSistema/" + idSistema.toString()
				+ "/" + idCliente.toString();
		String resposta = new ChamadorEndPointContaViaWs()
				.chamarWsViaGetNoConta(endPoint, token, null);
		if (resposta == null || resposta.isBlank()) {
			return "";
		}
		return resposta;
	}

	public String obterMenuPorSistema(HttpServletRequest request) {
		String token = TokenServico.getTokenString(request);
		UUID idSistema = SistemaIds.ESOCIAL.getIdSistema();
		String endPoint = "obterMenuPorSistema/" + idSistema.toString();
		String resposta = new ChamadorEndPointContaViaWs()
				.chamarWsViaGetNoConta(endPoint, token, null);
		if (resposta == null || resposta.isBlank()) {
			return "";
		}
		return resposta;
	}

	public String usuarioSistema(UUID idCliente, Integer pagina,
			Integer quantidade, HttpServletRequest request) {
		String token = TokenServico.getTokenString(request);
		UUID idSistema = SistemaIds.ESOCIAL.getIdSistema();
		// Client 'c', page 0 and size 20 give the path "/usuarios/usuario-sistema/c/<eSocial
		// id>/0/20". A null pagina or quantidade throws NullPointerException on toString before
		// any request is sent.
		String endPoint = "/usuarios/usuario-sistema/" + idCliente.toString()
				+ "/" + idSistema.toString() + "/" + pagina.toString() + "/"
				+ quantidade.toString();
		String resposta = new ChamadorEndPointContaViaWs()
				.chamarWsViaGetNoConta(endPoint, token, null);
		if (resposta == null || resposta.isBlank()) {
			return "";
		}
		return resposta;
	}

	public String papelSistema(UUID idCliente, Integer pagina,
			Integer quantidade, HttpServletRequest request) {
		String token = TokenServico.getTokenString(request);
		UUID idSistema = SistemaIds.ESOCIAL.getIdSistema();
		// Same path shape as usuarioSistema, with page and size last, under the
		// "/papeis/papeis-sistema/" prefix.
		String endPoint = "/papeis/papeis-sistema/" + idCliente.toString() + "/"
				+ idSistema.toString() + "/" + pagina.toString() + "/"
				+ quantidade.toString();

		String resposta = new ChamadorEndPointContaViaWs()
				.chamarWsViaGetNoConta(endPoint, token, null);
		if (resposta == null || resposta.isBlank()) {
			return "";
		}
		return resposta;
	}

	public String configuracaoEmail(UUID idCliente, HttpServletRequest request) {
		String token = TokenServico.getTokenString(request);
		// The client comes from the argument, not from SistemaIds or the request.
		String endPoint = "configuracao-envio-email/" + idCliente.toString();
		String resposta = new ChamadorEndPointContaViaWs()
				.chamarWsViaGetNoConta(endPoint, token, null);
		if (resposta == null || resposta.isBlank()) {
			return "";
		}
		return resposta;
	}

	public String dataUsuario(HttpServletRequest request) {
		String token = TokenServico.getTokenString(request);
		// The path carries no id, so the request's token is the only caller-specific input sent.
		String endPoint = "usuarios/usuario-data";
		String resposta = new ChamadorEndPointContaViaWs()
				.chamarWsViaGetNoConta(endPoint, token, null);
		if (resposta == null || resposta.isBlank()) {
			return "";
		}
		return resposta;
	}

}
