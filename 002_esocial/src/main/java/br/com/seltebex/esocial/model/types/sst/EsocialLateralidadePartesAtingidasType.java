/*
 * Lists the laterality options for affected parts, coded "0" to "3", each with a description, and
 * converts a code back into its constant.
 */
package br.com.seltebex.esocial.model.types.sst;

public enum EsocialLateralidadePartesAtingidasType {
	NAO_APLICAVEL("0", "Não aplicável"),
	ESQUERDA("1", "Esquerda"),
	DIREITA("2", "Direita"),
	AMBAS("3", "Ambas");

	private final String codigoExportacao;
	private final String descricao;

	EsocialLateralidadePartesAtingidasType(final String codigoExportacao, final String descricao) {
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
	 * Codes start at "0", so "0" is a valid input that returns NAO_APLICAVEL rather than a missing
	 * value. Null, blank and any other string return null.
	 */
	public static EsocialLateralidadePartesAtingidasType retornarEnumPeloCodigoExportacao(final String codigoExportacao) {
		if (codigoExportacao == null || codigoExportacao.isBlank()) {
			return null;
		}

		return switch (codigoExportacao) {
		case "0" -> NAO_APLICAVEL;
		case "1" -> ESQUERDA;
		case "2" -> DIREITA;
		case "3" -> AMBAS;
		default -> null;
		};
	}
}
