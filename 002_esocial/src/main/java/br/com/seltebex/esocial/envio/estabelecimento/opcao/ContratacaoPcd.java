/*
 * Lists the situations for hiring persons with disabilities, each pairing an exported code with a
 * display label. getOpcoes maps every constant, in declaration order, to an OpcaoParaSelect,
 * beginning with the empty NAO_ENUMERADO entry. Codes are looked up by their string value, not by
 * position.
 */
package br.com.seltebex.esocial.envio.estabelecimento.opcao;

import br.com.seltebex.utils.front.OpcaoParaSelect;

import java.util.ArrayList;
import java.util.List;

public enum ContratacaoPcd {

        NAO_ENUMERADO("", ""),
	DISPENSADO("0", "Dispensado de acordo com a lei"),
	DISPENSADO_PARCIALMENTE("1", "Dispensado, mesmo que parcialmente, em virtude de processo judicial"),
	EXIGIBILIDADE_SUSPENSA("2", "Com exigibilidade suspensa, mesmo que parcialmente em virtude de Termo de Compromisso firmado com o Ministério do Trabalho"),
	/**
	 * OBRIGADO uses code "9", not "3", so a constant's code does not match its position. values()
	 * puts it fifth, at index 4, while its code is "9".
	 */
	OBRIGADO("9", "Obrigado");

	private final String codigoExportacao;
	private final String descricao;

	ContratacaoPcd(final String codigoExportacao, final String descricao) {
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
		for (ContratacaoPcd contratacaoPcd : values()) {
			opcoes.add(new OpcaoParaSelect(contratacaoPcd.getCodigoExportacao(), contratacaoPcd.getDescricao()));
		}
		return opcoes;
	}

}
