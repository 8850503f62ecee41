/*
 * Holds the social-security regimes with a one-character export code and a readable description,
 * and converts between constants, codes and select options. getOpcoes keys each option by constant
 * name, while getOpcoesLegado keys it by export code. retornarEnumPeloCodigoExportacao turns a
 * code back into a constant. NAO_ENUMERADO has empty code and description, so both option lists
 * include a blank entry, but the lookup never returns it.
 */
package br.com.seltebex.esocial.model.types;

import br.com.seltebex.utils.front.OpcaoParaSelect;

import java.util.ArrayList;
import java.util.List;

/**
 * Código do regime previdenciário ao qual o empregado está submetido.
 */
public enum RegimePrevidenciarioType {

	NAO_ENUMERADO("", ""),
	GERAL("1", "Regime Geral da Previdência Social - RGPS"),
	PROPRIO("2", "Regime Próprio de Previdência Social - RPPS, Regime dos Parlamentares e Sistema de Proteção dos Militares dos Estados/DF"),
	EXTERIOR("3", "Regime de Previdência Social no exterior"),
	SPSMFA("4", "Sistema de Proteção Social dos Militares das Forças Armadas - SPSMFA");
	
	
	private final String codigoExportacao;
	private final String descricao;

	private RegimePrevidenciarioType(String codigoExportacao, String descricao) {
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
		List<OpcaoParaSelect> opcoes = new ArrayList<>();
		for (RegimePrevidenciarioType regime : RegimePrevidenciarioType.values()) {
			// The option key is the constant name, so picking GERAL yields "GERAL", not the code
			// "1".
			opcoes.add(new OpcaoParaSelect(regime.name(), regime.getDescricao()));
		}
		return opcoes;
	}

	public static List<OpcaoParaSelect> getOpcoesLegado() {
		List<OpcaoParaSelect> opcoes = new ArrayList<>();
		for (RegimePrevidenciarioType regime : RegimePrevidenciarioType.values()) {
			// Here the key is the export code: GERAL gives "1", and NAO_ENUMERADO gives an empty
			// key.
			opcoes.add(new OpcaoParaSelect(regime.getCodigoExportacao(), regime.getDescricao()));
		}
		return opcoes;
	}

	@Override
	public String toString() {
		// Yields, for example, "1 - Regime Geral da Previdência Social - RGPS", and " - " for
		// NAO_ENUMERADO.
		return this.getCodigoExportacao() + " - " + this.getDescricao();
	}

	public static RegimePrevidenciarioType retornarEnumPeloCodigoExportacao(String codigoExportacao) {
		// Null, empty or whitespace-only input gives null, and so does any code outside "1" to
		// "4", so callers must handle null.
		if (codigoExportacao == null || codigoExportacao.isBlank()) {
			return null;
		}

		switch (codigoExportacao) {
		case "1":
			return GERAL;
		case "2":
			return PROPRIO;
		case "3":
			return EXTERIOR;
		case "4":
			return SPSMFA;
		}

		return null;
	}
}
