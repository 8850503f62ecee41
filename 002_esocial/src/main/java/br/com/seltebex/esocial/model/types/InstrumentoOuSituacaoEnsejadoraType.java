/*
 * Lists the instruments or situations that give rise to a payment, letters "A" to "J", each with a
 * description. It offers only the code-to-constant lookup and the two getters, with no
 * select-option list.
 */
package br.com.seltebex.esocial.model.types;

public enum InstrumentoOuSituacaoEnsejadoraType {
    /**
     * Each constant's name equals its exported code, so name() and getCodigoExportacao return the
     * same text.
     */
    A("A", "Acordo Coletivo de Trabalho"),
    B("B", "Legislação federal, estadual, municipal ou distrital"),
    C("C", "Convenção Coletiva de Trabalho"),
    D("D", "Sentença normativa - Dissídio"),
    E("E", "Conversão de licença saúde em acidente de trabalho##"),
    F("F", "Outras verbas de natureza salarial ou não salarial devidas após o desligamento"),
    G("G", "Antecipação de diferenças de acordo, convenção ou dissídio coletivo"),
    H("H", "Declaração de base de cálculo de FGTS anterior ao início do FGTS Digital"),
    I("I", "Sentença judicial (exceto reclamatória trabalhista)"),
    J("J", "Parcelas complementares conhecidas após o fechamento da folha");

    private final String codigoExportacao;
    private final String descricao;

    private InstrumentoOuSituacaoEnsejadoraType(String codigoExportacao, String descricao) {
        this.codigoExportacao = codigoExportacao;
        this.descricao = descricao;
    }

    public String getCodigoExportacao() {
        return codigoExportacao;
    }

    public String getDescricao() {
        return descricao;
    }

    public static InstrumentoOuSituacaoEnsejadoraType retornarEnumPeloCodigoExportacao(String codigoExportacao) {
        if ((codigoExportacao == null) || (codigoExportacao.isBlank()))
            return null;

        // Matches uppercase letters only: "a" or "K" return null, as do null and blank input. A
        // new letter needs both a constant and a case here.
        return switch (codigoExportacao) {
            case "A" -> A;
            case "B" -> B;
            case "C" -> C;
            case "D" -> D;
            case "E" -> E;
            case "F" -> F;
            case "G" -> G;
            case "H" -> H;
            case "I" -> I;
            case "J" -> J;
            default -> null;
        };
    }
}
