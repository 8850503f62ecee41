/*
 * Holds the coded values used when filling employer records, all as strings rather than numbers,
 * so leading zeros in the two-character tax classification codes are kept.
 * PROCESSO_EMISSAO_APLICATIVO_EMPREGADOR and TIPO_INSCRICAO_PESSOA_JURIDICA share the value "1",
 * so a bare "1" cannot tell which of them was meant.
 */
package br.com.seltebex.esocial.envio.empregador;

public class ConstantesEmpregador {

    public static final String PROCESSO_EMISSAO_APLICATIVO_EMPREGADOR = "1";
    public static final String TIPO_INSCRICAO_PESSOA_JURIDICA = "1";
    public static final String TIPO_INSCRICAO_PESSOA_FISICA = "2";
    /**
     * The values "02", "03" and "99" defined here are the same codes that ValidadorEmpregador
     * lists as allowing an enterprise enquadrada in payroll desoneração.
     */
    public static final String CLASSIFICACAO_TRIBUTARIA_SIMPLES_NACIONAL_TRIBUTACAO_NAO_SUBSTITUIDA = "02";
    public static final String CLASSIFICACAO_TRIBUTARIA_SIMPLES_NACIONAL_TRIBUTACAO_NAO_SUBSTITUIDA_E_SUBSTITUIDA = "03";
    public static final String CLASSIFICACAO_TRIBUTARIA_PRODUTOR_RURAL_PESSOA_JURIDICA = "07";
    public static final String CLASSIFICACAO_TRIBUTARIA_CONSORCIO_SIMPLIFICADO_DE_PRODUTORES_RURAIS = "08";
    /**
     * Codes 21 and 22 are classifications for an individual (pessoa física), while the others are
     * company classifications.
     */
    public static final String CLASSIFICACAO_TRIBUTARIA_PESSOA_FISICA_EXCETO_SEGURADO_ESPECIAL = "21";
    public static final String CLASSIFICACAO_TRIBUTARIA_SEGURADO_ESPECIAL_INCLUSIVE_QUANDO_FOR_EMPREGADOR_DOMESTICO = "22";
    public static final String CLASSIFICACAO_TRIBUTARIA_ENTIDADE_BENEFICENTE_DE_ASSISTENCIA_SOCIAL_ISENTA_DE_CONTRIBUICOES_SOCIAIS = "80";
    public static final String CLASSIFICACAO_TRIBUTARIA_PESSOAS_JURIDICAS_EM_GERAL = "99";

}
