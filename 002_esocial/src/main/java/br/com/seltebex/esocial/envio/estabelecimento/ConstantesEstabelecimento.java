/*
 * Inscription-type codes ("1", "3", "4") that the validator compares against an establishment's
 * tipoInscricao, plus an integer constant 6.
 */
package br.com.seltebex.esocial.envio.estabelecimento;

public class ConstantesEstabelecimento {
    public static final String TIPO_INSCRICAO_CNPJ = "1";
    public static final String TIPO_INSCRICAO_CAEPF = "3";
    public static final String TIPO_INSCRICAO_CNO = "4";

    public static final int TAMANHO_FAP_RAT_AJUSTADO = 6;
}
