/*
 * Lists the eleven benefit groups a TABELA25 row can belong to, each paired with a numbered
 * display label from Grupo 01 to Grupo 11.
 */
package br.com.seltebex.esocial.model.tabelas.tabela25;

/**
 * Entities persist these constants by name, so a label can change freely, but the constant names
 * must stay fixed once rows are stored.
 */
public enum TipoGrupoTabela25Type {
    APOSENTADORIA_IDADE_TEMPO_CONTRIBUICAO("Grupo 01 - Aposentadoria por Idade e Tempo de Contribuição"),
    APOSENTADORIA_ESPECIAL("Grupo 02 - Aposentadoria Especial"),
    APOSENTADORIA_INVALIDEZ_INCAPACIDADE_PERMANENTE("Grupo 03 - Aposentadoria por Invalidez/Incapacidade Permanente"),
    MILITARES_REFORMA("Grupo 04 - Militares (Reforma)"),
    MILITARES_RESERVA("Grupo 05 - Militares (Reserva)"),
    PENSAO_MORTE("Grupo 06 - Pensão por Morte"),
    COMPLEMENTACAO_BENEFICIO_RGPS("Grupo 07 - Complementação do Benefício do Regime Geral de Previdência Social (RGPS)"),
    BENEFICIO_CONCEDIDO_ANTES_OBRIGATORIEDADE_ENVIO_EVENTO_NAO_PERIODICO_ENTES_PUBLICOS("Grupo 08 - Benefícios Concedidos Antes da Obrigatoriedade de Envio dos Eventos Não Periódicos para Entes Públicos no eSocial (Carga Inicial)"),
    BENEFICIOS_ESPECIAIS_COM_VINCULO_PREVIDENCIARIO("Grupo 09 - Benefícios Especiais com Vínculo Previdenciário"),
    BENEFICIOS_ESPECIAIS_SEM_VINCULO_PREVIDENCIARIO("Grupo 10 - Benefícios Especiais sem Vínculo Previdenciário"),
    PARLAMENTARES("Grupo 11 - Parlamentares");

    private final String description;

    /**
     * Enum constructors are implicitly private; each constant passes its label here once, when the
     * class loads.
     */
    private TipoGrupoTabela25Type(String description) {
        this.description = description;
    }

    public String getDescription() {
        return this.description;
    }
}
