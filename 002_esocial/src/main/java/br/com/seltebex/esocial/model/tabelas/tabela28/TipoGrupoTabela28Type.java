/*
 * Names the two groups a TABELA28 row can fall in, each with an upper-case display label returned
 * by getDescription.
 */
package br.com.seltebex.esocial.model.tabelas.tabela28;

public enum TipoGrupoTabela28Type {
    TREINAMENTOS_CAPACITACOES_EXERCICIOS_SIMULADOS("TREINAMENTOS, CAPACITAÇÕES E EXERCÍCIOS SIMULADOS - REGISTRO OBRIGATÓRIO"),
    OUTRAS_ANOTACOES("OUTRAS ANOTAÇÕES - REGISTRO OBRIGATÓRIO");

    private final String description;

    private TipoGrupoTabela28Type(String description) {
        this.description = description;
    }

    public String getDescription() {
        return this.description;
    }
}
