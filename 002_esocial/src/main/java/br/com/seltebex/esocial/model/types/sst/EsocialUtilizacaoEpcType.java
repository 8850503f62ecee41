/*
 * Records whether EPC is not applicable, not implemented or implemented, coded "0" to "2", with a
 * lookup from a code to its constant.
 */
package br.com.seltebex.esocial.model.types.sst;

public enum EsocialUtilizacaoEpcType {
	NAO_SE_APLICA("0", "Não se aplica"),
	NAO_IMPLEMENTA("1", "Não implementa"),
	IMPLEMENTA("2", "Implementa");

	private final String codigoExportacao;
	private final String descricao;

	EsocialUtilizacaoEpcType(final String codigoExportacao, final String descricao) {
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
	 * "0" is a real code for NAO_SE_APLICA and must not be confused with an absent value. An
	 * absent value returns null, as do blank and unknown codes.
	 */
	public static EsocialUtilizacaoEpcType retornarEnumPeloCodigoExportacao(final String codigoExportacao) {
		if (codigoExportacao == null || codigoExportacao.isBlank()) {
			return null;
		}

		return switch (codigoExportacao) {
		case "0" -> NAO_SE_APLICA;
		case "1" -> NAO_IMPLEMENTA;
		case "2" -> IMPLEMENTA;
		default -> null;
		};
	}
}
