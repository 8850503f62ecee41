/*
 * Encodes the cooperative classification as export codes "0" to "3" with descriptions, plus an
 * unset NAO_ENUMERADO. getOpcoes lists every constant by name for selection.
 * retornarEnumPeloCodigoExportacao maps a code back to its constant.
 */
package br.com.seltebex.esocial.model.types;

import br.com.seltebex.utils.front.OpcaoParaSelect;

import java.util.ArrayList;
import java.util.List;

public enum CooperativaType {
    NAO_ENUMERADO("", ""),
    /**
     * "0" means the entity is not a cooperative, which is a valid export value unlike the blank
     * unset code.
     */
    NAO_EH_COOPERATIVA("0", "Não é cooperativa"),
    COOPERATIVA_TRABALHO("1", "Cooperativa de Trabalho"),
    COOPERATIVA_PRODUCAO("2", "Cooperativa de Produção"),
    OUTRAS_COOPERATIVA("3", "Outras Cooperativas")
    ;

    private final String codigoExportacao;
    private final String descricao;

    CooperativaType(String codigoExportacao, String descricao) {
        this.codigoExportacao = codigoExportacao;
        this.descricao = descricao;    }

    public String getCodigoExportacao() {
        return codigoExportacao;
    }

    public String getDescricao() {
        return descricao;
    }

    /**
     * Option values are constant names such as "COOPERATIVA_TRABALHO", so a form round-trips
     * through name() rather than through the export code.
     */
    public static List<OpcaoParaSelect> getOpcoes() {
        List<OpcaoParaSelect> opcoes = new ArrayList<>();

        for (CooperativaType opcao : CooperativaType.values()) {
            opcoes.add(new OpcaoParaSelect(opcao.name(), opcao.getDescricao()));
        }

        return opcoes;
    }

    /**
     * Each of "0" to "3" maps to one constant. Anything else, including "4" or "00", returns null.
     */
    public static CooperativaType retornarEnumPeloCodigoExportacao(String codigoExportacao) {
        if (codigoExportacao == null || codigoExportacao.isBlank()) {
            return null;
        }
        return switch (codigoExportacao) {
            case "0" -> NAO_EH_COOPERATIVA;
            case "1" -> COOPERATIVA_TRABALHO;
            case "2" -> COOPERATIVA_PRODUCAO;
            case "3" -> OUTRAS_COOPERATIVA;
            default -> null;
        };
    }
}
