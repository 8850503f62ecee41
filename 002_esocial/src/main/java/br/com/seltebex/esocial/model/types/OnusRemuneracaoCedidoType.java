/*
 * Who bears the pay of a ceded worker: cedent, cessionary or both, coded "1" to "3". getOpcoes
 * builds select options keyed by constant name, and retornarEnumPeloCodigoExportacao maps codes
 * back.
 */
package br.com.seltebex.esocial.model.types;

import br.com.seltebex.utils.front.OpcaoParaSelect;

import java.util.ArrayList;
import java.util.List;

public enum OnusRemuneracaoCedidoType {
    NAO_ENUMERADO("", ""),
    CEDENTE("1", "Ônus do Cedente"),
    /**
     * The constant name contains an accented letter, so getOpcoes uses "CESSIONÁRIO", accent
     * included, as this option's value.
     */
    CESSIONÁRIO("2", "Ônus do Cessionário"),
    AMBOS("3", "Ônus do Cedente e Cessionário");

    private final String codigoExportacao;
    private final String descricao;

    private OnusRemuneracaoCedidoType(String codigoExportacao, String descricao) {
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
        var opcoes = new ArrayList<OpcaoParaSelect>();
        for (var opcao : values()) {
            opcoes.add(new OpcaoParaSelect(opcao.name(), opcao.getDescricao()));
        }
        return opcoes;
    }

    public static OnusRemuneracaoCedidoType retornarEnumPeloCodigoExportacao(String codigoExportacao) {
        if ((codigoExportacao == null) || (codigoExportacao.isBlank()))
            return null;

        // Only the three codes resolve. "0" or blank input returns null rather than NAO_ENUMERADO.
        return switch (codigoExportacao) {
            case "1" -> CEDENTE;
            case "2" -> CESSIONÁRIO;
            case "3" -> AMBOS;
            default -> null;
        };
    }
}
