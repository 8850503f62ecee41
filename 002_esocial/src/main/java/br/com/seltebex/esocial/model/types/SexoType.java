/*
 * Holds sex with the export letters "M" and "F" and a description. The lookup maps a letter back
 * to a constant, and getOpcoes builds select options keyed by constant name.
 */
package br.com.seltebex.esocial.model.types;

import br.com.seltebex.utils.front.OpcaoParaSelect;

import java.util.ArrayList;
import java.util.List;

public enum SexoType {
	NAO_ENUMERADO("", ""),
	MASCULINO("M", "Masculino"),
	FEMININO("F", "Feminino");
	
	private final String codigoExportacao;
	private final String descricao;
	
	private SexoType(String codigoExportacao, String descricao) {
		this.codigoExportacao = codigoExportacao;
		this.descricao = descricao;
	}

	public String getCodigoExportacao() {
		return codigoExportacao;
	}
	
	/**
	 * Turns the empty code of NAO_ENUMERADO into null, so a caller gets either "M", "F" or no
	 * value at all.
	 */
	public String getCodigoExportacaoSemNaoEnumerado() {
		if (this.codigoExportacao == null || this.codigoExportacao.isBlank()) {
			return null; 
		}
		
		return this.codigoExportacao;
	}

	public String getDescricao() {
		return descricao;
	}
	
	public static List<OpcaoParaSelect> getOpcoes() {
		List<OpcaoParaSelect> opcoes = new ArrayList<>();
		for (SexoType sexo : SexoType.values()) {
			opcoes.add(new OpcaoParaSelect(sexo.name(), sexo.getDescricao()));
		}		
		return opcoes;
	}
	
	public static SexoType retornarEnumPeloCodigoExportacao(String codigoExportacao) {
		// Matching is case-sensitive: "m" or "X" falls through and returns null, as does blank
		// input.
		if (codigoExportacao == null || codigoExportacao.isBlank()) {
			return null;
		}
		
		switch (codigoExportacao) {
		case "M":
			return MASCULINO;
		case "F":
			return FEMININO;
		}
		
		return null;
	}
}
