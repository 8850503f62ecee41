/*
 * Enumerates plan segregation kinds, each with a one-digit export code and a label. getOpcoes
 * turns each constant into a selection option keyed by name(). retornarEnumPeloCodigoExportacao
 * goes from a code back to a constant.
 */
package br.com.seltebex.esocial.model.types;

import br.com.seltebex.utils.front.OpcaoParaSelect;

import java.util.ArrayList;
import java.util.List;

public enum TipoPlanoSegregacaoType {
	
	NAO_ENUMERADO("", ""), 
	/**
	 * Codes here start at "0", so "0" is a real value, SEM_SEGREGACAO_MASSA, and must not be
	 * treated as absent. The empty string belongs to NAO_ENUMERADO.
	 */
	SEM_SEGREGACAO_MASSA("0", "Sem segregação da massa"), 
	FUNDO_CAPITALIZACAO("1", "Fundo em capitalização"),
	FUNDO_REPARTICAO("2", "Fundo em repartição"),
	MANTIDO_PELO_TESOURO("3", "Mantido pelo Tesouro");

	private final String codigoExportacao;
	private final String descricao;

	private TipoPlanoSegregacaoType(String codigoExportacao, String descricao) {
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

		for (TipoPlanoSegregacaoType opcao : TipoPlanoSegregacaoType.values()) {
			opcoes.add(new OpcaoParaSelect(opcao.name(), opcao.getDescricao()));
		}

		return opcoes;
	}
	
	/**
	 * The blank check runs before the switch, so NAO_ENUMERADO's empty code comes back as null
	 * rather than as NAO_ENUMERADO. Only "0" to "3" yield a constant.
	 */
	public static TipoPlanoSegregacaoType retornarEnumPeloCodigoExportacao(String codigoExportacao) {
		if (codigoExportacao != null && !codigoExportacao.isBlank()) {
			switch (codigoExportacao) {
				case "0":
					return TipoPlanoSegregacaoType.SEM_SEGREGACAO_MASSA;
				case "1":
					return TipoPlanoSegregacaoType.FUNDO_CAPITALIZACAO;
				case "2":
					return TipoPlanoSegregacaoType.FUNDO_REPARTICAO;
				case "3":
					return TipoPlanoSegregacaoType.MANTIDO_PELO_TESOURO;
				default:
					return null;
			}
		}

		return null;
	}

}
