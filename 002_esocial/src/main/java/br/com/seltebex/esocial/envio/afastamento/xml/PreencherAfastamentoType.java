package br.com.seltebex.esocial.envio.afastamento.xml;

/**
 * Representa os tipos de preenchimentos possíveis para o evento de afastamento temporário.
 */
public enum PreencherAfastamentoType {

    /**
     * Preenche somente os dados referene ao início do afastameto
     */
    SOMENTE_INICIO_AFASTAMENTO,

    /**
     * Preenche somente o fim do afastamento
     */
    SOMENTE_FIM_AFASTAMENTO,

    /**
     * Preenche inico e fim de afastamento
     */
    COMPLETO
}
