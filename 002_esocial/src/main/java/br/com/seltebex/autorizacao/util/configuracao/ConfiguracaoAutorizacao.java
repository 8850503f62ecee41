/*
 * Reads the account service base URL and the JWT signing secret, first from a JVM system property
 * and otherwise from config.properties on the classpath. Both getters go through obrigatoria,
 * which trims the value and throws IllegalStateException when neither source has a non-blank
 * value. The file is loaded lazily on the first lookup that misses the system property, and the
 * parsed Properties are cached in a volatile field shared by all threads.
 */
package br.com.seltebex.autorizacao.util.configuracao;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.Properties;

/**
 * Chaves de config.properties usadas pela autorizacao: o endereco do servico de contas e o segredo
 * que assina os tokens JWT. Uma propriedade de sistema (-Dchave=valor) com o mesmo nome prevalece
 * sobre o arquivo.
 */
public final class ConfiguracaoAutorizacao {

	private static final String ARQUIVO = "config.properties";
	private static final String CHAVE_URL_CONTA = "urlConta";
	private static final String CHAVE_JWT_SEGREDO = "jwtSegredo";

	private static volatile Properties propriedades;

	private ConfiguracaoAutorizacao() {
	}

	/**
	 * Endereco base do servico de contas, sempre terminado em "/".
	 */
	public static String getUrlConta() {
		String url = obrigatoria(CHAVE_URL_CONTA);
		return url.endsWith("/") ? url : url + "/";
	}

	public static String getJwtSegredo() {
		return obrigatoria(CHAVE_JWT_SEGREDO);
	}

	private static String obrigatoria(String chave) {
		String valor = System.getProperty(chave);
		// A blank system property counts as absent, so the file is consulted.
		if (valor == null || valor.isBlank()) {
			valor = carregar().getProperty(chave);
		}
		if (valor == null || valor.isBlank()) {
			throw new IllegalStateException("Configuração '" + chave + "' não informada em " + ARQUIVO + ".");
		}
		return valor.trim();
	}

	private static Properties carregar() {
		// Double-checked locking: the volatile read skips the lock once loaded, and the second
		// read inside the lock stops two threads from both loading the file.
		Properties carregadas = propriedades;
		if (carregadas == null) {
			synchronized (ConfiguracaoAutorizacao.class) {
				carregadas = propriedades;
				if (carregadas == null) {
					carregadas = new Properties();
					ClassLoader loader = Thread.currentThread().getContextClassLoader();
					if (loader == null) {
						loader = ConfiguracaoAutorizacao.class.getClassLoader();
					}
					// A missing file or a read error throws before the cache is set, so the next
					// lookup tries again.
					try (InputStream entrada = loader.getResourceAsStream(ARQUIVO)) {
						if (entrada == null) {
							throw new IllegalStateException("Arquivo " + ARQUIVO + " não encontrado no classpath.");
						}
						// Reading through a UTF-8 reader avoids the ISO-8859-1 decoding of
						// Properties.load(InputStream), so accented values are read correctly.
						try (Reader leitor = new InputStreamReader(entrada, StandardCharsets.UTF_8)) {
							carregadas.load(leitor);
						}
					} catch (IOException e) {
						throw new IllegalStateException("Erro ao ler " + ARQUIVO + ".", e);
					}
					// Assigned only after a complete load, so other threads never see a partly
					// filled Properties.
					propriedades = carregadas;
				}
			}
		}
		return carregadas;
	}
}
