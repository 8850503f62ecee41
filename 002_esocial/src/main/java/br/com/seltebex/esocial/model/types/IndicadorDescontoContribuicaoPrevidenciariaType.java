/*
 * Holds the three ways a declarant can apply the insured person's social security discount, each
 * as a numeric export code with a long description read through getters.
 */
package br.com.seltebex.esocial.model.types;

public enum IndicadorDescontoContribuicaoPrevidenciariaType {

    /**
     * Codes run "1" to "3" in declaration order; there is no blank placeholder, so
     * getCodigoExportacao is never empty here.
     */
    OPCAO_1("1", "O declarante aplica a(s) alíquota(s) de desconto do segurado sobre a remuneração por ele informada (o percentual da(s) alíquota(s) será(ão) obtido(s) considerando a remuneração total do trabalhador)"),
    OPCAO_2("2", "O declarante aplica a(s) alíquota(s) de desconto do segurado sobre a diferença entre o limite máximo do salário de contribuição e a remuneração de outra(s) empresa(s) para as quais o trabalhador informou que houve o desconto"),
    OPCAO_3("3", "O declarante não realiza desconto do segurado, uma vez que houve desconto sobre o limite máximo de salário de contribuição em outra(s) empresa(s)");

    private final String codigoExportacao;
    private final String descricao;

    IndicadorDescontoContribuicaoPrevidenciariaType(String codigoExportacao, String descricao) {
        this.codigoExportacao = codigoExportacao;
        this.descricao = descricao;
    }

    public String getCodigoExportacao() {
        return codigoExportacao;
    }

    public String getDescricao() {
        return descricao;
    }
}
