package br.com.seltebex.esocial.model.types;

import br.com.seltebex.utils.front.OpcaoParaSelect;

import java.util.ArrayList;
import java.util.List;

/**
 * Tipo enumerável para manter o padrão de preencher as informações que possuem apenas duas opções: Sim ou Não. <br>
 * Os códigos de exportação são apenas a letra 'S' ou 'N'.
 */
public enum SimNaoType {
	NAO_ENUMERADO("", ""),
	SIM("S", "Sim"),
	NAO("N", "Não");
	
	private final String codigoExportacao;
	private final String descricao;
	
	private SimNaoType(String codigoExportacao, String descricao) {
		this.codigoExportacao = codigoExportacao;
		this.descricao = descricao;
	}

	public String getCodigoExportacao() {
		return codigoExportacao;
	}
	
	/**
	 * Gives null instead of "" for NAO_ENUMERADO, so an unset answer reaches callers as null.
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
	
	/**
	 * Option values are constant names (SIM, NAO), not the "S"/"N" codes.
	 */
	public static List<OpcaoParaSelect> getOpcoes() {
		List<OpcaoParaSelect> opcoes = new ArrayList<>();
		for (SimNaoType opcao : SimNaoType.values()) {
			opcoes.add(new OpcaoParaSelect(opcao.name(), opcao.getDescricao()));
		}		
		return opcoes;
	}
	
	/**
	 * Only "S" and "N" match exactly. Lowercase letters, "1" and blank input all return null.
	 */
	public static SimNaoType retornarEnumPeloCodigoExportacao(String codigoExportacao) {
		if (codigoExportacao == null || codigoExportacao.isBlank()) {
			return null;
		}
		
		switch (codigoExportacao) {
		case "S":
			return SIM;
		case "N":
			return NAO;
		}
		
		return null;
	}
}
