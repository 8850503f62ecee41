package br.com.seltebex.esocial.model.types;

import br.com.seltebex.utils.front.OpcaoParaSelect;

import java.util.ArrayList;
import java.util.List;

/**
 * Tipo enumerável para manter o padrão de preencher as informações que possuem apenas uma opção: Sim. <br>
 * Na leitura, aceita tanto a letra 'S' quanto o número 1.
 */
public enum SimType {
	/**
	 * Has no negative constant, so "no" is NAO_ENUMERADO or null.
	 */
	NAO_ENUMERADO("", ""),
	SIM("S", "Sim");
	
	private final String codigoExportacao;
	private final String descricao;
	
	private SimType(String codigoExportacao, String descricao) {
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
		for (SimType opcao : SimType.values()) {
			opcoes.add(new OpcaoParaSelect(opcao.name(), opcao.getDescricao()));
		}		
		return opcoes;
	}
	
	/**
	 * Both "S" and "1" map to SIM, so reading "1" and exporting again gives "S". "N" and any other
	 * value return null.
	 */
	public static SimType retornarEnumPeloCodigoExportacao(String codigoExportacao) {
		if (codigoExportacao == null || codigoExportacao.isBlank()) {
			return null;
		}
		
		switch (codigoExportacao) {
		case "S":
			return SIM;
		case "1":
			return SIM;
		}
		
		return null;
	}
}
