/*
 * Classifies a process as administrative, judicial or a benefit number, with one-digit export
 * codes and labels. getOpcoes turns every constant into a selection option keyed by name().
 * retornarEnumPeloCodigoExportacao maps a code back to a constant.
 */
package br.com.seltebex.esocial.model.types;

import br.com.seltebex.utils.front.OpcaoParaSelect;

import java.util.ArrayList;
import java.util.List;

public enum TipoProcessoType {
	
	NAO_ENUMERADO("", ""), 
	ADMINISTRATIVO("1", "Administrativo"), 
	JUDICIAL("2", "Judicial"), 
	/**
	 * Adds code "3" beyond the administrative and judicial pair, so this type accepts one more
	 * code than the other process types.
	 */
	NUMERO_BENEFICIO("3", "Número de Benefício");

	private final String codigoExportacao;
	private final String descricao;

	private TipoProcessoType(String codigoExportacao, String descricao) {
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

		// The loop variable is named grauInstrucao but holds each TipoProcessoType in turn. Each
		// one becomes an option keyed by name() with its label.
		for (TipoProcessoType grauInstrucao : TipoProcessoType.values()) {
			opcoes.add(new OpcaoParaSelect(grauInstrucao.name(), grauInstrucao.getDescricao()));
		}

		return opcoes;
	}
	
	/**
	 * Codes "1" to "3" map to constants; null, blank and other strings return null.
	 */
	public static TipoProcessoType retornarEnumPeloCodigoExportacao(String codigoExportacao) {
		if (codigoExportacao != null && !codigoExportacao.isBlank()) {
			switch (codigoExportacao) {
				case "1":
					return TipoProcessoType.ADMINISTRATIVO;
				case "2":
					return TipoProcessoType.JUDICIAL;
				case "3":
					return TipoProcessoType.NUMERO_BENEFICIO;
				default:
					return null;
			}
		}

		return null;
	}

}
