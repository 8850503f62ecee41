/*
 * Enumerates the layout versions that standardized-table items refer to, each with a description
 * and a version string, and turns them into select options for the front end.
 */
package br.com.seltebex.esocial.model.tabelapadronizada;

import br.com.seltebex.utils.front.OpcaoParaSelect;

import java.util.ArrayList;
import java.util.List;

public enum VersaoEsocialTabelasPadronizadas {

	V_S1_0_nt012021	("Versão S1.0, com nota técnica 01/2021", 	"v_S_01_00_00"),
	V_S1_0_nt022021	("Versão S1.0, com nota técnica 02/2021", 	"v_S_01_00_00")
	;
	
	
	private final String descricao;
	private final String versao;
	
	private VersaoEsocialTabelasPadronizadas (String desc, String versao) {
		descricao = desc;
		this.versao = versao;
	}
	
	public String getDescricao() {
		return descricao;
	}
	
	public String getVersao() {
		return versao;
	}
	
	public static List<OpcaoParaSelect> getOpcoes(){
		
		List<OpcaoParaSelect> opcoes = new ArrayList<>();
		
		for (VersaoEsocialTabelasPadronizadas versao : VersaoEsocialTabelasPadronizadas.values()) {
		
			// The option value is name(), which differs for each constant, unlike getVersao, which
			// returns the same string for both constants.
			opcoes.add(new OpcaoParaSelect(versao.name(), versao.getDescricao()));
		}
		
		return opcoes;
	}
}
