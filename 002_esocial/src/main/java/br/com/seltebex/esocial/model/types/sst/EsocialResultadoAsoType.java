/*
 * Represents the two ASO outcomes, apto and inapto, coded "1" and "2", with a lookup from a code
 * to its constant.
 */
package br.com.seltebex.esocial.model.types.sst;

public enum EsocialResultadoAsoType {
	APTO("1", "Apto"),
	INAPTO("2", "Inapto");

	private final String codigoExportacao;
	private final String descricao;

	EsocialResultadoAsoType(final String codigoExportacao, final String descricao) {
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
	 * Matches the string exactly. Null, blank or other input returns null rather than defaulting
	 * to APTO or INAPTO.
	 */
	public static EsocialResultadoAsoType retornarEnumPeloCodigoExportacao(final String codigoExportacao) {
		if (codigoExportacao == null || codigoExportacao.isBlank()) {
			return null;
		}

		return switch (codigoExportacao) {
		case "1" -> APTO;
		case "2" -> INAPTO;
		default -> null;
		};
	}
}
