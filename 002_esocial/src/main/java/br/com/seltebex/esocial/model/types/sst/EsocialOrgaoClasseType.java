/*
 * Names the professional councils or registries, each with a code and a description, plus a lookup
 * by code. The codes skip from "4" to "9", where "9" is the catch-all OUTROS.
 */
package br.com.seltebex.esocial.model.types.sst;

public enum EsocialOrgaoClasseType {
	CRM("1", "Conselho Regional de Medicina - CRM"),
	CRO("2", "Conselho Regional de Odontologia - CRO"),
	RMS("3", "Registro do Ministério da Saúde - RMS"),
	CREA("4", "Conselho Regional de Engenharia e Agronomia - CREA"),
	OUTROS("9", "Outros");

	private final String codigoExportacao;
	private final String descricao;

	EsocialOrgaoClasseType(final String codigoExportacao, final String descricao) {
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
	 * Codes "5" through "8" are not assigned, so they return null like any other unmatched, null
	 * or blank input.
	 */
	public static EsocialOrgaoClasseType retornarEnumPeloCodigoExportacao(final String codigoExportacao) {
		if (codigoExportacao == null || codigoExportacao.isBlank()) {
			return null;
		}

		return switch (codigoExportacao) {
		case "1" -> CRM;
		case "2" -> CRO;
		case "3" -> RMS;
		case "4" -> CREA;
		case "9" -> OUTROS;
		default -> null;
		};
	}
}
