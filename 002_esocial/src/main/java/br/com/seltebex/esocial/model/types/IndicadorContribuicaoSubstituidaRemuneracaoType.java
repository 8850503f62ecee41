/*
 * Lists three replaced-contribution indicators for remuneration, each holding an export code and
 * description, with a selection list and a code lookup built from them. There is no NAO_ENUMERADO
 * here, so every constant has a non-blank code and every listed option has a label.
 */
package br.com.seltebex.esocial.model.types;

import br.com.seltebex.utils.front.OpcaoParaSelect;

import java.util.ArrayList;
import java.util.List;

public enum IndicadorContribuicaoSubstituidaRemuneracaoType {

    INDICADOR_1("1", "Contribuição substituída integralmente"),
    INDICADOR_2("2", "Contribuição não substituída"),
    INDICADOR_3("3", "Contribuição não substituída concomitante com contribuição substituída");

    private final String codigoExportacao;
    private final String descricao;

    IndicadorContribuicaoSubstituidaRemuneracaoType(String codigoExportacao, String descricao) {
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
        // Options come out in declaration order, INDICADOR_1 to INDICADOR_3, keyed by constant
        // name.
        for (IndicadorContribuicaoSubstituidaRemuneracaoType opcao : IndicadorContribuicaoSubstituidaRemuneracaoType.values()) {
            opcoes.add(new OpcaoParaSelect(opcao.name(), opcao.getDescricao()));
        }
        return opcoes;
    }

    public static IndicadorContribuicaoSubstituidaRemuneracaoType retornarEnumPeloCodigoExportacao(String codigoExportacao) {
        // Blank input returns null; "1" to "3" map to the constants of the same digit, anything
        // else to null.
        if (codigoExportacao == null || codigoExportacao.isBlank()) {
            return null;
        }

        switch (codigoExportacao) {
            case "1":
                return INDICADOR_1;
            case "2":
                return INDICADOR_2;
            case "3":
                return INDICADOR_3;
            default:
                return null;
        }
    }
}
