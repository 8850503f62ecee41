/*
 * Reasons for suspending a benefit, with exported codes "01" and "99". Besides the usual select
 * options and code lookup, it offers getCodigoExportacaoSemNaoEnumerado, which turns the empty
 * placeholder code into null.
 */
package br.com.seltebex.esocial.model.types;

import br.com.seltebex.utils.front.OpcaoParaSelect;

import java.util.ArrayList;
import java.util.List;

public enum MotivoSuspensaoBeneficioType {
    NAO_ENUMERADO("", ""),
    SUSPENSAO_POR_NAO_RECADASTRAMENTO("01", "Suspensão por não recadastramento"),
    OUTROS_MOTIVOS("99", "Outros motivos de suspensão");

    private final String codigoExportacao;
    private final String descricao;

    private MotivoSuspensaoBeneficioType(String codigoExportacao, String descricao) {
        this.codigoExportacao = codigoExportacao;
        this.descricao = descricao;
    }

    public String getCodigoExportacao() {
        return codigoExportacao;
    }

    /**
     * Returns null instead of "" for NAO_ENUMERADO, so a caller writing the code out can treat the
     * placeholder as absent. Other constants return their code unchanged.
     */
    public String getCodigoExportacaoSemNaoEnumerado() {
        if ((codigoExportacao == null) || (codigoExportacao.isBlank()))
            return null;
        else
            return codigoExportacao;
    }

    public String getDescricao() {
        return descricao;
    }

    public static List<OpcaoParaSelect> getOpcoes() {
        var opcoes = new ArrayList<OpcaoParaSelect>();
        for (var opcao : MotivoSuspensaoBeneficioType.values()) {
            opcoes.add(new OpcaoParaSelect(opcao.name(), opcao.getDescricao()));
        }
        return opcoes;
    }

    public static MotivoSuspensaoBeneficioType retornarEnumPeloCodigoExportacao(String codigoExportacao) {
        if ((codigoExportacao == null) || (codigoExportacao.isBlank()))
            return null;

        // Inverse of getCodigoExportacao for real codes only: "01" and "99" resolve, and anything
        // else, including "1", returns null.
        return switch (codigoExportacao) {
            case "01" -> SUSPENSAO_POR_NAO_RECADASTRAMENTO;
            case "99" -> OUTROS_MOTIVOS;
            default -> null;
        };
    }
}
