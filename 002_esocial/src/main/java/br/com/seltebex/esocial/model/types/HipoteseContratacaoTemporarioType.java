/*
 * Enumerates the two hypotheses for hiring a temporary worker plus a blank NAO_ENUMERADO, each
 * with an export code and description. Callers get the raw code, a variant that turns the blank
 * code into null, a selection list keyed by constant name, and a lookup from code back to
 * constant.
 */
package br.com.seltebex.esocial.model.types;

import br.com.seltebex.utils.front.OpcaoParaSelect;

import java.util.ArrayList;
import java.util.List;

/**
 * Valores válidos para o campo ESOCIAL de hipótese de contratação de trabalhador temporário.
 */
public enum HipoteseContratacaoTemporarioType {

    NAO_ENUMERADO("", ""),
    SUBSTITUICAO_TRANSITORIA_PESSOAL_PERMANENTE("1", "Necessidade de substituição transitória de pessoal permanente"),
    DEMANDA_COMPLEMENTAR_SERVIÇOS("2", "Demanda complementar de serviços");

    private final String codigoExportacao;
    private final String descricao;

    HipoteseContratacaoTemporarioType(String codigoExportacao, String descricao) {
        this.codigoExportacao = codigoExportacao;
        this.descricao = descricao;
    }

    public String getCodigoExportacao() {
        return codigoExportacao;
    }
    
    /**
     * Returns null instead of the empty string for NAO_ENUMERADO, so that value can be treated as
     * absent; "1" and "2" pass through unchanged.
     */
    public String getCodigoExportacaoSemNaoEnumerado() {
        if (codigoExportacao == null || codigoExportacao.isBlank()) {
            return null;
        }
        return codigoExportacao;
    }

    public String getDescricao() {
        return descricao;
    }

    public static List<OpcaoParaSelect> getOpcoes() {
        List<OpcaoParaSelect> opcoes = new ArrayList<>();
        for (HipoteseContratacaoTemporarioType opcao : HipoteseContratacaoTemporarioType.values()) {
            opcoes.add(new OpcaoParaSelect(opcao.name(), opcao.getDescricao()));
        }
        return opcoes;
    }

    public static HipoteseContratacaoTemporarioType retornarEnumPeloCodigoExportacao(String codigoExportacao) {
        // Null or blank input yields null; codes other than "1" and "2" also fall to the default
        // null.
        if (codigoExportacao == null || codigoExportacao.isBlank()) {
            return null;
        }

        switch (codigoExportacao) {
            case "1":
                return SUBSTITUICAO_TRANSITORIA_PESSOAL_PERMANENTE;
            case "2":
                return DEMANDA_COMPLEMENTAR_SERVIÇOS;
            default:
                return null;
        }
    }
}
