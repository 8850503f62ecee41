package br.com.seltebex.esocial.business.importador.recibo.comuns;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Turns the dadosEvento object of a receipt line into the importer's DTO. Field names are the
 * JSON keys; dates are read as day-month-year, as elsewhere in the importers, optionally with the
 * time, or in ISO form (year-month-day, optionally with 'T' and the time).
 */
public class ConversaoJsonObjeto {

	private static final String[] FORMATOS_DATA = {
			"dd-MM-yyyy HH:mm:ss", "dd-MM-yyyy", "yyyy-MM-dd'T'HH:mm:ss", "yyyy-MM-dd" };

	private ConversaoJsonObjeto() {
	}

	/**
	 * Returns null for a null json or when it cannot be converted, so the caller reports the
	 * conversion error.
	 */
	public static <T> T converter(JsonObject json, Class<T> classe) {
		if (json == null) {
			return null;
		}
		try {
			return criarGson().fromJson(json, classe);
		} catch (JsonParseException e) {
			return null;
		}
	}

	private static Gson criarGson() {
		JsonDeserializer<Date> leitorData = (elemento, tipo, contexto) -> converterData(elemento.getAsString());
		return new GsonBuilder().registerTypeAdapter(Date.class, leitorData).create();
	}

	private static Date converterData(String valor) {
		for (String formato : FORMATOS_DATA) {
			SimpleDateFormat sdf = new SimpleDateFormat(formato);
			sdf.setLenient(false);
			// The whole text must match, so "2024-01-05T10:00:00" is not cut to its date part.
			ParsePosition posicao = new ParsePosition(0);
			Date data = sdf.parse(valor, posicao);
			if (data != null && posicao.getIndex() == valor.length()) {
				return data;
			}
		}
		throw new JsonParseException("Data inválida: " + valor);
	}
}
