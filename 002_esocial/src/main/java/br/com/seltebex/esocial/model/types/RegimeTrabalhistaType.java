/*
 * Holds the labour regimes, CLT and statutory, each with an export code and a description.
 * getOpcoes builds select options keyed by constant name, and getOpcoesLegado builds them keyed by
 * export code. retornarEnumPeloCodigoExportacao maps "1" or "2" back to a constant. NAO_ENUMERADO
 * has empty strings: it shows in both option lists but is never produced by the lookup.
 */
package br.com.seltebex.esocial.model.types;

import br.com.seltebex.utils.front.OpcaoParaSelect;

import java.util.ArrayList;
import java.util.List;

/**
 * Regime trabalhista ao qual o trabalhador está submetido.
 */
public enum RegimeTrabalhistaType {

	NAO_ENUMERADO("", ""),
	CLT("1", "CLT - Consolidação das Leis de Trabalho e legislações trabalhistas específicas"),
	ESTATUTARIO("2", "Estatutário/legislações específicas (servidor temporário, militar, agente político, etc.)");

	private final String codigoExportacao;
	private final String descricao;

	private RegimeTrabalhistaType(String codigoExportacao, String descricao) {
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
		for (RegimeTrabalhistaType opcao : RegimeTrabalhistaType.values()) {
			// The key is name(), for example "ESTATUTARIO", which differs from its export code
			// "2".
			opcoes.add(new OpcaoParaSelect(opcao.name(), opcao.getDescricao()));
		}
		return opcoes;
	}

	public static List<OpcaoParaSelect> getOpcoesLegado() {
		List<OpcaoParaSelect> opcoes = new ArrayList<>();
		for (RegimeTrabalhistaType regime : RegimeTrabalhistaType.values()) {
			// Keyed by export code, for example "1" for CLT; NAO_ENUMERADO contributes an option
			// whose key is empty.
			opcoes.add(new OpcaoParaSelect(regime.getCodigoExportacao(), regime.getDescricao()));
		}
		return opcoes;
	}

	public static RegimeTrabalhistaType retornarEnumPeloCodigoExportacao(String codigoExportacao) {
		// A blank or null code, or any value other than "1" and "2" (for example "3"), returns
		// null rather than NAO_ENUMERADO.
		if (codigoExportacao == null || codigoExportacao.isBlank()) {
			return null;
		}

		switch (codigoExportacao) {
		case "1":
			return CLT;
		case "2":
			return ESTATUTARIO;
		}

		return null;
	}

}
