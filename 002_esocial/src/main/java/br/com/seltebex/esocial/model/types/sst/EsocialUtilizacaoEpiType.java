/*
 * Records whether EPI is not applicable, not used or used, coded "0" to "2", and converts a code
 * back to its constant.
 */
package br.com.seltebex.esocial.model.types.sst;

public enum EsocialUtilizacaoEpiType {
	NAO_SE_APLICA("0", "Não se aplica"),
	NAO_UTILIZADO("1", "Não utilizado"),
	UTILIZADO("2", "Utilizado");

	private final String codigoExportacao;
	private final String descricao;

	EsocialUtilizacaoEpiType(final String codigoExportacao, final String descricao) {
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
	 * Null, blank or any string other than "0", "1" or "2" returns null. "0" maps to
	 * NAO_SE_APLICA, not to null.
	 */
	public static EsocialUtilizacaoEpiType retornarEnumPeloCodigoExportacao(final String codigoExportacao) {
		if (codigoExportacao == null || codigoExportacao.isBlank()) {
			return null;
		}

		return switch (codigoExportacao) {
		case "0" -> NAO_SE_APLICA;
		case "1" -> NAO_UTILIZADO;
		case "2" -> UTILIZADO;
		default -> null;
		};
	}
}
