/*
 * Holds the immigrant residence terms with codes "1" and "2", each paired with a description.
 * getOpcoes builds select options keyed by constant name, including the blank NAO_ENUMERADO.
 * retornarEnumPeloCodigoExportacao converts an export code back to its constant.
 */
package br.com.seltebex.esocial.model.types;

import br.com.seltebex.utils.front.OpcaoParaSelect;

import java.util.ArrayList;
import java.util.List;

/** Tempo de residência do trabalhador imigrante: prazo indeterminado ou determinado. */
public enum TempoResidenciaImigranteType {
	
	NAO_ENUMERADO("", ""),
	INDETERMINADO("1", "Prazo indeterminado"),
	DETERMINADO("2", "Prazo determinado");
	
	private final String codigoExportacao;
	private final String descricao;
	
	private TempoResidenciaImigranteType(String codigoExportacao, String descricao) {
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
		for (TempoResidenciaImigranteType classificacao : TempoResidenciaImigranteType.values()) {
			// The option key is name(), for example "DETERMINADO", not the export code "2".
			opcoes.add(new OpcaoParaSelect(classificacao.name(), classificacao.getDescricao()));
		}		
		return opcoes;
	}
	
	public static TempoResidenciaImigranteType retornarEnumPeloCodigoExportacao(String codigoExportacao) {
		// Null, blank or any code other than "1" and "2" yields null; NAO_ENUMERADO is never
		// returned from here.
		if (codigoExportacao == null || codigoExportacao.isBlank()) {
			return null;
		}
		
		switch (codigoExportacao) {
		case "1":
			return INDETERMINADO;
		case "2":
			return DETERMINADO;
		}
		
		return null;
	}

}
