/*
 * Lists where an accident took place, from the employer's establishment in Brazil or abroad to a
 * public road, rural area, vessel or other place. Each value has a code and a description, and a
 * code can be mapped back to its constant.
 */
package br.com.seltebex.esocial.model.types.sst;

public enum EsocialTipoLocalAcidenteType {
	ESTABELECIMENTO_EMPREGADOR_BRASIL("1", "Estabelecimento do empregador no Brasil"),
	ESTABELECIMENTO_EMPREGADOR_EXTERIOR("2", "Estabelecimento do empregador no exterior"),
	ESTABELECIMENTO_TERCEIROS_ONDE_EMPREGADOR_PRESTA_SERVICOS("3", "Estabelecimento de terceiros onde o empregador presta serviços"),
	VIA_PUBLICA("4", "Via pública"),
	AREA_RURAL("5", "Área rural"),
	EMBARCACAO("6", "Embarcação"),
	/**
	 * OUTROS takes code "9", which leaves "7" and "8" unassigned.
	 */
	OUTROS("9", "Outros");

	private final String codigoExportacao;
	private final String descricao;

	EsocialTipoLocalAcidenteType(final String codigoExportacao, final String descricao) {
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
	 * Matches exactly: "6" gives EMBARCACAO, while "7", "8", null or blank give null.
	 */
	public static EsocialTipoLocalAcidenteType retornarEnumPeloCodigoExportacao(final String codigoExportacao) {
		if (codigoExportacao == null || codigoExportacao.isBlank()) {
			return null;
		}

		return switch (codigoExportacao) {
		case "1" -> ESTABELECIMENTO_EMPREGADOR_BRASIL;
		case "2" -> ESTABELECIMENTO_EMPREGADOR_EXTERIOR;
		case "3" -> ESTABELECIMENTO_TERCEIROS_ONDE_EMPREGADOR_PRESTA_SERVICOS;
		case "4" -> VIA_PUBLICA;
		case "5" -> AREA_RURAL;
		case "6" -> EMBARCACAO;
		case "9" -> OUTROS;
		default -> null;
		};
	}
}
