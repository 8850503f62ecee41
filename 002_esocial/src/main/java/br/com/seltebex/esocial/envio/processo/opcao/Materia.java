/*
 * Enumerates the subject-matter options of a process as export code and description pairs, and
 * turns them into select options. The codes "1" and "7" are the ones ProcessoDadosProcValidador
 * accepts for materiaProcesso, so the two must change together.
 */
package br.com.seltebex.esocial.envio.processo.opcao;

import br.com.seltebex.utils.front.OpcaoParaSelect;

import java.util.ArrayList;
import java.util.List;

public enum Materia {

    NAO_ENUMERADO("", ""),
    EXCLUSIVAMENTE_TRIBUTARIA("1", "Exclusivamente tributária ou tributária e FGTS"),
    EXCLUSIVAMENTE_FGTS("7", "Exclusivamente FGTS e/ou Contribuição Social Rescisória (Lei Complementar 110/2001)");

    private final String codigoExportacao;
    private final String descricao;

    private Materia(String codigoExportacao, String descricao) {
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
     * Returns a fresh list of three options in declaration order, with the empty NAO_ENUMERADO
     * entry first.
     */
    public static List<OpcaoParaSelect> getOpcoes() {
        List<OpcaoParaSelect> opcoes = new ArrayList<OpcaoParaSelect>();

        for (Materia materia : Materia.values()) {
            opcoes.add(new OpcaoParaSelect(materia.getCodigoExportacao(), materia.getDescricao()));
        }

        return opcoes;
    }

    /**
     * Takes no process type, so it returns the same entries in the same order as getOpcoes. This
     * differs from the Suspensao method of the same name, which narrows its result by type.
     */
    public static List<OpcaoParaSelect> getOpcoesFiltrandoPorTipoProcesso() {
        List<OpcaoParaSelect> opcoes = new ArrayList<OpcaoParaSelect>();

    	// Todas as matérias são oferecidas, qualquer que seja o tipo de processo
		for (Materia materia : Materia.values()) {
			opcoes.add(new OpcaoParaSelect(materia.getCodigoExportacao(), materia.getDescricao()));
		}

        return opcoes;
    }
}
