/*
 * Holds the homologation situations with codes "0" to "2". Unlike the sibling enums, it has no
 * blank NAO_ENUMERADO constant, so every constant has a real code and getOpcoes offers no empty
 * choice. The lookup maps a code back to a constant.
 */
package br.com.seltebex.esocial.model.types;

import br.com.seltebex.utils.front.OpcaoParaSelect;

import java.util.ArrayList;
import java.util.List;

public enum SituacaoHomologacaoTcType {
	NAO_HOMOLOGADO("0", "Não homologado"),
	HOMOLOGADO("1", "Homologado"),
    NAO_REQUER_HOMOLOGACAO("2", "Não requer homologação");
	
	private final String codigoExportacao;
	private final String descricao;
	
	private SituacaoHomologacaoTcType(String codigoExportacao, String descricao) {
		this.codigoExportacao = codigoExportacao;
		this.descricao = descricao;
	}

	public String getCodigoExportacao() {
		return this.codigoExportacao;
	}

	public String getDescricao() {
		return descricao;
	}
	
	public static List<OpcaoParaSelect> getOpcoes(){
		List<OpcaoParaSelect> opcoes = new ArrayList<>();
		for(SituacaoHomologacaoTcType opcao: SituacaoHomologacaoTcType.values()) {
		   opcoes.add(new OpcaoParaSelect(opcao.name(), opcao.getDescricao()));
		}
		return opcoes;
	}

	public static SituacaoHomologacaoTcType retornarEnumPeloCodigoExportacao(String codigoExportacao) {
		// Because "0" is a valid code here, only null or blank input short-circuits to null.
		if (codigoExportacao == null || codigoExportacao.isBlank()) {
			return null;
		}
		
		// Codes are compared as exact strings, so " 1" or "01" does not match and ends in null.
		switch (codigoExportacao) {
		case "0":
			return NAO_HOMOLOGADO;
		case "1":
			return HOMOLOGADO;
		case "2":
			return NAO_REQUER_HOMOLOGACAO;
		}
		
		return null;
	}
}
