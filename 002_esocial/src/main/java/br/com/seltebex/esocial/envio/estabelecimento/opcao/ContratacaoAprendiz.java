/*
 * Lists the apprentice hiring situations, each pairing the code exported to the XML with a label
 * for display. getOpcoes turns every constant, in declaration order, into an OpcaoParaSelect. The
 * list therefore starts with NAO_ENUMERADO, whose code and label are empty, followed by codes "0",
 * "1" and "2". InformacaoTrabalhistaXml compares stored codes against DISPENSADO_PARCIALMENTE's
 * "1".
 */
package br.com.seltebex.esocial.envio.estabelecimento.opcao;

import br.com.seltebex.utils.front.OpcaoParaSelect;

import java.util.ArrayList;
import java.util.List;

public enum ContratacaoAprendiz {

        NAO_ENUMERADO("", ""),
	DISPENSADO("0", "Dispensado de acordo com a lei"),
	DISPENSADO_PARCIALMENTE("1", "Dispensado, mesmo que parcialmente, em virtude de processo judicial"),
	OBRIGADO("2", "Obrigado");

	private final String codigoExportacao;
	private final String descricao;

	ContratacaoAprendiz(final String codigoExportacao, final String descricao) {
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
		// A new list is built on every call, so one caller's changes do not reach another caller.
		List<OpcaoParaSelect> opcoes = new ArrayList<>();
		for (ContratacaoAprendiz contratacaoAprendiz : values()) {
			opcoes.add(new OpcaoParaSelect(contratacaoAprendiz.getCodigoExportacao(), contratacaoAprendiz.getDescricao()));
		}
		return opcoes;
	}

}
