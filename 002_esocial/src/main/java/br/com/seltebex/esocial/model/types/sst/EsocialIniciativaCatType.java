/*
 * Enumerates the three initiators a CAT can come from, each tied to a string code from "1" to "3"
 * and a description, with a reverse lookup by code.
 */
package br.com.seltebex.esocial.model.types.sst;

public enum EsocialIniciativaCatType {
	EMPREGADOR("1", "Empregador"),
	ORDEM_JUDICIAL("2", "Ordem judicial"),
	DETERMINACAO_ORGAO_FISCALIZADOR("3", "Determinação de órgão fiscalizador");

	private final String codigoExportacao;
	private final String descricao;

	EsocialIniciativaCatType(final String codigoExportacao, final String descricao) {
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
	 * Returns the constant whose code equals the argument exactly, or null for null, blank or
	 * unmatched input. For example, "2" gives ORDEM_JUDICIAL and "4" gives null.
	 */
	public static EsocialIniciativaCatType retornarEnumPeloCodigoExportacao(final String codigoExportacao) {
		if (codigoExportacao == null || codigoExportacao.isBlank()) {
			return null;
		}

		return switch (codigoExportacao) {
		case "1" -> EMPREGADOR;
		case "2" -> ORDEM_JUDICIAL;
		case "3" -> DETERMINACAO_ORGAO_FISCALIZADOR;
		default -> null;
		};
	}
}
