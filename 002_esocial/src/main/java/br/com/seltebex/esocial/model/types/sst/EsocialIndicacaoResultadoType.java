/*
 * Holds the four result indications, each with a string code from "1" to "4" and a description,
 * plus a lookup from a code back to its constant.
 */
package br.com.seltebex.esocial.model.types.sst;

public enum EsocialIndicacaoResultadoType {
	NORMAL("1", "Normal"),
	ALTERADO("2", "Alterado"),
	ESTAVEL("3", "Estável"),
	AGRAVAMENTO("4", "Agravamento");

	private final String codigoExportacao;
	private final String descricao;

	EsocialIndicacaoResultadoType(final String codigoExportacao, final String descricao) {
		this.codigoExportacao = codigoExportacao;
		this.descricao = descricao;
	}

	public String getCodigoExportacao() {
		return codigoExportacao;
	}

	public String getDescricao() {
		return descricao;
	}

	/**
	 * Matches exactly, so null, blank or unknown codes such as "5" or " 1" return null. The null
	 * check keeps the switch from throwing NullPointerException.
	 */
	public static EsocialIndicacaoResultadoType retornarEnumPeloCodigoExportacao(final String codigoExportacao) {
		if (codigoExportacao == null || codigoExportacao.isBlank()) {
			return null;
		}

		return switch (codigoExportacao) {
		case "1" -> NORMAL;
		case "2" -> ALTERADO;
		case "3" -> ESTAVEL;
		case "4" -> AGRAVAMENTO;
		default -> null;
		};
	}
}
