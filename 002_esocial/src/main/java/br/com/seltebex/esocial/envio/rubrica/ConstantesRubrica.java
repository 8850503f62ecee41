package br.com.seltebex.esocial.envio.rubrica;

/**
 * Constant values shared by the rubric event code; currently one entry.
 */
public class ConstantesRubrica {
		
	/*
	 * Nesta constante são definidos os dominios que necessitam de processo
	 */
	public static final String TIPOS_COM_PROCESSO = "9";

}
