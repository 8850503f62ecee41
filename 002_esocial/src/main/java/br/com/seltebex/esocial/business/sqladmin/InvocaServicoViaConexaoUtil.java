package br.com.seltebex.esocial.business.sqladmin;

import java.io.IOException;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.charset.StandardCharsets;
import java.time.Duration;

/**
 * Chamada GET simples a um servico externo, devolvendo o corpo da resposta como texto.
 */
public class InvocaServicoViaConexaoUtil {

	private static final Duration TEMPO_CONEXAO = Duration.ofSeconds(10);
	private static final Duration TEMPO_RESPOSTA = Duration.ofSeconds(30);

	/**
	 * @param url endereco completo, ja com a query string codificada
	 * @param token token enviado como "Authorization: Bearer"; null ou vazio chama sem ele
	 * @return o corpo de uma resposta 2xx
	 * @throws IOException quando nao ha resposta ou o status nao e 2xx
	 */
	public String invocarServicoViaGet(String url, String token) throws IOException {
		HttpClient cliente = HttpClient.newBuilder()
				.connectTimeout(TEMPO_CONEXAO)
				.followRedirects(HttpClient.Redirect.NORMAL)
				.build();
		HttpRequest.Builder requisicao = HttpRequest.newBuilder(URI.create(url))
				.timeout(TEMPO_RESPOSTA)
				.header("Accept", "application/json")
				.GET();
		if (token != null && !token.isBlank()) {
			requisicao.header("Authorization", "Bearer " + token.trim());
		}

		HttpResponse<String> resposta;
		try {
			resposta = cliente.send(requisicao.build(), HttpResponse.BodyHandlers.ofString(StandardCharsets.UTF_8));
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
			throw new IOException("Chamada interrompida: " + url, e);
		}

		if (resposta.statusCode() < 200 || resposta.statusCode() >= 300) {
			throw new IOException("O serviço respondeu com status " + resposta.statusCode() + ".");
		}
		return resposta.body();
	}
}
