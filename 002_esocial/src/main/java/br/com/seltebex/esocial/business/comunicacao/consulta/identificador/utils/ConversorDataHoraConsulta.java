/*
 * Turns a Date into a local date-time string by joining a yyyy-MM-dd part and an HH:mm:ss.SSS part
 * with a literal T.
 */
package br.com.seltebex.esocial.business.comunicacao.consulta.identificador.utils;

import java.text.SimpleDateFormat;
import java.util.Date;

public class ConversorDataHoraConsulta {

	/**
	 * Returns null for a null date. Uses the default time zone. Example: 5 March 2021 14:07:09.050
	 * gives "2021-03-05T14:07:09.050".
	 */
	public static String converterDataParaConsulta(Date data) {
		if(data == null){
			return null;
		}
		String temp = formatarData(data);
		if(temp == null){
			return null;
		}
		StringBuilder retorno = new StringBuilder();
		retorno.append(temp);
		temp = formatarHora(data);
		if(temp == null){
			return null;
		}
		retorno.append("T");
		retorno.append(temp);
		return retorno.toString();
	}

	private static String formatarData(Date data){
		if(data == null){
			return null;
		}
		// A new SimpleDateFormat is created on each call, so no formatter instance is shared
		// between calls.
		return new SimpleDateFormat("yyyy-MM-dd").format(data);
	}
	
	private static String formatarHora(Date hora){
		if(hora == null){
			return null;
		}
		// SSS pads milliseconds to three digits, so 5 ms gives .005.
		return new SimpleDateFormat("HH:mm:ss.SSS").format(hora);
	}
	
}
