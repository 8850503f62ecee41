/*
 * Classifies work accidents as típico, doença or trajeto, coded "1" to "3", and resolves a code
 * back to its constant.
 */
package br.com.seltebex.esocial.model.types.sst;

public enum EsocialTipoAcidenteTrabalhoType {
	TIPICO("1", "Típico"),
	DOENCA("2", "Doença"),
	TRAJETO("3", "Trajeto");

	private final String codigoExportacao;
	private final String descricao;

	EsocialTipoAcidenteTrabalhoType(final String codigoExportacao, final String descricao) {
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
	 * Null is caught before the switch because switching on a null String throws
	 * NullPointerException. Unmatched codes such as "0" return null.
	 */
	public static EsocialTipoAcidenteTrabalhoType retornarEnumPeloCodigoExportacao(final String codigoExportacao) {
		if (codigoExportacao == null || codigoExportacao.isBlank()) {
			return null;
		}

		return switch (codigoExportacao) {
		case "1" -> TIPICO;
		case "2" -> DOENCA;
		case "3" -> TRAJETO;
		default -> null;
		};
	}
}
