/*
 * Lists the RPPS incidence choices for a rubric, each pairing a two-digit export code with a
 * label. getOpcoes turns them into select options. NAO_ENUMERADO, with empty code and label,
 * represents no choice.
 */
package br.com.seltebex.esocial.envio.rubrica.opcao;

import br.com.seltebex.utils.front.OpcaoParaSelect;

import java.util.ArrayList;
import java.util.List;

public enum IncidenciaRPPS {
    /**
     * Constants are declared in ascending code order after the blank one, and getOpcoes keeps that
     * order.
     */
    NAO_ENUMERADO("", ""),
    NAO_BASE("00", "Não é base de cálculo de contribuições devidas ao RPPS/regime militar"),
    BASE("11", "Base de cálculo de contribuições devidas ao RPPS/regime militar"),
    BASE_DECIMO("12", "Base de cálculo de contribuições devidas ao RPPS/regime militar - 13º salário"),
    DESCONTADA("31", "Contribuição descontada do segurado e beneficiário"),
    DESCONTADA_DECIMO("32", "Contribuição descontada do segurado e beneficiário - 13º salário"),
    SUSPENSAO("91", "Suspensão de incidência em decorrência de decisão judicial");
    private final String codigoExportacao;
    private final String descricao;

    private IncidenciaRPPS(String codigoExportacao, String descricao) {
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
     * Each call yields a fresh list of seven options, for example ("", "") first and ("91", the
     * suspension label) last.
     */
    public static List<OpcaoParaSelect> getOpcoes() {
        List<OpcaoParaSelect> opcoes = new ArrayList<>();
        for (IncidenciaRPPS tipo : IncidenciaRPPS.values()) {
            opcoes.add(new OpcaoParaSelect(tipo.getCodigoExportacao(), tipo.getDescricao()));
        }
        return opcoes;
    }
}
