/*
 * Cleans the String content of an object graph through reflection, and separately tests a string
 * for non-blank content. The cleaning walks the declared fields of the object. String fields are
 * cleaned in place. List elements are cleaned if they are strings and recursed into otherwise.
 * Fields whose type name contains the project package are recursed into. isNaoVazio shares no
 * state with the rest.
 */
package br.com.seltebex.esocial.business.utils;

import java.lang.reflect.Field;
import java.util.List;
import java.util.ListIterator;

public class StringUtils {

	public static <T> T removerEspacosInicioFimQuebraLinhaStringsObjeto(T objeto) {
		if (objeto == null) {
			return null;
		}

		// getDeclaredFields returns only fields of the runtime class itself, so fields inherited
		// from a superclass are never cleaned.
		final Field[] atributos = objeto.getClass().getDeclaredFields();

		try {
			for (Field field : atributos) {
				field.setAccessible(true);

				//desprezando tipos primitivos e enums
				if (field.getType().isPrimitive() || field.getType().isEnum()) {
					// Desprezando os tipos
				}
				else if (field.getType().getName().equals("java.lang.String")) {
					if (field.get(objeto) != null) {
						field.set(objeto, limparString((String) field.get(objeto)));
					}
				}
				else if (field.getType().getName().equals("java.util.List")) {
					List<Object> lista = (List<Object>) field.get(objeto);
					if (lista != null && !lista.isEmpty()) {
						for (ListIterator<Object> it = lista.listIterator(); it.hasNext();) {
							Object elemento = it.next();
							if (elemento instanceof String) {
								it.set(limparString((String) elemento));
							} else {
								removerEspacosInicioFimQuebraLinhaStringsObjeto(elemento);
							}
						}
					}

				} else if (field.getType().toString().contains("br.com.seltebex.esocial")) {
					field.set(objeto, removerEspacosInicioFimQuebraLinhaStringsObjeto(field.get(objeto)));
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return objeto;
	}

	private static String limparString(String valor) {
		// Only the "\r\n" pair is joined into a space, and trim removes edge whitespace: "  a\r\nb
		// " gives "a b", while an all-blank value becomes null.
		String str = valor.replace("\r\n", " ").trim();
		return str.isBlank() ? null : str;
	}

	/**
	 * retorna <code>false</code> caso <code>str</code> seja:
	 * <code>null</code> ou vazia.
	 *
	 *
	 * @param str String
	 * @return boolean
	 */
	public static boolean isNaoVazio(String str) {
		if (str == null) {
			return false;
		}
		return !str.isBlank();
	}
}
