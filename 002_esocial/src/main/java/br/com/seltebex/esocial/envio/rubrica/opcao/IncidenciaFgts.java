/*
 * Lists the FGTS incidence choices for a rubric, each pairing a two-digit export code with a
 * label. getOpcoes exposes them as select options. NAO_ENUMERADO, with empty code and label,
 * represents no choice.
 */
package br.com.seltebex.esocial.envio.rubrica.opcao;

import br.com.seltebex.utils.front.OpcaoParaSelect;

import java.util.ArrayList;
import java.util.List;

public enum IncidenciaFgts {
    /**
     * Keep this constant first, since getOpcoes follows declaration order and so puts the blank
     * option at the top of the list.
     */
    NAO_ENUMERADO("", ""),
    NAO_BASE("00", "Não é Base de Cálculo do FGTS"),
    BASE("11", "Base de Cálculo do FGTS mensal"),
    BASE_DECIMO("12", "Base de Cálculo do FGTS 13° salário"),
    BASE_AVISO("21", "Base de Cálculo do FGTS aviso prévio indenizado"),
    SUSPENSAO_MENSAL("91", "Incidência suspensa em decorrência de decisão judicial - FGTS mensal"),
    SUSPENSAO_DECIMO("92", "Incidência suspensa em decorrência de decisão judicial - FGTS 13º salário"),
    SUSPENSAO_AVISO("93", "Incidência suspensa em decorrência de decisão judicial - FGTS aviso prévio indenizado");
    private final String codigoExportacao;
    private final String descricao;

    private IncidenciaFgts(String codigoExportacao, String descricao) {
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
     * Each call returns a fresh list of eight options, for example ("", "") then ("00", "Não é
     * Base de Cálculo do FGTS").
     */
    public static List<OpcaoParaSelect> getOpcoes() {
        List<OpcaoParaSelect> opcoes = new ArrayList<>();
        for (IncidenciaFgts tipo : IncidenciaFgts.values()) {
            opcoes.add(new OpcaoParaSelect(tipo.getCodigoExportacao(), tipo.getDescricao()));
        }
        return opcoes;
    }
}
