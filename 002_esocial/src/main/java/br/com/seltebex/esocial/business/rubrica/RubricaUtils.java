/*
 * Builds display strings from rubrica data for event descriptions, pending-item descriptions and a
 * one-line summary of validity and incidence settings. All methods are static and keep no state;
 * each appends parts to a StringBuilder with fixed labels and separators.
 */
package br.com.seltebex.esocial.business.rubrica;

import br.com.seltebex.esocial.business.ConstantesCompetencia;
import br.com.seltebex.esocial.envio.ValidadorUtils;
import br.com.seltebex.esocial.envio.configuracao.ComunsEsocial;
import br.com.seltebex.esocial.model.rubrica.RubricaModel;

public class RubricaUtils {
	/**
	 * Joins code and table id with " - ", for example code 1000 and table T1 give "1000 - T1"; a
	 * null part appears as the text "null".
	 */
	public static String descricaoEvento(RubricaModel rubrica) {
		StringBuilder builder = new StringBuilder();
		builder.append(rubrica.getCodRubr());
		builder.append(" - ");
		builder.append(rubrica.getIdeTabRubr());

		return builder.toString();
	}

	/**
	 * Same pattern with the description appended, then the whole text is passed through
	 * ComunsEsocial.limitarString100carateres before returning.
	 */
	public static String descricaoPendencia(String codRubr, String ideTabRubr, String dscRubr) {
		StringBuilder builder = new StringBuilder();
		builder.append(codRubr);
		builder.append(" - ");
		builder.append(ideTabRubr);
		builder.append(" - ");
		builder.append(dscRubr);

		return ComunsEsocial.limitarString100carateres(builder.toString());
	}

	public static String gerarInfoComplementar(RubricaModel rubrica) {
		// An empty string, not null, lets callers concatenate the result without checks.
		if (rubrica == null) {
			return "";
		}
		StringBuilder builder = new StringBuilder();

		if (rubrica.getIniValid() != null) {
			builder.append("Início: ");
			builder.append(ComunsEsocial.converterPeriodoEmMesBarraAno(rubrica.getIniValid()));
		}

		// 999912 marca validade sem término
		if (rubrica.getFimValid() != null && rubrica.getFimValid().intValue() != ConstantesCompetencia.MAXIMA_COMPETENCIA_FINAL_NUMERICO) {
			// Adds a space only when the start date was printed, so a lone end date has no leading
			// blank.
			if (builder.length() > 0) {
				builder.append(" ");
			}
			builder.append("Término: ");
			builder.append(ComunsEsocial.converterPeriodoEmMesBarraAno(rubrica.getFimValid()));
		}

		// Appended even when no dates were printed, so with no start date and an open-ended end
		// the text begins with "   |   Natureza Rubrica: ".
		builder.append("   |   ");
		
		builder.append("Natureza Rubrica: ");
		builder.append(rubrica.getNatRubr());
		builder.append(" - ");
		
		builder.append("Tipo Rubrica: ");
		builder.append(rubrica.getTpRubr().getDescricao());
		builder.append(" - ");
		
		builder.append("Incidência Previdência Social: ");
		builder.append(rubrica.getCodIncCP().getDescricao());
		builder.append(" - ");

		builder.append("Incidência IRRF: ");
		// Unlike the other incidences, this value is appended directly rather than via
		// getDescricao.
		builder.append(rubrica.getCodIncIRRF());
		builder.append(" - ");

		builder.append("Incidência FGTS: ");
		builder.append(rubrica.getCodIncFGTS().getDescricao());

		// CPRP and Pis/Pasep incidences are optional and get their label and separator only when
		// filled in.
		if (ValidadorUtils.preenchido(rubrica.getCodIncCPRP())) {
			builder.append(" - ");
			builder.append("Incidência CPRP: ");
			builder.append(rubrica.getCodIncCPRP().getDescricao());
		}
		if (ValidadorUtils.preenchido(rubrica.getCodIncPisPasep())) {
			builder.append(" - ");
			builder.append("Incidência Pis/Pasep: ");
			builder.append(rubrica.getCodIncPisPasep().getDescricao());
		}
		
		// A set deletion date adds the "Excluido" marker at the very end.
		if (rubrica.getDataExclusao() != null) {
			if (builder.length() > 0) {
				builder.append("  -  ");
			}
			builder.append("Excluido");
		}

		return builder.toString();
	}
}
