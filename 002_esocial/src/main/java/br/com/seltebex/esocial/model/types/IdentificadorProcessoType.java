/*
 * Four process identifiers, with no codes or descriptions attached.
 */
package br.com.seltebex.esocial.model.types;

public enum IdentificadorProcessoType {
    CP,
    IRRF,
    FGTS,
    PIS_PASEP
}
