/*
 * Maps each of thirty measurement units or dose periods to a fixed string code and a Portuguese
 * description, and resolves a code back to its constant. Each constant's codigoExportacao and
 * descricao are set once in the constructor and read through the getters.
 * retornarEnumPeloCodigoExportacao reverses getCodigoExportacao by matching the code exactly in a
 * switch whose cases mirror the constant list, so the constants and the cases must change together
 * or a new constant's code will look up as null.
 */
package br.com.seltebex.esocial.model.types.sst;

public enum EsocialDoseOuUnidadeMedidaIntensidadeOuConcentracaoAgenteType {
	DOSE_DIARIA_RUIDO("1", "dose diária de ruído"),
	DECIBEL_LINEAR("2", "decibel linear (dB (linear))"),
	DECIBEL_C_DB_C("3", "decibel (C) (dB(C))"),
	DECIBEL_A_DB_A("4", "decibel (A) (dB(A))"),
	METRO_POR_SEGUNDO_AO_QUADRADO("5", "metro por segundo ao quadrado (m/s2)"),
	METRO_POR_SEGUNDO_ELEVADO_1_75("6", "metro por segundo elevado a 1,75 (m/s1,75)"),
	PARTE_VAPOR_OU_GAS_POR_MILHAO_DE_PARTES("7", "parte de vapor ou gás por milhão de partes de ar contaminado (ppm)"),
	MILIGRAMA_POR_METRO_CUBICO_DE_AR("8", "miligrama por metro cúbico de ar (mg/m3)"),
	FIBRA_POR_CENTIMETRO_CUBICO("9", "fibra por centímetro cúbico (f/cm3)"),
	GRAU_CELSIUS("10", "grau Celsius (ºC)"),
	METRO_POR_SEGUNDO("11", "metro por segundo (m/s)"),
	PORTENTUAL("12", "porcentual"),
	LUX("13", "lux (lx)"),
	UNIDADE_FORMADORA_COLONIAS_POR_METRO_CUBICO("14", "unidade formadora de colônias por metro cúbico (ufc/m3)"),
	DOSE_DIARIA("15", "dose diária"),
	DOSE_MENSAL("16", "dose mensal"),
	DOSE_TRIMESTRAL("17", "dose trimestral"),
	DOSE_ANUAL("18", "dose anual"),
	WATT_POR_METRO_QUADRADO("19", "watt por metro quadrado (W/m2)"),
	AMPERE_POR_METRO("20", "ampère por metro (A/m)"),
	MILITESLA("21", "militesla (mT)"),
	MICROTESLA("22", "microtesla (μT)"),
	MILIAMPERE("23", "miliampère (mA)"),
	QUILOVOLT("24", "quilovolt por metro (kV/m)"),
	VOLT_POR_METRO("25", "volt por metro (V/m)"),
	JOULE_PORMETRO_QUADRADO("26", "joule por metro quadrado (J/m2)"),
	MILIJOULE_POR_CENTIMETRO_QUADRADO("27", "milijoule por centímetro quadrado (mJ/cm2)"),
	MILISIEVERT("28", "milisievert (mSv)"),
	MILHAO_DE_PARTICULAS_POR_DECIMETRO_CUBICO("29", "milhão de partículas por decímetro cúbico (mppdc)"),
	UNIDADE_RELATIVA_DO_AR("30", "umidade relativa do ar (UR (%))");

	/**
	 * Codes run from "1" to "30", one per constant with no repeats; this is the key that
	 * retornarEnumPeloCodigoExportacao matches on.
	 */
	private final String codigoExportacao;
	/**
	 * Human-readable Portuguese label, which plays no part in the lookup.
	 */
	private final String descricao;

	EsocialDoseOuUnidadeMedidaIntensidadeOuConcentracaoAgenteType(final String codigoExportacao, final String descricao) {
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
	 * Returns null instead of throwing for any code it does not know, so callers must check the
	 * result. For example, "10" yields GRAU_CELSIUS, while "010", " 10" and "31" all fall to the
	 * default and yield null.
	 */
	public static EsocialDoseOuUnidadeMedidaIntensidadeOuConcentracaoAgenteType retornarEnumPeloCodigoExportacao(final String codigoExportacao) {
		// A switch on a null String throws NullPointerException, so null is screened out here.
		// Blank input also gets null, which is the same answer the default branch would give.
		if (codigoExportacao == null || codigoExportacao.isBlank()) {
			return null;
		}

		return switch (codigoExportacao) {
		// @formatter:off
		case "1"  -> DOSE_DIARIA_RUIDO;
		case "2"  -> DECIBEL_LINEAR;
		case "3"  -> DECIBEL_C_DB_C;
		case "4"  -> DECIBEL_A_DB_A;
		case "5"  -> METRO_POR_SEGUNDO_AO_QUADRADO;
		case "6"  -> METRO_POR_SEGUNDO_ELEVADO_1_75;
		case "7"  -> PARTE_VAPOR_OU_GAS_POR_MILHAO_DE_PARTES;
		case "8"  -> MILIGRAMA_POR_METRO_CUBICO_DE_AR;
		case "9"  -> FIBRA_POR_CENTIMETRO_CUBICO;
		case "10" -> GRAU_CELSIUS;
		case "11" -> METRO_POR_SEGUNDO;
		case "12" -> PORTENTUAL;
		case "13" -> LUX;
		case "14" -> UNIDADE_FORMADORA_COLONIAS_POR_METRO_CUBICO;
		case "15" -> DOSE_DIARIA;
		case "16" -> DOSE_MENSAL;
		case "17" -> DOSE_TRIMESTRAL;
		case "18" -> DOSE_ANUAL;
		case "19" -> WATT_POR_METRO_QUADRADO;
		case "20" -> AMPERE_POR_METRO;
		case "21" -> MILITESLA;
		case "22" -> MICROTESLA;
		case "23" -> MILIAMPERE;
		case "24" -> QUILOVOLT;
		case "25" -> VOLT_POR_METRO;
		case "26" -> JOULE_PORMETRO_QUADRADO;
		case "27" -> MILIJOULE_POR_CENTIMETRO_QUADRADO;
		case "28" -> MILISIEVERT;
		case "29" -> MILHAO_DE_PARTICULAS_POR_DECIMETRO_CUBICO;
		case "30" -> UNIDADE_RELATIVA_DO_AR;
		default   -> null;
		// @formatter:on
		};
	}
}
