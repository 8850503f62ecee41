/*
 * Lists the three ways the declarant can treat the insured person's social security deduction,
 * each with an export code "1" to "3" and a long description. getOpcoes exposes all constants for
 * selection. retornarEnumPeloCodigoExportacao restores a constant from its code.
 */
package br.com.seltebex.esocial.model.types;

import br.com.seltebex.utils.front.OpcaoParaSelect;

import java.util.ArrayList;
import java.util.List;

public enum DescontoContribuicaoPrevidenciariaType {
    NAO_ENUMERADO("", ""),
    /**
     * OPCAO_n exports the digit n, so the name gives no hint of the meaning; the description
     * carries it.
     */
    OPCAO_1("1", "O declarante aplica a(s) alíquota(s) de desconto do segurado sobre a remuneração por ele informada"),
    OPCAO_2("2", "O declarante aplica a(s) alíquota(s) de desconto do segurado sobre a diferença entre o limite máximo do salário de contribuição e a remuneração de outra(s) empresa(s)"),
    OPCAO_3("3", "O declarante não realiza desconto do segurado, uma vez que houve desconto sobre o limite máximo de salário de contribuição em outra(s) empresa(s)")
    ;
    private final String codigoExportacao;

    private final String descricao;

    DescontoContribuicaoPrevidenciariaType(String codigoExportacao, String descricao) {
        this.codigoExportacao = codigoExportacao;
        this.descricao = descricao;
    }

    public String getCodigoExportacao() {
        return codigoExportacao;
    }

    public String getDescricao() {
        return descricao;
    }

    /**
     * The labels are the full descriptions, so options can be long text. NAO_ENUMERADO contributes
     * an empty label at the top.
     */
    public static List<OpcaoParaSelect> getOpcoes() {
        List<OpcaoParaSelect> opcoes = new ArrayList<>();

        for (DescontoContribuicaoPrevidenciariaType opcao : DescontoContribuicaoPrevidenciariaType.values()) {
            opcoes.add(new OpcaoParaSelect(opcao.name(), opcao.getDescricao()));
        }

        return opcoes;
    }

    /**
     * Only "1", "2" and "3" resolve. Null or blank returns null early, and any other string
     * returns null from default, so callers must handle null.
     */
    public static DescontoContribuicaoPrevidenciariaType retornarEnumPeloCodigoExportacao(String codigoExportacao) {
        if (codigoExportacao == null || codigoExportacao.isBlank()) {
            return null;
        }
        return switch (codigoExportacao) {
            case "1" -> OPCAO_1;
            case "2" -> OPCAO_2;
            case "3" -> OPCAO_3;
            default -> null;
        };
    }

}
