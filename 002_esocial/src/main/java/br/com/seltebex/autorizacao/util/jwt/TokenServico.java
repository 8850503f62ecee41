package br.com.seltebex.autorizacao.util.jwt;

import jakarta.servlet.http.HttpServletRequest;

/**
 * Le o token JWT do cabecalho "Authorization: Bearer &lt;token&gt;" da requisicao.
 */
public final class TokenServico {

	public static final String CABECALHO = "Authorization";
	private static final String PREFIXO = "Bearer ";

	private TokenServico() {
	}

	/**
	 * O token sem o prefixo, ou null quando a requisicao e nula, nao tem o cabecalho ou o
	 * cabecalho nao e do tipo Bearer.
	 */
	public static String getTokenString(HttpServletRequest request) {
		if (request == null) {
			return null;
		}
		String cabecalho = request.getHeader(CABECALHO);
		if (cabecalho == null) {
			return null;
		}
		cabecalho = cabecalho.trim();
		if (cabecalho.length() <= PREFIXO.length()
				|| !cabecalho.regionMatches(true, 0, PREFIXO, 0, PREFIXO.length())) {
			return null;
		}
		String token = cabecalho.substring(PREFIXO.length()).trim();
		return token.isEmpty() ? null : token;
	}
}
