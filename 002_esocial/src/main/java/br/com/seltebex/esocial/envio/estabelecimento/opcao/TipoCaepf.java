/*
 * Lists the CAEPF types, each mapping an exported code from "1" to "3" to a display label.
 * getOpcoes turns every constant, in declaration order, into an OpcaoParaSelect and rebuilds the
 * list on each call. The first option is NAO_ENUMERADO, with an empty code and label.
 */
package br.com.seltebex.esocial.envio.estabelecimento.opcao;

import br.com.seltebex.utils.front.OpcaoParaSelect;

import java.util.ArrayList;
import java.util.List;

public enum TipoCaepf {

        NAO_ENUMERADO("", ""),
	CONTRIBUINTE("1", "Contribuinte Individual"),
	PRODUTOR("2", "Produtor Rural"),
	SEGURADO("3", "Segurado Especial");

	private final String codigoExportacao;
	private final String descricao;

	TipoCaepf(final String codigoExportacao, final String descricao) {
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
		for (TipoCaepf tipoCaepf : values()) {
			opcoes.add(new OpcaoParaSelect(tipoCaepf.getCodigoExportacao(), tipoCaepf.getDescricao()));
		}
		return opcoes;
	}

}
