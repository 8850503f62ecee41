/*
 * Two batch sending versions; the settings fall back to VERSAO_1 when nothing is stored.
 */
package br.com.seltebex.esocial.business.configuracao;

public enum VersaoEnvioType {
    VERSAO_1, VERSAO_2
}
