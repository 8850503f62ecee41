/*
 * Termination reasons held as two-digit exported codes with descriptions. getOpcoes feeds a select
 * with every constant by name, including the empty placeholder, and
 * retornarEnumPeloCodigoExportacao maps an exported code back to its constant.
 */
package br.com.seltebex.esocial.model.types;

import br.com.seltebex.utils.front.OpcaoParaSelect;

import java.util.ArrayList;
import java.util.List;

public enum MotivoDesligamentoTSVType {
    /**
     * Empty-code placeholder. getOpcoes lists it, but no code resolves to it.
     */
    NAO_ENUMERADO("", ""),
    EXONERACAO_DELIBERACAO_DIRETOR("01", "Exoneração do diretor não empregado sem justa causa, por deliberação da assembleia, dos sócios cotistas ou da autoridade competente"),
    TERMINO_MANDATO("02", "Término de mandato do diretor não empregado que não tenha sido reconduzido ao cargo"),
    EXONERACAO_PEDIDO_DIRETOR("03", "Exoneração a pedido de diretor não empregado"),
    EXONERACAO_POR_CULPA_OU_FORCA_MAIOR("04", "Exoneração do diretor não empregado por culpa recíproca ou força maior"),
    MORTE("05", "Morte do diretor não empregado"),
    EXONERACAO_FALENCIA_ENCERRAMENTO_SUPRESSAO("06", "Exoneração do diretor não empregado por falência, encerramento ou supressão de parte da empresa"),
    MUDANCA_CPF("07", "Mudança de CPF"),
    /**
     * Code "99" sits outside the "01" to "07" run, so constants are matched by explicit cases
     * rather than by their position.
     */
    OUTROS("99", "Outros");

    private final String codigoExportacao;
    private final String descricao;

    private MotivoDesligamentoTSVType(String codigoExportacao, String descricao) {
        this.codigoExportacao = codigoExportacao;
        this.descricao = descricao;
    }

    public String getCodigoExportacao() {
        return codigoExportacao;
    }

    public String getDescricao() {
        return descricao;
    }

    public static List<OpcaoParaSelect> getOpcoes() {
        var opcoes = new ArrayList<OpcaoParaSelect>();
        for (var opcao : MotivoDesligamentoTSVType.values()) {
            opcoes.add(new OpcaoParaSelect(opcao.name(), opcao.getDescricao()));
        }
        return opcoes;
    }

    public static MotivoDesligamentoTSVType retornarEnumPeloCodigoExportacao(String codigoExportacao) {
        if ((codigoExportacao == null) || (codigoExportacao.isBlank()))
            return null;

        // Codes are zero-padded strings compared exactly: "01" gives
        // EXONERACAO_DELIBERACAO_DIRETOR but "1" gives null, and "08" to "98" also give null. A
        // new reason needs both a constant and a case here.
        return switch (codigoExportacao) {
            case "01" -> EXONERACAO_DELIBERACAO_DIRETOR;
            case "02" -> TERMINO_MANDATO;
            case "03" -> EXONERACAO_PEDIDO_DIRETOR;
            case "04" -> EXONERACAO_POR_CULPA_OU_FORCA_MAIOR;
            case "05" -> MORTE;
            case "06" -> EXONERACAO_FALENCIA_ENCERRAMENTO_SUPRESSAO;
            case "07" -> MUDANCA_CPF;
            case "99" -> OUTROS;
            default -> null;
        };
    }
}
