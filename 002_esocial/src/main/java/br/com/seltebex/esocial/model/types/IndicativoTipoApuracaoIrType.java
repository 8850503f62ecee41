/*
 * Type of income-tax calculation indicator, mapping the codes "0" and "1" to constants and back.
 * It also exposes all constants, the placeholder included, as select options keyed by name.
 */
package br.com.seltebex.esocial.model.types;

import br.com.seltebex.utils.front.OpcaoParaSelect;

import java.util.ArrayList;
import java.util.List;

public enum IndicativoTipoApuracaoIrType {
    /**
     * NAO_ENUMERADO has an empty code, so getCodigoExportacao on it returns "". It appears in
     * getOpcoes with an empty label.
     */
    NAO_ENUMERADO("", ""),
    NORMAL("0", "Normal (apuração sob a folha de pagamento declarada no eSocial)"),
    ESPECIAL("1", "Situação especial de apuração de IR");

    private final String codigoExportacao;
    private final String descricao;

    private IndicativoTipoApuracaoIrType(String codigoExportacao, String descricao) {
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
        for (var opcao : IndicativoTipoApuracaoIrType.values()) {
            opcoes.add(new OpcaoParaSelect(opcao.name(), opcao.getDescricao()));
        }
        return opcoes;
    }

    public static IndicativoTipoApuracaoIrType retornarEnumPeloCodigoExportacao(String codigoExportacao) {
        if ((codigoExportacao == null) || (codigoExportacao.isBlank()))
            return null;

        return switch (codigoExportacao) {
            // "0" is a real code here, not a missing value: it maps to NORMAL, while blank input
            // is rejected before the switch.
            case "0" -> NORMAL;
            case "1" -> ESPECIAL;
            default -> null;
        };
    }
}
