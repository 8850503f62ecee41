/*
 * Models the collection guide indicator, which has one real value, GUIA_DAE with code "1", beside
 * the blank NAO_ENUMERADO, and offers a selection list keyed by constant name and a code lookup.
 */
package br.com.seltebex.esocial.model.types;

import br.com.seltebex.utils.front.OpcaoParaSelect;

import java.util.ArrayList;
import java.util.List;

public enum IndicativoGuiaArrecadacaoType {

    /**
     * With only one real constant, getOpcoes returns two options: this blank one first, then
     * GUIA_DAE.
     */
    NAO_ENUMERADO("", ""),
    GUIA_DAE("1", "Documento de Arrecadação do eSocial - DAE");

    private final String codigoExportacao;
    private final String descricao;

    IndicativoGuiaArrecadacaoType(String codigoExportacao, String descricao) {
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
        for (IndicativoGuiaArrecadacaoType opcao : IndicativoGuiaArrecadacaoType.values()) {
            opcoes.add(new OpcaoParaSelect(opcao.name(), opcao.getDescricao()));
        }
        return opcoes;
    }

    public static IndicativoGuiaArrecadacaoType retornarEnumPeloCodigoExportacao(String codigoExportacao) {
        // Null or blank gives null, and so does any code except "1".
        if (codigoExportacao == null || codigoExportacao.isBlank()) {
            return null;
        }

        switch (codigoExportacao) {
            case "1":
                return GUIA_DAE;
            default:
                return null;
        }
    }
}
