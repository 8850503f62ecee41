/*
 * Enumerates the occupational medical exam kinds with codes "0" to "4" and "9", each with a
 * Portuguese description, and resolves a code string back to its constant.
 */
package br.com.seltebex.esocial.model.types.sst;

public enum EsocialTipoExameMedicoOcupacionalType {
	ADMISSIONAL("0", " Exame médico admissional"),
	PERIODICO("1", "Exame médico periódico, conforme Norma Regulamentadora 07 - NR-07 e/ou planejamento do Programa de Controle Médico de Saúde Ocupacional - PCMSO"),
	RETORNO_TRABALHO("2", "Exame médico de retorno ao trabalho"),
	MUDANCA_FUNCAO("3", "Exame médico de mudança de função ou de mudança de risco ocupacional"),
	MUDANCA_FUNCAO_OU_RISCO_OCUPACIONAL("4", "Exame médico de monitoração pontual, não enquadrado nos demais casos"),
	/**
	 * DEMISSIONAL uses code "9", not "5", so codes "5" to "8" have no constant.
	 */
	DEMISSIONAL("9", "Exame médico demissional");

	private final String codigoExportacao;
	private final String descricao;

	EsocialTipoExameMedicoOcupacionalType(final String codigoExportacao, final String descricao) {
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
	 * Lookup keys are the code strings above, not positions: "0" gives ADMISSIONAL and "9" gives
	 * DEMISSIONAL, while "5", null or blank give null.
	 */
	public static EsocialTipoExameMedicoOcupacionalType retornarEnumPeloCodigoExportacao(final String codigoExportacao) {
		if (codigoExportacao == null || codigoExportacao.isBlank()) {
			return null;
		}

		return switch (codigoExportacao) {
		case "0" -> ADMISSIONAL;
		case "1" -> PERIODICO;
		case "2" -> RETORNO_TRABALHO;
		case "3" -> MUDANCA_FUNCAO;
		case "4" -> MUDANCA_FUNCAO_OU_RISCO_OCUPACIONAL;
		case "9" -> DEMISSIONAL;
		default -> null;
		};
	}
}
