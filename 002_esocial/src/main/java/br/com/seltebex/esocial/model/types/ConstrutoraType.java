/*
 * Models the construction-company flag with export codes "0" and "1". It offers all constants as
 * select options by name and looks constants up again from an export code.
 */
package br.com.seltebex.esocial.model.types;

import br.com.seltebex.utils.front.OpcaoParaSelect;

import java.util.ArrayList;
import java.util.List;

public enum ConstrutoraType {
    NAO_ENUMERADO("", ""),
    /**
     * "0" is a real answer here and is distinct from the blank NAO_ENUMERADO code. isBlank does
     * not treat "0" as empty, so the lookup returns NAO_CONSTRUTORA for it.
     */
    NAO_CONSTRUTORA("0", "Não é Construtora"),
    EMPRESA_CONSTRUTORA("1", "Empresa Construtora")
    ;

    private final String codigoExportacao;
    private final String descricao;

    ConstrutoraType(String codigoExportacao, String descricao) {
        this.codigoExportacao = codigoExportacao;
        this.descricao = descricao;    }

    public String getCodigoExportacao() {
        return codigoExportacao;
    }

    public String getDescricao() {
        return descricao;
    }

    /**
     * Yields three options, NAO_ENUMERADO included, each valued by name().
     */
    public static List<OpcaoParaSelect> getOpcoes() {
        List<OpcaoParaSelect> opcoes = new ArrayList<>();

        for (ConstrutoraType opcao : ConstrutoraType.values()) {
            opcoes.add(new OpcaoParaSelect(opcao.name(), opcao.getDescricao()));
        }

        return opcoes;
    }

    /**
     * Returns null for null, blank or any code other than "0" and "1".
     */
    public static ConstrutoraType retornarEnumPeloCodigoExportacao(String codigoExportacao) {
        if (codigoExportacao == null || codigoExportacao.isBlank()) {
            return null;
        }
        return switch (codigoExportacao) {
            case "0" -> NAO_CONSTRUTORA;
            case "1" -> EMPRESA_CONSTRUTORA;
            default -> null;
        };
    }
}
