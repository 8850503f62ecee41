package br.com.seltebex.utils.dao.interfaces;

/**
 * Action recorded in LOG.ACAO. The column holds the ordinal, so new constants go at the end.
 */
public enum TipoDeLog {

    ALTERACAO,
    EXCLUSAO,
    EXCLUSAO_LOGICA

}
