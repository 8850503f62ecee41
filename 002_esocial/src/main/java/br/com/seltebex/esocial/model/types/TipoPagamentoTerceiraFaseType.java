/*
 * Lists payment types whose labels refer to ideDmDev of events S-1200, S-2299, S-2399, S-1202 and
 * S-1207, each paired with a one-digit export code. getOpcoes builds the selection list from every
 * constant. getOpcao resolves a submitted name and also accepts two suffixed aliases.
 * retornarEnumPeloCodigoExportacao resolves an export code.
 */
package br.com.seltebex.esocial.model.types;

import br.com.seltebex.utils.front.OpcaoParaSelect;

import java.util.ArrayList;
import java.util.List;

public enum TipoPagamentoTerceiraFaseType {

	NAO_ENUMERADO("", ""), 
	/**
	 * Export codes follow declaration order ("1" to "5"), while constant names follow event
	 * numbers. So S_1202 has code "4" and S_1207 has code "5"; neither code is derived from the
	 * name.
	 */
	S_1200("1", "Pagamento de remuneração, conforme apurado em ideDmDev do S-1200"), 
	S_2299("2", "Pagamento de verbas rescisórias conforme apurado em ideDmDev do S-2299"), 
	S_2399("3", "Pagamento de verbas rescisórias conforme apurado em ideDmDev do S-2399"), 
	S_1202("4", "Pagamento de remuneração conforme apurado em ideDmDev do S-1202"),
	S_1207("5", "Pagamento de benefícios previdenciários, conforme apurado em ideDmDev do S-1207");

	private final String codigoExportacao;
	private final String descricao;

	private TipoPagamentoTerceiraFaseType(String codigoExportacao, String descricao) {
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

		for (TipoPagamentoTerceiraFaseType opcao : TipoPagamentoTerceiraFaseType.values()) {
			opcoes.add(new OpcaoParaSelect(opcao.name(), opcao.getDescricao()));
		}

		return opcoes;
	}
	
	//aceita também os nomes com sufixo _3_FASE, além dos nomes das constantes
	public static TipoPagamentoTerceiraFaseType getOpcao(String name) {
		
		// name must not be null: equals is called on it, so a null argument throws
		// NullPointerException before valueOf is reached.
		if(name.equals("S_2299_3_FASE")) {
			return TipoPagamentoTerceiraFaseType.S_2299;
		}
		
		if(name.equals("S_2399_3_FASE")) {
			return TipoPagamentoTerceiraFaseType.S_2399;
		}
		
		// Any other string goes to the enum's valueOf, which throws IllegalArgumentException for
		// an unknown name instead of returning null. For example, "S_1200_3_FASE" throws, because
		// the only mapped aliases are those for S_2299 and S_2399.
		return valueOf(name);
	}
	
	/**
	 * Blank, null and unlisted codes return null; NAO_ENUMERADO has no case here.
	 */
	public static TipoPagamentoTerceiraFaseType retornarEnumPeloCodigoExportacao(String codigoExportacao) {
		if (codigoExportacao != null && !codigoExportacao.isBlank()) {
			switch (codigoExportacao) {
				case "1":
					return TipoPagamentoTerceiraFaseType.S_1200;
				case "2":
					return TipoPagamentoTerceiraFaseType.S_2299;
				case "3":
					return TipoPagamentoTerceiraFaseType.S_2399;
				case "4":
					return TipoPagamentoTerceiraFaseType.S_1202;
				case "5":
					return TipoPagamentoTerceiraFaseType.S_1207;
				default:
					return null;
			}
		}

		return null;
	}

}
