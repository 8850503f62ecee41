package br.com.seltebex.esocial.view.infra;

import br.com.seltebex.autorizacao.util.constantes.NivelPermissao;
import br.com.seltebex.autorizacao.util.constantes.SistemaIds;
import br.com.seltebex.autorizacao.util.interfaces.AcessoPublico;
import br.com.seltebex.autorizacao.util.interfaces.RequerPermissao;
import br.com.seltebex.autorizacao.util.jwt.SessaoJwt;
import br.com.seltebex.autorizacao.util.jwt.SessaoJwtInvalidaException;

import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;

import org.springframework.web.method.HandlerMethod;
import org.springframework.web.servlet.HandlerInterceptor;

/**
 * Aplica as anotacoes de acesso dos endpoints do sistema. A anotacao do metodo prevalece sobre a
 * da classe. Um endpoint @AcessoPublico atende sem sessao; um @RequerPermissao, ou um endpoint do
 * sistema sem anotacao (tratado como LOGADO), responde 401 sem sessao valida e 403 quando o nivel
 * concedido no token para o eSocial e menor que o requerido.
 */
public class EsocialPermissaoInterceptor implements HandlerInterceptor {

	private static final String PACOTE_DO_SISTEMA = "br.com.seltebex.";

	@Override
	public boolean preHandle(HttpServletRequest request, HttpServletResponse response, Object handler)
			throws Exception {
		if (!(handler instanceof HandlerMethod)) {
			return true;
		}
		HandlerMethod metodo = (HandlerMethod) handler;
		if (!metodo.getBeanType().getName().startsWith(PACOTE_DO_SISTEMA)) {
			return true;
		}

		NivelPermissao requerido = nivelRequerido(metodo);
		if (requerido == null) {
			return true;
		}

		SessaoJwt sessao;
		try {
			sessao = new SessaoJwt(request);
		} catch (SessaoJwtInvalidaException e) {
			response.sendError(HttpServletResponse.SC_UNAUTHORIZED, e.getMessage());
			return false;
		}

		if (!sessao.possuiPermissao(SistemaIds.ESOCIAL, requerido)) {
			response.sendError(HttpServletResponse.SC_FORBIDDEN, "Usuário sem permissão para esta operação.");
			return false;
		}
		return true;
	}

	/**
	 * O nivel que o endpoint exige, ou null quando ele e de acesso publico.
	 */
	static NivelPermissao nivelRequerido(HandlerMethod metodo) {
		RequerPermissao requerNoMetodo = metodo.getMethodAnnotation(RequerPermissao.class);
		if (requerNoMetodo != null) {
			return requerNoMetodo.permissao();
		}
		if (metodo.hasMethodAnnotation(AcessoPublico.class)) {
			return null;
		}
		RequerPermissao requerNaClasse = metodo.getBeanType().getAnnotation(RequerPermissao.class);
		if (requerNaClasse != null) {
			return requerNaClasse.permissao();
		}
		if (metodo.getBeanType().isAnnotationPresent(AcessoPublico.class)) {
			return null;
		}
		return NivelPermissao.LOGADO;
	}
}
