/*
 * Names the two kinds of logged operation, each carrying only a display label and no export code.
 * getOpcoes lists both for selection, keyed by name(). retornarEnumPelaDescricao looks a constant
 * up by its label instead of by a code.
 */
package br.com.seltebex.esocial.model.types;

import br.com.seltebex.utils.front.OpcaoParaSelect;

import java.util.ArrayList;
import java.util.List;

public enum TipoOperacaoLogType {
	
	INTEGRACAO("Integração"), 
	IMPORTACAO("Importação");

	private final String descricao;

	private TipoOperacaoLogType(String descricao) {
		this.descricao = descricao;
	}

	public String getDescricao() {
		return descricao;
	}

	public static List<OpcaoParaSelect> getOpcoes() {
		List<OpcaoParaSelect> opcoes = new ArrayList<>();

		for (TipoOperacaoLogType opcao : TipoOperacaoLogType.values()) {
			opcoes.add(new OpcaoParaSelect(opcao.name(), opcao.getDescricao()));
		}

		return opcoes;
	}
	
	/**
	 * The comparison is exact and accent-sensitive. "Integracao" without the cedilla and tilde
	 * returns null, and so do null and blank strings.
	 */
	public static TipoOperacaoLogType retornarEnumPelaDescricao(String descricao) {
		if (descricao != null && !descricao.isBlank()) {
			switch (descricao) {
				case "Integração":
					return TipoOperacaoLogType.INTEGRACAO;
				case "Importação":
					return TipoOperacaoLogType.IMPORTACAO;
				default:
					return null;
			}
		}

		return null;
	}
}
