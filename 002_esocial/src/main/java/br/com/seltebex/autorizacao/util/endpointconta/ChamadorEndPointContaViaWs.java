package br.com.seltebex.autorizacao.util.endpointconta;

import br.com.seltebex.autorizacao.util.configuracao.ConfiguracaoAutorizacao;

import java.io.IOException;
import java.net.URI;
import java.net.URLEncoder;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.List;

/**
 * Faz chamadas GET ao servico de contas. O endereco e o endereco base (o "urlConta" de
 * config.properties, salvo quando outro e informado) seguido do endpoint; o token, quando
 * informado, vai no cabecalho "Authorization: Bearer".
 */
public class ChamadorEndPointContaViaWs {

	private static final Duration TEMPO_CONEXAO = Duration.ofSeconds(10);
	private static final Duration TEMPO_RESPOSTA = Duration.ofSeconds(30);

	private static final HttpClient CLIENTE = HttpClient.newBuilder()
			.connectTimeout(TEMPO_CONEXAO)
			.followRedirects(HttpClient.Redirect.NORMAL)
			.build();

	public String chamarWsViaGetNoConta(String endPoint, String token, String urlBase) {
		return chamarWsViaGetNoConta(endPoint, token, urlBase, null);
	}

	/**
	 * Devolve o corpo da resposta quando o servico responde com status 2xx. Qualquer outro status,
	 * ou a falta de resposta, devolve null.
	 *
	 * @param endPoint caminho relativo ao endereco base; uma barra inicial e ignorada
	 * @param token token JWT do usuario, ou null para chamar sem autenticacao
	 * @param urlBase endereco base do servico, ou null para usar o "urlConta" configurado
	 * @param parametros parametros da query string, codificados em UTF-8; pode ser null
	 */
	public String chamarWsViaGetNoConta(String endPoint, String token, String urlBase,
			List<ParametroRequest> parametros) {
		URI uri = URI.create(montarUrl(endPoint, urlBase, parametros));
		HttpRequest.Builder requisicao = HttpRequest.newBuilder(uri)
				.timeout(TEMPO_RESPOSTA)
				.header("Accept", "application/json, text/plain, */*")
				.GET();
		if (token != null && !token.isBlank()) {
			requisicao.header("Authorization", "Bearer " + token.trim());
		}
		try {
			HttpResponse<String> resposta = CLIENTE.send(requisicao.build(),
					HttpResponse.BodyHandlers.ofString(StandardCharsets.UTF_8));
			if (resposta.statusCode() >= 200 && resposta.statusCode() < 300) {
				return resposta.body();
			}
			System.err.println("Serviço de contas respondeu " + resposta.statusCode() + " para " + uri.getPath());
			return null;
		} catch (IOException e) {
			System.err.println("Falha ao chamar o serviço de contas em " + uri.getPath() + ": " + e);
			return null;
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
			return null;
		}
	}

	static String montarUrl(String endPoint, String urlBase, List<ParametroRequest> parametros) {
		String base = (urlBase == null || urlBase.isBlank()) ? ConfiguracaoAutorizacao.getUrlConta() : urlBase.trim();
		if (!base.endsWith("/")) {
			base = base + "/";
		}
		String caminho = endPoint == null ? "" : endPoint.trim();
		while (caminho.startsWith("/")) {
			caminho = caminho.substring(1);
		}
		StringBuilder url = new StringBuilder(base).append(caminho);
		if (parametros != null) {
			char separador = caminho.contains("?") ? '&' : '?';
			for (ParametroRequest parametro : parametros) {
				if (parametro == null || parametro.getNome() == null) {
					continue;
				}
				url.append(separador)
						.append(URLEncoder.encode(parametro.getNome(), StandardCharsets.UTF_8))
						.append('=')
						.append(URLEncoder.encode(parametro.getValor() == null ? "" : parametro.getValor(),
								StandardCharsets.UTF_8));
				separador = '&';
			}
		}
		return url.toString();
	}
}
