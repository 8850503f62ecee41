/*
 * Enumerates the kinds of exigibility suspension of a process, each with a two-digit export code
 * and a description, and produces select options from them either unfiltered or narrowed by a
 * process type code. The filtered method compares its argument with the export codes of
 * TipoProcesso, so changing a code there changes which branch is taken here. Each call builds a
 * new list, and no state is shared between calls.
 */
package br.com.seltebex.esocial.envio.processo.opcao;

import br.com.seltebex.utils.front.OpcaoParaSelect;

import java.util.ArrayList;
import java.util.List;

public enum Suspensao {

    NAO_ENUMERADO("", ""),
    LIMINAR_MANDADO("01", "Liminar em Mandado de Segurança"),
    DEPOSITO_JUDICIAL("02", "Depósito Judicial do Montante Integral"),
    DEPOSITO_ADMINISTRATIVO("03", "Depósito Administrativo do Montante Integral"),
    ANTECIPACAO("04", "Antecipação de Tutela"),
    LIMINAR_MEDIDA("05", "Liminar em Medida Cautelar"),
    SENTENCA("08", "Sentença em Mandado de Segurança Favorável ao Contribuinte"),
    SENTENCA_ACAO("09", "Sentença em Ação Ordinária Favorável ao Contribuinte e Confirmada pelo TRF"),
    ACORDAO_TRF("10", "Acórdão do TRF Favorável ao Contribuinte"),
    ACORDAO("11", "Acórdão do STJ em Recurso Especial Favorável ao Contribuinte"),
    ACORDAO_STF("12", "Acórdão do STF em Recurso Extraordinário Favorável ao Contribuinte"),
    SENTENCA_PRIMEIRA("13", "Sentença 1ª instância não transitada em julgado com efeito suspensivo"),
    CONTESTACAO("14", "Contestação Administrativa FAP"),
    DECISAO_DEFINITIVA("90", "Decisão Definitiva a favor do contribuinte"),
    /**
     * The export codes are not contiguous ("05" is followed by "08", and "14" by "90"). The option
     * lists follow declaration order, which here is also ascending code order.
     */
    SEM_SUSPENSAO("92", "Sem suspensão da exigibilidade");

    private final String codigoExportacao;
    private final String descricao;

    private Suspensao(String codigoExportacao, String descricao) {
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
     * Returns all fifteen constants as a new list in declaration order, starting with the empty
     * NAO_ENUMERADO entry.
     */
    public static List<OpcaoParaSelect> getOpcoes() {
        List<OpcaoParaSelect> opcoes = new ArrayList<OpcaoParaSelect>();

        for (Suspensao suspensao : Suspensao.values()) {
            opcoes.add(new OpcaoParaSelect(suspensao.getCodigoExportacao(), suspensao.getDescricao()));
        }

        return opcoes;
    }

    public static List<OpcaoParaSelect> getOpcoesFiltrandoPorTipoProcesso(String tipoProcesso) {
        List<OpcaoParaSelect> opcoes = new ArrayList<OpcaoParaSelect>();

        // Valores de suspensão oferecidos para cada tipo de processo:
        //
        // Quando tipoProcesso = Administrativo (1), podem ser:
        //    Não enumerado (NAO_ENUMERADO);
        //    Depósito Administrativo do Montante Integral (DEPOSITO_ADMINISTRATIVO);
        //    Contestação Administrativa FAP (CONTESTACAO);
        //    Sem suspensão da exigibilidade (SEM_SUSPENSAO).
        //
        // Quando tipoProcesso = Judicial (2), podem ser todos os valores,
        // exceto DEPOSITO_ADMINISTRATIVO e CONTESTACAO.
        //
        // Quando tipoProcesso = Processo FAP de exercício anterior a 2019 (4), podem ser:
        //    Não enumerado (NAO_ENUMERADO);
        //    Contestação Administrativa FAP (CONTESTACAO).
        if(TipoProcesso.ADMINISTRATIVO.getCodigoExportacao().equals(tipoProcesso)) {
            // For the administrative type ("1"), adds a fixed list of four options in exactly this
            // order, independent of where the constants are declared.
            opcoes.add(new OpcaoParaSelect(NAO_ENUMERADO.getCodigoExportacao(), NAO_ENUMERADO.getDescricao()));
            opcoes.add(new OpcaoParaSelect(DEPOSITO_ADMINISTRATIVO.getCodigoExportacao(), DEPOSITO_ADMINISTRATIVO.getDescricao()));
            opcoes.add(new OpcaoParaSelect(CONTESTACAO.getCodigoExportacao(), CONTESTACAO.getDescricao()));
            opcoes.add(new OpcaoParaSelect(SEM_SUSPENSAO.getCodigoExportacao(), SEM_SUSPENSAO.getDescricao()));
        } else
        if(TipoProcesso.JUDICIAL.getCodigoExportacao().equals(tipoProcesso)) {
            // For the judicial type ("2"), iterates all constants in declaration order, so a newly
            // declared constant is offered automatically. Of the fifteen constants, thirteen pass
            // the filter.
            for (Suspensao suspensao : Suspensao.values()) {
                // Identity comparison is reliable for enum constants; only the two
                // administrative-only kinds are excluded.
                if ((DEPOSITO_ADMINISTRATIVO != suspensao) && (CONTESTACAO != suspensao)) {
                    opcoes.add(new OpcaoParaSelect(suspensao.getCodigoExportacao(), suspensao.getDescricao()));
                }
            }
        } else
        if(TipoProcesso.PROCESSO_FAP.getCodigoExportacao().equals(tipoProcesso)) {
            // For the FAP type ("4"), offers only the empty entry and CONTESTACAO, in that order.
            opcoes.add(new OpcaoParaSelect(NAO_ENUMERADO.getCodigoExportacao(), NAO_ENUMERADO.getDescricao()));
            opcoes.add(new OpcaoParaSelect(CONTESTACAO.getCodigoExportacao(), CONTESTACAO.getDescricao()));
        }

        // Any other argument matches no branch and yields an empty list. This includes null, the
        // empty code of TipoProcesso.NAO_ENUMERADO, or an unknown code such as "3", because each
        // comparison is made on the constant's code.
        return opcoes;
    }

}
