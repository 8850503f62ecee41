/*
 * Shared constants for building eSocial layout events: message fragments for field errors,
 * record-type codes, a country code and four phase timestamps.
 */
package br.com.seltebex.esocial.envio.layoutconfig;

import java.sql.Timestamp;

public class ConstanteDoLayout {

    /**
     * Suffix placed after a field label to form a required-field message.
     */
    public static final String DEVE_SER_PREENCHIDO = " deve ser preenchido.";
    public static final String TAMANHO_MAXIMO_CAMPO = "Tamanho máximo excedido no campo ";
    public static final String RETIFICACAO = "2";
    public static final String ORIGINAL = "1";

    public static final String BRASIL = "105";

    /**
     * Parsed once at class load by Timestamp.valueOf; the four phases rise in order.
     */
    public static final Timestamp PRIMEIRA_FASE = Timestamp.valueOf("2021-07-21 00:00:00.0");
    public static final Timestamp SEGUNDA_FASE = Timestamp.valueOf("2021-11-22 00:00:00.0");
    public static final Timestamp TERCEIRA_FASE = Timestamp.valueOf("2022-08-22 00:00:00.0");
    public static final Timestamp QUARTA_FASE = Timestamp.valueOf("2023-01-01 00:00:00.0");
}
