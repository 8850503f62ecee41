package br.com.seltebex.esocial.business;

public class ConstantesCompetencia {

	/**
	 * The numeric form is yyyyMM, so 999912 matches "9999-12".
	 */
	public static final int MAXIMA_COMPETENCIA_FINAL_NUMERICO = 999912;
	public static final int MINIMA_COMPETENCIA_INICIAL_NUMERICO = 190012;

	public static final String MAXIMA_COMPETENCIA_FINAL_STRING  = "9999-12";
	public static final String MINIMA_COMPETENCIA_INICIAL_STRING  = "1900-12";
	
}
