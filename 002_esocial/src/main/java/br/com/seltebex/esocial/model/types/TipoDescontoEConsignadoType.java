/*
 * Lists the discount types for a payroll deduction, each with an export code and a label;
 * ECONSIGNADO with code "1" is the single non-blank value. getOpcoes feeds a selection list from
 * every constant, and retornarEnumPeloCodigoExportacao maps a code back to a constant.
 */
package br.com.seltebex.esocial.model.types;

import br.com.seltebex.utils.front.OpcaoParaSelect;

import java.util.ArrayList;
import java.util.List;

public enum TipoDescontoEConsignadoType {
	
	/**
	 * Placeholder with an empty code and label. getOpcoes includes it as the first, blank option,
	 * but the lookup below never returns it.
	 */
	NAO_ENUMERADO("", ""), 
	ECONSIGNADO("1", "eConsignado");

	private final String codigoExportacao;
	private final String descricao;

	private TipoDescontoEConsignadoType(String codigoExportacao, String descricao) {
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

		for (TipoDescontoEConsignadoType opcao : TipoDescontoEConsignadoType.values()) {
			opcoes.add(new OpcaoParaSelect(opcao.name(), opcao.getDescricao()));
		}

		return opcoes;
	}
	
	public static TipoDescontoEConsignadoType retornarEnumPeloCodigoExportacao(String codigoExportacao) {
		// Null, blank and any code other than "1" return null.
		if (codigoExportacao != null && !codigoExportacao.isBlank()) {
			switch (codigoExportacao) {
				case "1":
					return TipoDescontoEConsignadoType.ECONSIGNADO;
				default:
					return null;
			}
		}

		return null;
	}
}
