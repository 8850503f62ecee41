/*
 * Lists the two eSocial environments, each paired with the code used when exporting and a display
 * label. getOpcoes turns them into select options in declaration order, and
 * retornarEnumPeloCodigoExportacao maps a stored code back to the constant.
 */
package br.com.seltebex.esocial.envio.configuracao;

import br.com.seltebex.utils.front.OpcaoParaSelect;

import java.util.ArrayList;
import java.util.List;

public enum AmbienteEsocial {

    PRODUCAO("1", "Produção"),
    PRODUCAO_RESTRITA("2", "Produção restrita");

    private final String codigoExportacao;
    private final String descricao;

    private AmbienteEsocial(String codigoExportacao, String descricao) {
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
        for (AmbienteEsocial ambiente : values()) {
            opcoes.add(new OpcaoParaSelect(ambiente.getCodigoExportacao(), ambiente.getDescricao()));
        }
        return opcoes;
    }

    public static AmbienteEsocial retornarEnumPeloCodigoExportacao(String codigoExportacao) {
        // A null, blank or unknown code returns null rather than throwing, so callers must handle
        // a missing environment.
        if (codigoExportacao == null || codigoExportacao.isBlank()) {
            return null;
        }
        switch (codigoExportacao) {
            case "1":
                return PRODUCAO;
            case "2":
                return PRODUCAO_RESTRITA;
            default:
                return null;
        }
    }

}
