/*
 * Pairs each income-tax revenue code used on export with a description. It converts between
 * constant and code in both directions and offers every constant as a select option. The code
 * string is the key for the reverse lookup in retornarEnumPeloCodigoExportacao. The constant name,
 * via getOpcoes, is the key for select options. NAO_ENUMERADO holds empty values for the unset
 * case.
 */
package br.com.seltebex.esocial.model.types;

import br.com.seltebex.utils.front.OpcaoParaSelect;

import java.util.ArrayList;
import java.util.List;

public enum CodigoReceitaIRType {
    NAO_ENUMERADO("", ""),
    /**
     * Each constant name repeats its export code after COD_, so COD_056107 exports "056107". The
     * switch below depends on that code string, not on the name.
     */
    COD_056107("056107", "IRRF mensal, 13° salário e férias sobre trabalho assalariado no país ou ausente no exterior a serviço do país, exceto se contratado por empregador doméstico ou por segurado especial sujeito a recolhimento unificado"),
    COD_056108("056108", "IRRF mensal e férias - Empregado doméstico"),
    COD_056109("056109", "IRRF 13° salário na rescisão de contrato de trabalho - Empregado doméstico"),
    COD_056110("056110", "IRRF - Empregado doméstico 13º salário"),
    COD_056111("056111", "IRRF - Empregado/Trabalhador rural - Segurado especial"),
    COD_056112("056112", "IRRF - Empregado/Trabalhador rural - Segurado especial 13° salário"),
    COD_056113("056113", "IRRF - Empregado/Trabalhador rural - Segurado especial 13° salário rescisório"),
    COD_058806("058806", "IRRF sobre rendimento do trabalho sem vínculo empregatício"),
    COD_061001("061001", "IRRF sobre rendimentos relativos a prestação de serviços de transporte rodoviário internacional de carga, pagos a transportador autônomo PF residente no Paraguai"),
    COD_353301("353301", "Proventos de aposentadoria, reserva, reforma ou pensão pagos por previdência pública"),
    COD_356201("356201", "IRRF sobre participação dos trabalhadores em lucros ou resultados - PLR"),
    COD_188901("188901", "Rendimentos Recebidos Acumuladamente - RRA"),
    COD_047301("047301", "IRRF - Residentes no exterior, para fins fiscais")
    ;

    /**
     * Kept as a String, so leading zeros survive. "056107" keeps six characters, where a number
     * would drop the zero.
     */
    private final String codigoExportacao;
    private final String descricao;

    CodigoReceitaIRType(String codigoExportacao, String descricao) {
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
     * Every constant goes in, in declaration order, starting with NAO_ENUMERADO and its empty
     * label. Each option uses name(), e.g. "COD_058806", as its value and the long description as
     * its label.
     */
    public static List<OpcaoParaSelect> getOpcoes() {
        List<OpcaoParaSelect> opcoes = new ArrayList<>();

        for (CodigoReceitaIRType opcao : CodigoReceitaIRType.values()) {
            opcoes.add(new OpcaoParaSelect(opcao.name(), opcao.getDescricao()));
        }

        return opcoes;
    }

    /**
     * Needs the full six-character code. "056107" returns COD_056107, but "56107" without the
     * leading zero matches no case and returns null. Null or blank input returns null before the
     * switch, so NAO_ENUMERADO is never produced. A new constant must also be added as a case, or
     * its code will come back as null.
     */
    public static CodigoReceitaIRType retornarEnumPeloCodigoExportacao(String codigoExportacao) {
        if (codigoExportacao == null || codigoExportacao.isBlank()) {
            return null;
        }
        return switch (codigoExportacao) {
            case "056107" -> COD_056107;
            case "056108" -> COD_056108;
            case "056109" -> COD_056109;
            case "056110" -> COD_056110;
            case "056111" -> COD_056111;
            case "056112" -> COD_056112;
            case "056113" -> COD_056113;
            case "058806" -> COD_058806;
            case "061001" -> COD_061001;
            case "353301" -> COD_353301;
            case "356201" -> COD_356201;
            case "188901" -> COD_188901;
            case "047301" -> COD_047301;
            default -> null;
        };
    }
}
