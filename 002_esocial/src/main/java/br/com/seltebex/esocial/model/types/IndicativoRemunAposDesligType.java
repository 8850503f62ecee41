/*
 * Holds the three indicators for pay after dismissal, each pairing an exported code with a
 * description. getOpcoes builds select options from the constants in declaration order and uses
 * name() as the value, so renaming a constant changes the value that forms carry.
 * retornarEnumPeloCodigoExportacao maps codes back.
 */
package br.com.seltebex.esocial.model.types;

import br.com.seltebex.utils.front.OpcaoParaSelect;

import java.util.ArrayList;
import java.util.List;

public enum IndicativoRemunAposDesligType {
    QUARENTENA("1", "Quarentena"),
    DESLIGAMENTO_RECONHECIDO_JUDICIALMENTE("2", "Desligamento reconhecido judicialmente com data anterior a competências com remunerações já informadas no eSocial"),
    APOSENTADORIA("3", "Aposentadoria de servidor com data anterior a competências com remunerações já informadas no eSocial");

    private final String codigoExportacao;
    private final String descricao;

    private IndicativoRemunAposDesligType(String codigoExportacao, String descricao) {
        this.codigoExportacao = codigoExportacao;
        this.descricao = descricao;
    }

    public String getCodigoExportacao() {
        return codigoExportacao;
    }

    public String getDescricao() {
        return descricao;
    }

    /**
     * There is no empty placeholder here, so every option in the list has a real code behind it.
     */
    public static List<OpcaoParaSelect> getOpcoes() {
        var opcoes = new ArrayList<OpcaoParaSelect>();
        for (var opcao : values()) {
            opcoes.add(new OpcaoParaSelect(opcao.name(), opcao.getDescricao()));
        }
        return opcoes;
    }

    public static IndicativoRemunAposDesligType retornarEnumPeloCodigoExportacao(String codigoExportacao) {
        if ((codigoExportacao == null) || (codigoExportacao.isBlank()))
            return null;

        // Codes "1" to "3" map to the constants in order. Null, blank or any other text, such as
        // "4", yields null, so callers must handle absence.
        return switch (codigoExportacao) {
            case "1" -> QUARENTENA;
            case "2" -> DESLIGAMENTO_RECONHECIDO_JUDICIALMENTE;
            case "3" -> APOSENTADORIA;
            default -> null;
        };
    }
}
