/*
 * Distinguishes administrative from judicial processes, with export codes "1" and "2" and labels.
 * getOpcoes lists every constant, blank NAO_ENUMERADO first, as OpcaoParaSelect entries keyed by
 * name(). retornarEnumPeloCodigoExportacao maps a code back to a constant.
 */
package br.com.seltebex.esocial.model.types;

import br.com.seltebex.utils.front.OpcaoParaSelect;

import java.util.ArrayList;
import java.util.List;

public enum TipoProcessoRraType { 
	
	/**
	 * Declared first because getOpcoes follows values() order; this puts the empty choice at the
	 * top of the list.
	 */
	NAO_ENUMERADO("", ""), 
	ADMINISTRATIVO("1", "Administrativo"), 
	JUDICIAL("2", "Judicial");

	private final String codigoExportacao;
	private final String descricao;

	private TipoProcessoRraType(String codigoExportacao, String descricao) {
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

		for (TipoProcessoRraType opcao : TipoProcessoRraType.values()) {
			opcoes.add(new OpcaoParaSelect(opcao.name(), opcao.getDescricao()));
		}

		return opcoes;
	}
	
	/**
	 * Works on the exact string. Null, blank or other codes such as "01" yield null.
	 */
	public static TipoProcessoRraType retornarEnumPeloCodigoExportacao(String codigoExportacao) {
		if (codigoExportacao != null && !codigoExportacao.isBlank()) {
			switch (codigoExportacao) {
				case "1":
					return TipoProcessoRraType.ADMINISTRATIVO;
				case "2":
					return TipoProcessoRraType.JUDICIAL;
				default:
					return null;
			}
		}

		return null;
	}

}
