/*
 * Holds the contract duration kinds with codes "1" to "3" and descriptions. getOpcoes offers every
 * constant as a select option keyed by name, including the blank NAO_ENUMERADO.
 * retornarEnumPeloCodigoExportacao turns an export code back into its constant and returns null
 * when it cannot.
 */
package br.com.seltebex.esocial.model.types;

import br.com.seltebex.utils.front.OpcaoParaSelect;

import java.util.ArrayList;
import java.util.List;

public enum TipoContratoType {
    
	NAO_ENUMERADO("", ""),
	PRAZO_INDETERMINADO("1", "Prazo indeterminado"),
	PRAZO_DETERMINADO_EM_DIAS("2", "Prazo determinado, definido em dias"),
	PRAZO_DETERMINADO_VINCULADO_OCORRENCIA("3", "Prazo determinado, vinculado à ocorrência de um fato");
	
	private final String codigoExportacao;
	private final String descricao;
	
	private TipoContratoType(String codigoExportacao, String descricao) {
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
		for(TipoContratoType opcao: TipoContratoType.values()) {
		   // The key is name(), for example "PRAZO_DETERMINADO_EM_DIAS", not its export code "2".
		   opcoes.add(new OpcaoParaSelect(opcao.name(), opcao.getDescricao()));
		}
		return opcoes;
	}
	
	public static TipoContratoType retornarEnumPeloCodigoExportacao(String codigoExportacao) {
		// Empty, whitespace-only or null codes return null immediately, and codes outside "1" to
		// "3" reach the final null.
		if (codigoExportacao == null || codigoExportacao.isBlank()) {
			return null;
		}
		
		switch (codigoExportacao) {
		case "1":
			return PRAZO_INDETERMINADO;
		case "2":
			return PRAZO_DETERMINADO_EM_DIAS;
		case "3":
			return PRAZO_DETERMINADO_VINCULADO_OCORRENCIA;
		}
		
		return null;
	}
}
