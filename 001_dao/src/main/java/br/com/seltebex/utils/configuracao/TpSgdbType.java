package br.com.seltebex.utils.configuracao;

/**
 * Database types accepted in the tpSgdb key of config.properties, written as the constant name.
 */
public enum TpSgdbType {

    POSTGRESQL,
    ORACLE

}
