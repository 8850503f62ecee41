/*
 * Holds the admission types with export codes "1" to "6" and descriptions. getOpcoes lists every
 * constant, including the blank NAO_ENUMERADO, keyed by name. retornarEnumPeloCodigoExportacao
 * maps each code back to exactly one constant. Adding a constant requires both a new enum entry
 * and a matching switch case; otherwise its code resolves to null.
 */
package br.com.seltebex.esocial.model.types;

import br.com.seltebex.utils.front.OpcaoParaSelect;

import java.util.ArrayList;
import java.util.List;

public enum TipoAdmissaoType {
	
	NAO_ENUMERADO("", ""),
	ADMISSAO("1",	"Admissão"),
	/**
	 * Spacing between the constant name and its argument list does not affect the enum; its code
	 * is "2".
	 */
	TRANSFERENCIA_EMPRESA_MESMO_GRUPO_ECONOMICO	("2","Transferência de empresa do mesmo grupo econômico ou transferência entre órgãos do mesmo Ente Federativo"),
    TRANSFERENCIA_EMPRESA_CONSORCIADA_CONSORCIO("3", "Transferência de empresa consorciada ou de consórcio"),
	TRANSFERENCIA_MOTIVO_SUCESSAO_INCORPORACAO_CISAO_FUSAO("4",	"Transferência por motivo de sucessão, incorporação, cisão ou fusão"),
	TRANSFERENCIA_EMPREGADO_DOMESTICO_REPRESENTANTE_MESMA_FAMILIA("5",	"Transferência do empregado doméstico para outro representante da mesma unidade familiar"),
    MUDANCA_CPF("6","Mudança de CPF");

	private final String codigoExportacao;
	private final String descricao;
	
	private TipoAdmissaoType(String codigoExportacao, String descricao) {
		this.codigoExportacao = codigoExportacao;
		this.descricao = descricao;
	}

	public String getCodigoExportacao() {
		return codigoExportacao;
	}

	public String getDescricao() {
		return descricao;
	}
	
	public static List<OpcaoParaSelect> getOpcoes(){
		List<OpcaoParaSelect> opcoes = new ArrayList<>();
		for(TipoAdmissaoType opcao: TipoAdmissaoType.values()) {
		   opcoes.add(new OpcaoParaSelect(opcao.name(), opcao.getDescricao()));
		}
		return opcoes;
	}
	
	public static TipoAdmissaoType retornarEnumPeloCodigoExportacao(String codigoExportacao) {
		// Blank or null input returns null before the switch, so NAO_ENUMERADO is never produced.
		if (codigoExportacao == null || codigoExportacao.isBlank()) {
			return null;
		}
		
		// Matching is exact: for example, "6" gives MUDANCA_CPF, while "7" or "06" falls through
		// to null.
		switch (codigoExportacao) {
		case "1":
			return ADMISSAO;
		case "2":
			return TRANSFERENCIA_EMPRESA_MESMO_GRUPO_ECONOMICO;
		case "3":
			return TRANSFERENCIA_EMPRESA_CONSORCIADA_CONSORCIO;
		case "4":
			return TRANSFERENCIA_MOTIVO_SUCESSAO_INCORPORACAO_CISAO_FUSAO;
		case "5":
			return TRANSFERENCIA_EMPREGADO_DOMESTICO_REPRESENTANTE_MESMA_FAMILIA;
		case "6":
			return MUDANCA_CPF;	
		}
		
		return null;
	}
}
