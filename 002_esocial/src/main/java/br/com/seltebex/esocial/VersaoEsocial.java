package br.com.seltebex.esocial;

import br.com.seltebex.esocial.envio.ValidadorUtils;
import br.com.seltebex.utils.tratamento.TrataString;

import java.util.Arrays;
import java.util.List;

public class VersaoEsocial {

	public static String VERSAO = "v_S_01_00_00";
	public static String DESCRICAO = "Versão S1.0, com nota técnica 02/2021";

	/**
	 * Checks only presence and matching length, not content. versaoAtual must not be null.
	 */
	public static boolean valorVersaoMinimaEstaCorreto(String versaoAtual, String versaoMinima) {
		if (versaoMinima == null) {
			return false;
		}
		if (TrataString.removerEspacosExcedentes(versaoMinima).isEmpty()) {
			return false;
		}
		if (versaoMinima.length() != versaoAtual.length()) {
			return false;
		}
		return true;
	}

	/**
	 * Retorna a parte da versão após o primeiro ponto. Ex.: versão 2.105 o retorno será 105.
	 */
	public static String versaoAtualFormatada() {
		// The dot becomes a comma because split takes a regex, and "." would match every
		// character. VERSAO needs at least one dot.
		return AplicacaoEsocialBackend.VERSAO.replace(".", ",").split(",")[1];
	}
	
	/**
	 * The numeric parts are compared first, and the last letter breaks a tie. Both strings must
	 * end in a letter, or valorDaLetra returns null and unboxing throws.
	 */
	public static boolean versaoAtualMenorQueVersaoMinima(String versaoAtual, String versaoMinima) {
		Integer numeroVersaoAtual = Integer.valueOf(ValidadorUtils.filtroSomenteNumeros(versaoAtual));
		Integer numeroVersaoMinima = Integer.valueOf(ValidadorUtils.filtroSomenteNumeros(versaoMinima));
		if (numeroVersaoAtual < numeroVersaoMinima) {
			return true;
		}
		if (numeroVersaoAtual.equals(numeroVersaoMinima)) {
			Integer letraVersaoAtual = valorDaLetra(recuperarLetra(versaoAtual));
			Integer letraVersaoMinima = valorDaLetra(recuperarLetra(versaoMinima));
			if (letraVersaoAtual < letraVersaoMinima) {
				return true;
			}
		}
		return false;
	}
	
	private static String recuperarLetra(String versaoComLetra) {
		return versaoComLetra.substring(versaoComLetra.length() - 1 , versaoComLetra.length());
	}

	/**
	 * Case-insensitive and zero-based: "a" is 0, "c" is 2.
	 */
	private static Integer valorDaLetra(String letra) {
		List<String> listaLetras = Arrays.asList("a", "b", "c", "d", "e", "f", "g", "h", "i", "j", "k", "l", "m", "n", "o", "p", "q", "r", "s", "t", "u", "v", "w", "x", "y", "z");
		for (int i = 0; i < listaLetras.size(); i++) {
			if (letra.equalsIgnoreCase(listaLetras.get(i))) {
				return i;
			}
		}
		return null;
	}
}
