/*
 * Defines work-schedule types, each with a one-digit export code and a descriptive label shown to
 * users. getOpcoes builds a selection list from every constant in declaration order, keyed by
 * name(). retornarEnumPeloCodigoExportacao converts a stored or received code back into a
 * constant.
 */
package br.com.seltebex.esocial.model.types;

import br.com.seltebex.utils.front.OpcaoParaSelect;

import java.util.ArrayList;
import java.util.List;

public enum TipoJornadaType {
	
	/**
	 * The empty code and label make this the blank first option of getOpcoes. It cannot be reached
	 * through the code lookup.
	 */
	NAO_ENUMERADO("", ""), 
	/**
	 * Codes are not contiguous: they start at "2" and skip "8". For example, "1" or "8" resolves
	 * to null in the lookup.
	 */
	JORNADA_12_X_36("2", "Jornada 12 x 36 (12 horas de trabalho seguidas de 36 horas ininterruptas de descanso)"), 
	JORNADA_DIARIO_FIXO_FOLGA_VARIAVEL("3", "Jornada com horário diário fixo e folga variável"), 
	JORNADA_DIARIO_FIXO_FOLGA_FIXA_DOMINGO("4", "Jornada com horário diário fixo e folga fixa (no domingo)"), 
	JORNADA_DIARIO_FIXO_FOLGA_FIXA_EXCETO_DOMINGO("5", "Jornada com horário diário fixo e folga fixa (exceto no domingo)"), 
	JORNADA_DIARIO_FIXO_FOLGA_FIXA_OUTRO_DIA_SEMANA("6", "Jornada com horário diário fixo e folga fixa (em outro dia da semana), com folga adicional periódica no domingo"), 
	TURNO_ININTERRUPTO_REVEZAMENTO("7", "Turno ininterrupto de revezamento"),
	DEMAIS_TIPOS_JORNADA("9", "Demais tipos de jornada");

	private final String codigoExportacao;
	private final String descricao;

	private TipoJornadaType(String codigoExportacao, String descricao) {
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

		for (TipoJornadaType opcao : TipoJornadaType.values()) {
			opcoes.add(new OpcaoParaSelect(opcao.name(), opcao.getDescricao()));
		}

		return opcoes;
	}
	
	/**
	 * Matches the exact string. A padded form such as "02" or " 2" falls to the default branch and
	 * returns null, and so do null and blank input.
	 */
	public static TipoJornadaType retornarEnumPeloCodigoExportacao(String codigoExportacao) {
		if (codigoExportacao != null && !codigoExportacao.isBlank()) {
			switch (codigoExportacao) {
				case "2":
					return TipoJornadaType.JORNADA_12_X_36;
				case "3":
					return TipoJornadaType.JORNADA_DIARIO_FIXO_FOLGA_VARIAVEL;
				case "4":
					return TipoJornadaType.JORNADA_DIARIO_FIXO_FOLGA_FIXA_DOMINGO;
				case "5":
					return TipoJornadaType.JORNADA_DIARIO_FIXO_FOLGA_FIXA_EXCETO_DOMINGO;
				case "6":
					return TipoJornadaType.JORNADA_DIARIO_FIXO_FOLGA_FIXA_OUTRO_DIA_SEMANA;
				case "7":
					return TipoJornadaType.TURNO_ININTERRUPTO_REVEZAMENTO;
				case "9":
					return TipoJornadaType.DEMAIS_TIPOS_JORNADA;
				default:
					return null;
			}
		}

		return null;
	}

}
