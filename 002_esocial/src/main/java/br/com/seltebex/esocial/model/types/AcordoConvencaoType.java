/*
 * Lists the kinds of agreement or legal basis, each with a one-letter export code and a
 * description. These are offered as select entries whose value is the constant name, not the code.
 */
package br.com.seltebex.esocial.model.types;

import br.com.seltebex.utils.front.OpcaoParaSelect;

import java.util.ArrayList;
import java.util.List;

public enum AcordoConvencaoType {

    /**
     * Has an empty code and description and is declared first, so it is the first entry getOpcoes
     * produces.
     */
    NAO_ENUMERADO("","")
    ,ACORDO_COLETIVO_DE_TRABALHO("A", "Acordo Coletivo de Trabalho"),
    LEGISLACAO_FEDERAL_ESTADUAL_MUNICIPAL_DISTRITAL("B", "Legislação federal, estadual, municipal ou distrital"),
    Convencao_Coletiva_de_Trabalho("C", "Convenção Coletiva de Trabalho"),
    SENTENCA_NORMATIVA_DISSIDIO("D", "Sentença normativa - Dissídio"),
    CONVERSAO_LICENÇA_SAUDE_ACIDENTE_TRABALHO("E", "Conversão de licença saúde em acidente de trabalho"),
    ANTECIPACAO_DIFERENCAS_ACORDO_CONVENCAO_OU_DISSIDIO_COLETIVO("G", "Antecipação de diferenças de acordo, convenção ou dissídio coletivo"),
    RECOLHIMENTO_MENSAL_FGTS_ANTERIOR_AO_INICIO_OBRIGATORIEDADE_EVENTOS_PERIODICOS("H", "Recolhimento mensal de FGTS anterior ao início de obrigatoriedade dos eventos periódicos"),
    ;
    AcordoConvencaoType(String codigoExportacao, String descricao){
        this.codigoExportacao = codigoExportacao;
        this.descricao = descricao;
    }
    private final String codigoExportacao;
    private final String descricao;

    public String getCodigoExportacao() {
        return codigoExportacao;
    }

    public String getDescricao() {
        return descricao;
    }

    /**
     * Entries follow declaration order, so reordering constants reorders the list. Each entry's
     * value is name(), so renaming a constant such as Convencao_Coletiva_de_Trabalho changes the
     * option value while its export code "C" stays the same.
     */
    public static List<OpcaoParaSelect> getOpcoes(){
        List<OpcaoParaSelect> opcoes = new ArrayList<>();
        for (AcordoConvencaoType opcao : AcordoConvencaoType.values()) {
            opcoes.add(new OpcaoParaSelect(opcao.name(), opcao.getDescricao()));
        }
        return opcoes;
    }
}
