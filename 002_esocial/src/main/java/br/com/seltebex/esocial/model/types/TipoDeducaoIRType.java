/*
 * Holds the income-tax deduction kinds, each with an export code and a description. getOpcoes
 * lists every constant keyed by name, including the blank NAO_ENUMERADO.
 * retornarEnumPeloCodigoExportacao maps a code back to its constant. The codes skip "6": they run
 * from "1" to "5", then "7".
 */
package br.com.seltebex.esocial.model.types;

import br.com.seltebex.utils.front.OpcaoParaSelect;

import java.util.ArrayList;
import java.util.List;

public enum TipoDeducaoIRType {
    
	NAO_ENUMERADO("", ""),
	OFICIAL("1", "Previdência oficial"),
	PRIVADA("2", "Previdência privada"),
	FAPI("3", "Fundo de Aposentadoria Programada Individual - FAPI"),
	FUNPRESP("4", "Fundação de Previdência Complementar do Servidor Público - Funpresp"),
	PENSAO_ALIMENTICIA("5", "Pensão alimentícia"),
	/**
	 * DEPENDENTE uses code "7", not "6".
	 */
	DEPENDENTE("7", "Dependentes");
		
	private final String codigoExportacao;
	private final String descricao;
	
	private TipoDeducaoIRType(String codigoExportacao, String descricao) {
		this.codigoExportacao = codigoExportacao;
		this.descricao = descricao;
	}

	public String getCodigoExportacao() {
		return codigoExportacao;
	}

	public String getDescricao() {
		return descricao;
	}

	public static List<OpcaoParaSelect> getOpcoes(){
		List<OpcaoParaSelect> opcoes = new ArrayList<>();
		for(TipoDeducaoIRType opcao: TipoDeducaoIRType.values()) {
		   opcoes.add(new OpcaoParaSelect(opcao.name(), opcao.getDescricao()));
		}
		return opcoes;
	}
	
	public static TipoDeducaoIRType retornarEnumPeloCodigoExportacao(String codigoExportacao) {
		// Null or blank codes return null before the switch is reached.
		if (codigoExportacao == null || codigoExportacao.isBlank()) {
			return null;
		}
		
		// Because no case exists for "6", that code, like any other unlisted value, resolves to
		// null.
		switch (codigoExportacao) {
		case "1":
			return OFICIAL;
		case "2":
			return PRIVADA;
		case "3":
			return FAPI;
		case "4":
			return FUNPRESP;
		case "5":
			return PENSAO_ALIMENTICIA;
		case "7":
			return DEPENDENTE;
		}
		
		return null;
	}
}
