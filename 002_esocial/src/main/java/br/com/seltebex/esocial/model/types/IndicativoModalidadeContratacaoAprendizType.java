/*
 * Describes how an apprentice is hired, directly by the establishment meeting the quota or
 * indirectly through a nonprofit or sports entity, as constants carrying export codes and
 * descriptions. A blank NAO_ENUMERADO stands for no choice, getOpcoes builds the selection list
 * and retornarEnumPeloCodigoExportacao reverses the code mapping.
 */
package br.com.seltebex.esocial.model.types;

import br.com.seltebex.utils.front.OpcaoParaSelect;

import java.util.ArrayList;
import java.util.List;

public enum IndicativoModalidadeContratacaoAprendizType {

    /**
     * Empty code and label; never returned by the lookup.
     */
    NAO_ENUMERADO("", ""),
    DIRETA("1", "Contratação direta: contratação do aprendiz efetivada pelo estabelecimento cumpridor da cota de aprendizagem"),
    INDIRETA("2", "Contratação indireta: contratação do aprendiz efetivada por entidades sem fins lucrativos ou por entidades de prática desportiva a serviço do estabelecimento cumpridor da cota");

    private final String codigoExportacao;
    private final String descricao;

    IndicativoModalidadeContratacaoAprendizType(String codigoExportacao, String descricao) {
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
        for (IndicativoModalidadeContratacaoAprendizType opcao : IndicativoModalidadeContratacaoAprendizType.values()) {
            // Each option pairs the constant name, such as INDIRETA, with its full description.
            opcoes.add(new OpcaoParaSelect(opcao.name(), opcao.getDescricao()));
        }
        return opcoes;
    }

    public static IndicativoModalidadeContratacaoAprendizType retornarEnumPeloCodigoExportacao(String codigoExportacao) {
        // Blank input returns null; "1" maps to DIRETA, "2" to INDIRETA, anything else to null.
        if (codigoExportacao == null || codigoExportacao.isBlank()) {
            return null;
        }

        switch (codigoExportacao) {
            case "1":
                return DIRETA;
            case "2":
                return INDIRETA;
            default:
                return null;
        }
    }
}
