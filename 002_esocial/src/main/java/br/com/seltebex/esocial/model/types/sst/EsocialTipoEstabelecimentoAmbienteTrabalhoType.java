/*
 * Tells whether a work environment is in the employer's own establishment ("1") or a third party's
 * ("2"), with descriptions and a lookup by code.
 */
package br.com.seltebex.esocial.model.types.sst;

public enum EsocialTipoEstabelecimentoAmbienteTrabalhoType {
	PROPRIO("1", "Estabelecimento do próprio empregador"),
	TERCEIROS("2", "Estabelecimento de terceiros");

	private final String codigoExportacao;
	private final String descricao;

	EsocialTipoEstabelecimentoAmbienteTrabalhoType(final String codigoExportacao, final String descricao) {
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
	 * Any input other than exactly "1" or "2" returns null, so callers must handle a missing match
	 * themselves.
	 */
	public static EsocialTipoEstabelecimentoAmbienteTrabalhoType retornarEnumPeloCodigoExportacao(final String codigoExportacao) {
		if (codigoExportacao == null || codigoExportacao.isBlank()) {
			return null;
		}

		return switch (codigoExportacao) {
		case "1" -> PROPRIO;
		case "2" -> TERCEIROS;
		default -> null;
		};
	}
}
