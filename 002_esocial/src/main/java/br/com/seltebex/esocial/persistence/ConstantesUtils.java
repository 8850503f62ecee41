/*
 * Shared yyyymm period constants: a first-phase period and an upper bound.
 */
package br.com.seltebex.esocial.persistence;

public class ConstantesUtils {
    public static final Integer PERIODO_PRIMEIRA_FASE = 202107;
    public static final Integer PERIODO_MAXIMO = 999912;
}
