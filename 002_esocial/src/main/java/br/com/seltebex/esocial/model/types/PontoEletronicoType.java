/*
 * Maps the electronic employee-register choice, code "0" or "1", to constants and labels. It lists
 * them, placeholder included, as select options keyed by name, and looks a constant up from its
 * export code. The empty placeholder code can never come back from the lookup.
 */
package br.com.seltebex.esocial.model.types;

import br.com.seltebex.utils.front.OpcaoParaSelect;

import java.util.ArrayList;
import java.util.List;

public enum PontoEletronicoType {

    NAO_ENUMERADO("",""),
    NAO_OPTOU("0", "Não optou pelo registro eletrônico de empregados"),
    OPTOU("1", "Optou pelo registro eletrônico de empregados"),
    ;

    private final String codigoExportacao;
    private final String descricao;

    PontoEletronicoType(final String codigoExportacao, final String descricao) {
        this.codigoExportacao = codigoExportacao;
        this.descricao = descricao;
    }

    public String getCodigoExportacao() {
        return this.codigoExportacao;
    }

    public String getDescricao() {
        return this.descricao;
    }

    public static List<OpcaoParaSelect> getOpcoes() {
        final List<OpcaoParaSelect> opcoes = new ArrayList<>();
        // The loop runs over all three constants, so the list has three entries, with
        // NAO_ENUMERADO's empty label first.
        for(PontoEletronicoType grauInstrucao: PontoEletronicoType.values()) {
            opcoes.add(new OpcaoParaSelect(grauInstrucao.name(), grauInstrucao.getDescricao()));
        }
        return opcoes;
    }

    public static PontoEletronicoType retornarEnumPeloCodigoExportacao(final String codigoExportacao) {
        if (codigoExportacao == null || codigoExportacao.isBlank()) { return null; }
        // "0" gives NAO_OPTOU and "1" gives OPTOU. Any other non-blank code yields null.
        return switch (codigoExportacao) {
            case "0" -> NAO_OPTOU;
            case "1" -> OPTOU;
            default -> null;
        };
    }
}
