/*
 * Lists the yes/no choice for the remuneration ceiling of a rubric, as export codes "S" and "N"
 * with labels. getOpcoes exposes them as select options, with a blank NAO_ENUMERADO entry for no
 * choice.
 */
package br.com.seltebex.esocial.envio.rubrica.opcao;

import br.com.seltebex.utils.front.OpcaoParaSelect;

import java.util.ArrayList;
import java.util.List;

public enum TetoRemuneratorio {
    NAO_ENUMERADO("", ""),
    /**
     * CONTRIBUICAO carries code "S" and DESCONTADA carries code "N", so the value exported depends
     * on the code and not on the constant name.
     */
    CONTRIBUICAO("S", "Sim"),
    DESCONTADA("N", "Não");
    private final String codigoExportacao;
    private final String descricao;

    private TetoRemuneratorio(String codigoExportacao, String descricao) {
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
     * Returns a new three-item list in declaration order, beginning with ("", "").
     */
    public static List<OpcaoParaSelect> getOpcoes() {
        List<OpcaoParaSelect> opcoes = new ArrayList<>();
        for (TetoRemuneratorio tipo : TetoRemuneratorio.values()) {
            opcoes.add(new OpcaoParaSelect(tipo.getCodigoExportacao(), tipo.getDescricao()));
        }
        return opcoes;
    }
}
