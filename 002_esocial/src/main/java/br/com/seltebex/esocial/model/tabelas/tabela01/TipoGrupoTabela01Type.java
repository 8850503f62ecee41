/*
 * Lists the groups a Tabela01Model row can belong to. Each group carries a Portuguese display
 * label returned by getDescription, and only the constant name is persisted.
 */
package br.com.seltebex.esocial.model.tabelas.tabela01;

public enum TipoGrupoTabela01Type {

	EMPREGADO_TRABALHADOR_TEMPORARIO("Empregado e Trabalhador Temporário"), 
	AVULSO("Avulso"), 
	AGENTE_PUBLICO("Agente Público"), 
	CESSAO("Cessão"), 
	CONTRIBUINTE_INDIVIDUAL("Contribuinte Individual"), 
	BOLSISTA("Bolsista"), 
	SEGURADO_ESPECIAL("Segurado Especial");
	
	private final String description;
	
	private TipoGrupoTabela01Type(String description) {
		this.description = description;
	}

	public String getDescription() {
		return description;
	}
}
