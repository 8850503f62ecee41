/*
 * Distinguishes quantitative ("1") from qualitative ("2") assessment criteria, each with a
 * description, and maps a code back to its constant.
 */
package br.com.seltebex.esocial.model.types.sst;

public enum EsocialTipoAvaliacaoAgenteNocivoType {
	CRITERIO_QUANTITATIVO("1", "Critério quantitativo"),
	CRITERIO_QUALITATIVO("2", "Critério qualitativo");

	private final String codigoExportacao;
	private final String descricao;

	EsocialTipoAvaliacaoAgenteNocivoType(final String codigoExportacao, final String descricao) {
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
	 * Returns CRITERIO_QUANTITATIVO for "1", CRITERIO_QUALITATIVO for "2", and null for everything
	 * else, including null and blank.
	 */
	public static EsocialTipoAvaliacaoAgenteNocivoType retornarEnumPeloCodigoExportacao(final String codigoExportacao) {
		if (codigoExportacao == null || codigoExportacao.isBlank()) {
			return null;
		}

		return switch (codigoExportacao) {
		case "1" -> CRITERIO_QUANTITATIVO;
		case "2" -> CRITERIO_QUALITATIVO;
		default -> null;
		};
	}
}
