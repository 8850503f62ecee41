/*
 * Holds string codes for inscription types and worker categories, plus one static method that
 * gathers some of the category codes into a list. Everything is static and nothing is ever
 * instantiated.
 */
package br.com.seltebex.esocial.envio.cadastroinicial.comvinculo.validador;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;

public class CadIniTrabComVinculoConstantes {
    /**
     * Inscription type codes, held as the strings "1" to "6".
     */
    public static final String TIPO_INSCRICAO_CNPJ = "1";
    public static final String TIPO_INSCRICAO_CPF = "2";
    public static final String TIPO_INSCRICAO_CAEPF = "3";
    public static final String TIPO_INSCRICAO_CNO = "4";
    public static final String TIPO_INSCRICAO_CGC = "5";
    public static final String TIPO_INSCRICAO_CEI = "6";

    /**
     * Worker category codes; the constant names carry the category descriptions and the values are
     * three-digit strings.
     */
    public static final String COD_CATEG_EMPREGADO_GERAL_INCLUSIVE_EMPREGADO_PUBLICO_ADMINISTRAÇÃO_DIRETA_INDIRETA_CONTRATADO_PELA_CLT = "101";
    public static final String COD_CATEG_EMPREGADO_TRABALHADOR_RURAL_POR_PEQUENO_PRAZO = "102";
    public static final String COD_CATEG_EMPREGADO_APRENDIZ = "103";
    public static final String COD_CATEG_EMPREGADO_DOMESTICO = "104";
    public static final String COD_CATEG_EMPREGADO_CONTRATO_TERMO_FIRMADO_NOS_TERMOS_LEI_9_601_1998 = "105";
    public static final String COD_CATEG_TRABALHADOR_TEMPORARIO = "106";
    public static final String COD_CATEG_EMPREGADO_CONTRATO_TRABALHO_VERDE_AMARELO_SEM_ACORDO_ANTECIPAÇÃO_MENSAL_MULTA_RESCISORIA_FGTS = "107";
    public static final String COD_CATEG_EMPREGADO_CONTRATO_TRABALHO_VERDE_AMARELO_COM_ACORDO_ANTECIPAÇÃO_MENSAL_MULTA_RESCISORIA_FGTS = "108";
    public static final String COD_CATEG_EMPREGADO_CONTRATO_TRABALHO_INTERMITENTE = "111";
    public static final String COD_CATEG_SERVIDOR_PUBLICO_OCUPANTE_CARGO_EXCLUSIVO_COMISSAO = "302";

    /**
     * Builds a fresh ArrayList on each call holding eight of the category codes; 104 and 302 are
     * the defined codes left out. The copy into ArrayList gives each caller its own list, which it
     * may change without affecting other callers. Collectors.toList by itself makes no promise
     * that the list is mutable.
     */
    public static List<String> listaCodigosInvalidosTpRegPrev() {
        return new ArrayList<>(Stream.of(
                COD_CATEG_EMPREGADO_GERAL_INCLUSIVE_EMPREGADO_PUBLICO_ADMINISTRAÇÃO_DIRETA_INDIRETA_CONTRATADO_PELA_CLT,
                COD_CATEG_EMPREGADO_TRABALHADOR_RURAL_POR_PEQUENO_PRAZO,
                COD_CATEG_EMPREGADO_APRENDIZ,
                COD_CATEG_EMPREGADO_CONTRATO_TERMO_FIRMADO_NOS_TERMOS_LEI_9_601_1998,
                COD_CATEG_TRABALHADOR_TEMPORARIO,
                COD_CATEG_EMPREGADO_CONTRATO_TRABALHO_VERDE_AMARELO_SEM_ACORDO_ANTECIPAÇÃO_MENSAL_MULTA_RESCISORIA_FGTS,
                COD_CATEG_EMPREGADO_CONTRATO_TRABALHO_VERDE_AMARELO_COM_ACORDO_ANTECIPAÇÃO_MENSAL_MULTA_RESCISORIA_FGTS,
                COD_CATEG_EMPREGADO_CONTRATO_TRABALHO_INTERMITENTE
            )
            .collect(Collectors.toList()));
    }
}
