/*
 * Pairs the two exam-order values with the codes "1" and "2" and their descriptions, and maps a
 * code string back to its constant.
 */
package br.com.seltebex.esocial.model.types.sst;

public enum EsocialOrdemExameType {
	INICIAL("1", "Inicial"),
	SEQUENCIAL("2", "Sequencial");

	private final String codigoExportacao;
	private final String descricao;

	EsocialOrdemExameType(final String codigoExportacao, final String descricao) {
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
	 * Only "1" and "2" resolve. Every other string, as well as null or blank, yields null, so a
	 * caller gets no error for a bad code.
	 */
	public static EsocialOrdemExameType retornarEnumPeloCodigoExportacao(final String codigoExportacao) {
		if (codigoExportacao == null || codigoExportacao.isBlank()) {
			return null;
		}

		return switch (codigoExportacao) {
		case "1" -> INICIAL;
		case "2" -> SEQUENCIAL;
		default -> null;
		};
	}
}
