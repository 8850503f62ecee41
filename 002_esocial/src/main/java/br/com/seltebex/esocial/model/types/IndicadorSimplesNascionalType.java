/*
 * Pairs three replaced-contribution indicators and a blank NAO_ENUMERADO with export codes and
 * descriptions, and turns all four into selection options.
 */
package br.com.seltebex.esocial.model.types;

import br.com.seltebex.utils.front.OpcaoParaSelect;

import java.util.ArrayList;
import java.util.List;

public enum IndicadorSimplesNascionalType {

    /**
     * Empty code and description; listed first by getOpcoes.
     */
    NAO_ENUMERADO("", ""),
    CONTRIBUICAO_INTEGRAL("1", "Contribuição substituída integralmente"),
    CONTRIBUICAO_NAO_SUBSTITUIDA("2", "Contribuição não substituída"),
    CONTRIBUICAO_NAO_SUBSTITUIDA_CONCOMITANTE_COM_CONTRIBUICAO_SUBSTITUIDA("3", "Contribuição não substituída concomitante com contribuição substituída");

    private final String codigoExportacao;
    private final String descricao;

    IndicadorSimplesNascionalType(String codigoExportacao, String descricao) {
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
        for (IndicadorSimplesNascionalType opcao : IndicadorSimplesNascionalType.values()) {
            // Options are keyed by constant name, so CONTRIBUICAO_INTEGRAL, not "1", is the key of
            // the first real option.
            opcoes.add(new OpcaoParaSelect(opcao.name(), opcao.getDescricao()));
        }
        return opcoes;
    }
}
