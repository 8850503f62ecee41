/*
 * Lists the three states a lot assembler can be in: FINALIZADO, EXECUTANDO and REINICIAR.
 */
package br.com.seltebex.esocial.business.lote.motorenvio;

public enum StatusMontadorLote {
    FINALIZADO, EXECUTANDO, REINICIAR;
}
