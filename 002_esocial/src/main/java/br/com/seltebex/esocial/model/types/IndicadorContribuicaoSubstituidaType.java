/*
 * Enumerates the legal grounds for a replaced contribution, each keyed by a single uppercase
 * letter as export code with a description, and builds a selection list from them. Code and
 * description are read through getters, and getOpcoes walks values() in declaration order, so the
 * blank NAO_ENUMERADO comes first, followed by the lettered grounds.
 */
package br.com.seltebex.esocial.model.types;

import br.com.seltebex.utils.front.OpcaoParaSelect;

import java.util.ArrayList;
import java.util.List;

public enum IndicadorContribuicaoSubstituidaType {

    /**
     * Empty code and label; it still opens the list returned by getOpcoes.
     */
    NAO_ENUMERADO("", ""),
    ACORDO_COLETIVO_DE_TRABALHO("A", "Acordo Coletivo de Trabalho"),
    LEGISLACAO_FEDERAL_ESTADUAL_MUNICIPAL_DISTRITAL("B", "Legislação federal, estadual, municipal ou distrital"),
    Convencao_Coletiva_de_Trabalho("C", "Convenção Coletiva de Trabalho"),
    SENTENCA_NORMATIVA_DISSIDIO("D", "Sentença normativa - Dissídio"),
    CONVERSAO_LICENÇA_SAUDE_ACIDENTE_TRABALHO("E", "Conversão de licença saúde em acidente de trabalho"),
    ANTECIPACAO_DIFERENCAS_ACORDO_CONVENCAO_OU_DISSIDIO_COLETIVO("G", "Antecipação de diferenças de acordo, convenção ou dissídio coletivo"),
    RECOLHIMENTO_MENSAL_FGTS_ANTERIOR_AO_INICIO_OBRIGATORIEDADE_EVENTOS_PERIODICOS("H", "Recolhimento mensal de FGTS anterior ao início de obrigatoriedade dos eventos periódicos");

    private final String codigoExportacao;
    private final String descricao;

    IndicadorContribuicaoSubstituidaType(String codigoExportacao, String descricao) {
        this.codigoExportacao = codigoExportacao;
        this.descricao = descricao;
    }

    public String getCodigoExportacao() {
        return codigoExportacao;
    }

    public String getDescricao() {
        return descricao;
    }

    public static List<OpcaoParaSelect> getOpcoes() {
        List<OpcaoParaSelect> opcoes = new ArrayList<>();
        for (IndicadorContribuicaoSubstituidaType opcao : IndicadorContribuicaoSubstituidaType.values()) {
            // The key is the constant name, e.g. SENTENCA_NORMATIVA_DISSIDIO for code "D", and the
            // label is the description.
            opcoes.add(new OpcaoParaSelect(opcao.name(), opcao.getDescricao()));
        }
        return opcoes;
    }
}
