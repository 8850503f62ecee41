/*
 * Maps each kind of dependent of the person who institutes a death pension to a two-digit export
 * code and a display label. getOpcoes turns every constant, in declaration order, into an
 * OpcaoParaSelect keyed by the constant name for selection lists. retornarEnumPeloCodigoExportacao
 * goes the other way, from an exported code back to a constant. The two directions use different
 * keys: selection lists carry name(), while the export side carries codigoExportacao.
 */
package br.com.seltebex.esocial.model.types;

import br.com.seltebex.utils.front.OpcaoParaSelect;

import java.util.ArrayList;
import java.util.List;

public enum TipoDependenteInstituidorPensaoPorMorteType {
	
	CONJUGE("01", "Cônjuge"),
	COMPANHEIRO("02", "Companheiro(a)"),
	FILHO_ATE_21_ANOS("03", "Filho(a) até 21 anos"),
	ENTEADO("04", "Enteado(a)"),
	EX_COMPANHEIRO("05", "Ex-companheiro(a)"),
	IRMAO("06", "Irmão(a)"),
	NETO("07", "Neto(a)"),
	FILHA_MAIOR_SOLTEIRA("08", "Filha maior solteira"),
	PAIS("09", "Pais"),
	MENOR_SOB_GUARDA_TUTELA("10", "Menor sob guarda ou tutela"),
	FILHO_MAIOR_INVALIDO_DEFICIENCIA("11", "Filho(a) maior inválido ou com deficiência"),
	EX_CONJUGE("12", "Ex-cônjuge"),
	AVOS("13", "Avós"),
	BISAVOS("14", "Bisavós"),
	BISNETO("15", "Bisneto(a)"),
	CURATELADO("16", "Curatelado(a)"),
	DESIGNADO("17", "Designado(a)"),
	AGREGADOS_OUTROS("99", "Agregados/Outros");


	/**
	 * Kept as a fixed-width string, not a number: codes run from "01" to "17" with a leading zero,
	 * then "99". Lookups compare the exact string, so "1" does not match CONJUGE.
	 */
	private final String codigoExportacao;
	private final String descricao;

	private TipoDependenteInstituidorPensaoPorMorteType(String codigoExportacao, String descricao) {
		this.codigoExportacao = codigoExportacao;
		this.descricao = descricao;
	}
	
	public String getCodigoExportacao() {
		return codigoExportacao;
	}

	public String getDescricao() {
		return descricao;
	}

	public static List<OpcaoParaSelect> getOpcoes() {
		List<OpcaoParaSelect> opcoes = new ArrayList<>();

		for (TipoDependenteInstituidorPensaoPorMorteType opcao : TipoDependenteInstituidorPensaoPorMorteType.values()) {
			opcoes.add(new OpcaoParaSelect(opcao.name(), opcao.getDescricao()));
		}

		return opcoes;
	}	

	/**
	 * Reverses codigoExportacao with a hand-written switch rather than by scanning values(). A
	 * constant added above must also get a case here, or its code will resolve to null.
	 */
	public static TipoDependenteInstituidorPensaoPorMorteType retornarEnumPeloCodigoExportacao(String codigoExportacao) {
		// Null, empty and whitespace-only codes skip the switch and reach the null return below,
		// so callers get null rather than an exception.
		if (codigoExportacao != null && !codigoExportacao.isBlank()) {
			switch (codigoExportacao) {
				case "01":
					return TipoDependenteInstituidorPensaoPorMorteType.CONJUGE;
				case "02":
					return TipoDependenteInstituidorPensaoPorMorteType.COMPANHEIRO;
				case "03":
					return TipoDependenteInstituidorPensaoPorMorteType.FILHO_ATE_21_ANOS;
				case "04":
					return TipoDependenteInstituidorPensaoPorMorteType.ENTEADO;
				case "05":
					return TipoDependenteInstituidorPensaoPorMorteType.EX_COMPANHEIRO;
				case "06":
					return TipoDependenteInstituidorPensaoPorMorteType.IRMAO;
				case "07":
					return TipoDependenteInstituidorPensaoPorMorteType.NETO;
				case "08":
					return TipoDependenteInstituidorPensaoPorMorteType.FILHA_MAIOR_SOLTEIRA;
				case "09":
					return TipoDependenteInstituidorPensaoPorMorteType.PAIS;
				case "10":
					return TipoDependenteInstituidorPensaoPorMorteType.MENOR_SOB_GUARDA_TUTELA;
				case "11":
					return TipoDependenteInstituidorPensaoPorMorteType.FILHO_MAIOR_INVALIDO_DEFICIENCIA;
				case "12":
					return TipoDependenteInstituidorPensaoPorMorteType.EX_CONJUGE;
				case "13":
					return TipoDependenteInstituidorPensaoPorMorteType.AVOS;
				case "14":
					return TipoDependenteInstituidorPensaoPorMorteType.BISAVOS;
				case "15":
					return TipoDependenteInstituidorPensaoPorMorteType.BISNETO;
				case "16":
					return TipoDependenteInstituidorPensaoPorMorteType.CURATELADO;
				case "17":
					return TipoDependenteInstituidorPensaoPorMorteType.DESIGNADO;
				case "99":
					return TipoDependenteInstituidorPensaoPorMorteType.AGREGADOS_OUTROS;
				// Any unlisted code, such as "00" or " 01" with a leading space, also yields null.
				default:
					return null;
			}
		}

		return null;
	}

}
