/*
 * Classifies a death pension as lifelong or temporary, with export codes "1" and "2" and labels.
 * getOpcoes exposes every constant, blank placeholder first, as OpcaoParaSelect entries keyed by
 * name(). retornarEnumPeloCodigoExportacao maps an export code back to a constant.
 */
package br.com.seltebex.esocial.model.types;

import br.com.seltebex.utils.front.OpcaoParaSelect;

import java.util.ArrayList;
import java.util.List;

public enum TipoPensaoPorMorteType {
	
	NAO_ENUMERADO("", ""), 
	VITALICIA("1", "Vitalícia"), 
	TEMPORARIA("2", "Temporária");
	

	private final String codigoExportacao;
	private final String descricao;

	private TipoPensaoPorMorteType(String codigoExportacao, String descricao) {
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

		for (TipoPensaoPorMorteType opcao : TipoPensaoPorMorteType.values()) {
			opcoes.add(new OpcaoParaSelect(opcao.name(), opcao.getDescricao()));
		}

		return opcoes;
	}
	
	/**
	 * Null, blank and any code other than "1" or "2" give null rather than NAO_ENUMERADO, so
	 * callers must handle a null result.
	 */
	public static TipoPensaoPorMorteType retornarEnumPeloCodigoExportacao(String codigoExportacao) {
		if (codigoExportacao != null && !codigoExportacao.isBlank()) {
			switch (codigoExportacao) {
				case "1":
					return TipoPensaoPorMorteType.VITALICIA;
				case "2":
					return TipoPensaoPorMorteType.TEMPORARIA;
				default:
					return null;
			}
		}

		return null;
	}
}
