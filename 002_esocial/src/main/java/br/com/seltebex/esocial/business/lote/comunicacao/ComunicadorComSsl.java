package br.com.seltebex.esocial.business.lote.comunicacao;

import br.com.seltebex.esocial.business.lote.certificado.Certificado;

import java.io.IOException;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.security.cert.Certificate;
import java.time.Duration;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * Envia um envelope SOAP 1.1 por HTTPS ao web service do eSocial, autenticando com o certificado
 * do cliente. O servidor e validado pelo trust store padrao da JVM (javax.net.ssl.trustStore).
 */
public class ComunicadorComSsl {

	private static final Duration TEMPO_CONEXAO = Duration.ofSeconds(30);
	private static final Duration TEMPO_RESPOSTA = Duration.ofMinutes(3);

	/**
	 * Faz o POST do xml com "Content-Type: text/xml; charset=utf-8" e o cabecalho SOAPAction.
	 *
	 * @return o corpo de uma resposta 2xx, ou null quando falta o certificado ou a url, a conexao
	 *         falha ou o servidor responde outro status (uma SOAP Fault vem com 500)
	 */
	public String comunicandoWebService(Certificado certificado, String xml, String url, String acaoSoap) {
		if (certificado == null || xml == null || url == null || url.isBlank()) {
			System.err.println("Envio ao eSocial sem certificado, xml ou url.");
			return null;
		}
		try {
			HttpClient cliente = HttpClient.newBuilder()
					.version(HttpClient.Version.HTTP_1_1)
					.sslContext(contextoSsl(certificado))
					.connectTimeout(TEMPO_CONEXAO)
					.build();

			HttpRequest.Builder requisicao = HttpRequest.newBuilder(URI.create(url.trim()))
					.timeout(TEMPO_RESPOSTA)
					.header("Content-Type", "text/xml; charset=utf-8")
					.header("Accept", "text/xml")
					.POST(HttpRequest.BodyPublishers.ofString(xml, StandardCharsets.UTF_8));
			if (acaoSoap != null && !acaoSoap.isBlank()) {
				requisicao.header("SOAPAction", "\"" + acaoSoap.trim() + "\"");
			}

			HttpResponse<String> resposta = cliente.send(requisicao.build(),
					HttpResponse.BodyHandlers.ofString(StandardCharsets.UTF_8));
			if (resposta.statusCode() >= 200 && resposta.statusCode() < 300) {
				return resposta.body();
			}
			System.err.println("O web service do eSocial respondeu " + resposta.statusCode() + " em " + url + ": "
					+ resposta.body());
			return null;
		} catch (IOException | GeneralSecurityException | IllegalArgumentException e) {
			System.err.println("Falha na comunicação com o web service do eSocial em " + url + ": " + e);
			return null;
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
			return null;
		}
	}

	/**
	 * O contexto do certificado; sem ele, monta um a partir da chave privada e da cadeia do
	 * certificado.
	 */
	private SSLContext contextoSsl(Certificado certificado) throws GeneralSecurityException, IOException {
		if (certificado.getSslContext() != null) {
			return certificado.getSslContext();
		}
		if (certificado.getKeyEntry() == null) {
			throw new GeneralSecurityException("Certificado sem chave privada para a autenticação do cliente.");
		}
		char[] senha = new char[0];
		KeyStore keyStore = KeyStore.getInstance("PKCS12");
		keyStore.load(null, senha);
		Certificate[] cadeia = certificado.getKeyEntry().getCertificateChain();
		keyStore.setKeyEntry("cliente", certificado.getKeyEntry().getPrivateKey(), senha, cadeia);

		KeyManagerFactory keyManagerFactory = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
		keyManagerFactory.init(keyStore, senha);
		SSLContext contexto = SSLContext.getInstance("TLS");
		contexto.init(keyManagerFactory.getKeyManagers(), null, new SecureRandom());
		return contexto;
	}
}
