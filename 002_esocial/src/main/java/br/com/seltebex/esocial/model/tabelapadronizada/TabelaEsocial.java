/*
 * Lists the eSocial standardized tables as constants, each carrying a display description and a
 * flag telling whether the table's items are organized in groups. The two static helpers filter
 * values() on that flag and skip the NAO_ENUMERADO placeholder, so callers can handle grouped and
 * ungrouped tables separately.
 */
package br.com.seltebex.esocial.model.tabelapadronizada;

import java.util.ArrayList;
import java.util.List;

public enum TabelaEsocial {

	
	/**
	 * Must stay first: entities map this enum by ordinal, so NAO_ENUMERADO is stored as 0 and
	 * TABELA_01 as 1, which keeps each table's number equal to its stored value. Inserting or
	 * reordering constants would change the meaning of existing rows.
	 */
	NAO_ENUMERADO("", false),
	/**
	 * This is the only constant whose temGrupo flag is true, so tabelasComGrupo returns just
	 * [TABELA_01].
	 */
	TABELA_01("Categorias de Trabalhadores", true), 
	TABELA_02("PENDENTE", false), 
	TABELA_03("Natureza das Rubricas da Folha de Pagamento", false), 
	TABELA_04("Códigos e Alíquotas de FPAS/Terceiros", false), 
	TABELA_05("Tipos de Inscrição", false), 
	TABELA_06("Países", false),
	TABELA_07("Tipos de Dependente", false), 
	TABELA_08("Classificação Tributária", false), 
	TABELA_09("PENDENTE", false), 
	TABELA_10("Tipos de Lotação Tributária", false), 
	TABELA_11("PENDENTE", false), 
	TABELA_12("PENDENTE", false), 
	TABELA_13("PENDENTE", false), 
	TABELA_14("PENDENTE", false), 
	TABELA_15("PENDENTE", false),
	TABELA_16("PENDENTE", false),
	TABELA_17("PENDENTE", false),
	TABELA_18("Motivos de Afastamento", false), 
	TABELA_19("Motivos de Desligamento", false), 
	TABELA_20("Tipos de Logradouro", false), 
	TABELA_21("Códigos de Incidência Tributária da Rubrica para o IRRF", false), 
	TABELA_22("PENDENTE", false), 
	TABELA_23("PENDENTE", false), 
	TABELA_24("PENDENTE", false), 
	TABELA_25("Tipos de Benefícios Previdenciários dos Regimes Próprios de Previdência", false),
	TABELA_26("Motivos de Cessação de Benefícios Previdenciários", false),
	TABELA_27("PENDENTE", false),
	TABELA_28("PENDENTE", false),
	TABELA_29("Treinamentos, Capacitações, Exercícios Simulados e Outras Anotações", false);
	
	private final String descricao;
	private final Boolean temGrupo;
	
	private TabelaEsocial(String descricao, Boolean temGrupo) {
		this.descricao = descricao;
		this.temGrupo = temGrupo;
		
	}
	
	public String getDescricao() {
		return descricao;
	}
	
	public Boolean temGrupo() {
		return temGrupo;
	}
	
	public static List<TabelaEsocial> tabelasSemGrupo() {
		
		List<TabelaEsocial> tabelasSemGrupo = new ArrayList<>();
		
		for (TabelaEsocial t : TabelaEsocial.values()) {
			// NAO_ENUMERADO has temGrupo false and would otherwise land in this list; excluding it
			// leaves TABELA_02 to TABELA_29, which is 28 tables.
			if (!NAO_ENUMERADO.equals(t)) {
				if (!t.temGrupo()) {
					tabelasSemGrupo.add(t);
				}
			}
		}
		
		return tabelasSemGrupo;
	}
	
	public static List<TabelaEsocial> tabelasComGrupo() {
		
		List<TabelaEsocial> tabelasComGrupo = new ArrayList<>();
		
		for (TabelaEsocial t : TabelaEsocial.values()) {
			if (!NAO_ENUMERADO.equals(t)) {
				if (t.temGrupo()) {
					tabelasComGrupo.add(t);
				}
			}
		}
		
		return tabelasComGrupo;
	}

}
