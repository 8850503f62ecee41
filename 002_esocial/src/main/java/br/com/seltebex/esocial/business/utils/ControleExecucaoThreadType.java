/*
 * Declares four constants, PARADO, FINALIZADO, EXECUTANDO and REINICIAR, with no behavior.
 */
package br.com.seltebex.esocial.business.utils;

public enum ControleExecucaoThreadType {
	PARADO, FINALIZADO, EXECUTANDO, REINICIAR;	
}
