/*
 * Lists the three CAT types (inicial, reabertura and comunicação de óbito), coded "1" to "3", and
 * converts a code into its constant.
 */
package br.com.seltebex.esocial.model.types.sst;

public enum EsocialTipoCatType {
	INICIAL("1", "Inicial"),
	REABERTURA("2", "Reabertura"),
	COMUNICACAO_OBITO("3", "Comunicação de óbito");

	private final String codigoExportacao;
	private final String descricao;

	EsocialTipoCatType(final String codigoExportacao, final String descricao) {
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
	 * Matches exactly against the codes: "3" gives COMUNICACAO_OBITO, while null, blank or any
	 * other string gives null.
	 */
	public static EsocialTipoCatType retornarEnumPeloCodigoExportacao(final String codigoExportacao) {
		if (codigoExportacao == null || codigoExportacao.isBlank()) {
			return null;
		}

		return switch (codigoExportacao) {
		case "1" -> INICIAL;
		case "2" -> REABERTURA;
		case "3" -> COMUNICACAO_OBITO;
		default -> null;
		};
	}
}
