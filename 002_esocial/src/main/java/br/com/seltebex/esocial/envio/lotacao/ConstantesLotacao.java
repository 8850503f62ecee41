/*
 * Codes for the kinds of lotação plus an all-zero third-party code, all kept as strings so leading
 * zeros such as in "01" survive.
 */
package br.com.seltebex.esocial.envio.lotacao;

public class ConstantesLotacao {
    public static final String CLASSIFICACAO_ATIVIDADE_ECONOMICA = "01";
    public static final String OBRA_CONSTRUÇÃO_CIVIL = "02";
    public static final String PESSOA_FISICA_TOMADORA_SERVICOS = "03";
    public static final String PESSOA_JURIDICA_TOMADORA_SERVICOS = "04";
    public static final String EMBARCACAO_INSCRITA_REB = "10";
    public static final String CLASSIFICACAO_ATIVIDADE_ECONOMICA_OBRA = "21";
    public static final String EMPREGADOR_DOMESTICO = "24";
    public static final String ATIVIDADES_DESENVOLVIDAS_EXTERIOR = "90";
    public static final String ATIVIDADES_DESENVOLVIDAS_TRABALHADOR_ESTRANGEIRO = "91";
    /**
     * Four characters long, matching the exact length ValidadorLotacao demands of third-party
     * codes.
     */
    public static final String CODIGO_TERCEIROS_ZERADO = "0000";
}
