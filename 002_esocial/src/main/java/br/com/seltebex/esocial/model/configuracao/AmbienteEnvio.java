/*
 * Lists the two sending environments, each pairing a display label with the code stored in
 * ConfiguracaoModel.tipoAmbiente, and turns them into select options.
 */
package br.com.seltebex.esocial.model.configuracao;

import br.com.seltebex.utils.front.OpcaoParaSelect;

import java.util.ArrayList;
import java.util.List;

public enum AmbienteEnvio {
	/**
	 * ConfiguracaoModel.ehProducao and ehProducaoRestrita compare against the codes "1" and "2".
	 */
	PRODUCAO("Produção","1"),  PRODUCAORESTRITA("Produção restrita","2");
	
	private final String descricao;
	private final String codigo;
	
	private AmbienteEnvio(String descricao, String codigo) {
		this.descricao = descricao;
		this.codigo = codigo;
	}
	
	public String getDescricao() {
		return descricao;
	}
	
	public String getCodigo() {
		return codigo;
	}
	
	public static List<OpcaoParaSelect> getOpcoes() {
		List<OpcaoParaSelect> opcoes = new ArrayList<>();
		for (AmbienteEnvio opcao : values()) {
			opcoes.add(new OpcaoParaSelect(opcao.getCodigo(),opcao.getDescricao()));
		}
		return opcoes;
	}
	
	/**
	 * Builds the same two options as getOpcoes, but by naming each constant, so a constant added
	 * later would not appear here.
	 */
	public static List<OpcaoParaSelect> getOpcoesSemNaoEnumarado(){
		List<OpcaoParaSelect> opcoes = new ArrayList<>();
		opcoes.add(new OpcaoParaSelect(PRODUCAO.getCodigo(), PRODUCAO.getDescricao()));
		opcoes.add(new OpcaoParaSelect(PRODUCAORESTRITA.getCodigo(), PRODUCAORESTRITA.getDescricao()));
		return opcoes;
	}
	

}
