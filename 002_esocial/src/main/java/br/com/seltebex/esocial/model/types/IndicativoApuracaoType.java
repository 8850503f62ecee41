/*
 * Holds the calculation periods, monthly or 13th salary, with a blank NAO_ENUMERADO, each tied to
 * an export code and description, and provides a selection list keyed by constant name plus a
 * lookup from code to constant.
 */
package br.com.seltebex.esocial.model.types;

import br.com.seltebex.utils.front.OpcaoParaSelect;

import java.util.ArrayList;
import java.util.List;

public enum IndicativoApuracaoType {
    NAO_ENUMERADO("", ""),
    MENSAL("1", "Mensal"),
    /**
     * ANUAL carries code "2" and a description naming the 13th salary; the lookup below returns it
     * for "2".
     */
    ANUAL("2", "13º salário");

    private final String codigoExportacao;
    private final String descricao;

    IndicativoApuracaoType(String codigoExportacao, String descricao) {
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
        for (IndicativoApuracaoType opcao : IndicativoApuracaoType.values()) {
            opcoes.add(new OpcaoParaSelect(opcao.name(), opcao.getDescricao()));
        }
        return opcoes;
    }

    public static IndicativoApuracaoType retornarEnumPeloCodigoExportacao(String codigoExportacao) {
        // Null or blank input gives null; only "1" and "2" yield a constant.
        if (codigoExportacao == null || codigoExportacao.isBlank()) {
            return null;
        }

        switch (codigoExportacao) {
            case "1":
                return MENSAL;
            case "2":
                return ANUAL;
            default:
                return null;
        }
    }
}
