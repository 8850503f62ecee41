/*
 * Builds display strings for a process from InformacaoProcessoModel: an event title, a
 * pending-item text and a complementary summary. The static methods share no state.
 */
package br.com.seltebex.esocial.business.processo;

import br.com.seltebex.esocial.business.ConstantesCompetencia;
import br.com.seltebex.esocial.envio.configuracao.ComunsEsocial;
import br.com.seltebex.esocial.model.processo.InformacaoProcessoModel;

public class ProcessoUtils {

    public static String descricaoEvento(InformacaoProcessoModel processo) {
        StringBuilder builder = new StringBuilder();

        // Only types "1", "2" and "4" get a prefix. Any other type yields just "Nº " plus the
        // number, and a null type throws NullPointerException in the String switch.
        switch (processo.getTipoProcesso()) {
            case "1":
                builder.append("Processo Administrativo - ");
                break;
            case "2":
                builder.append("Judicial - ");
                break;
            case "4":
                builder.append("Processo Processo FAP - ");
                break;
        }

        builder.append("Nº ");
        builder.append(processo.getNumeroProcesso());

        return builder.toString();
    }

    /**
     * The number passes through unchanged before limitarString100carateres applies its length
     * limit.
     */
    public static String descricaoPendencia(String nrProc){
        StringBuilder builder = new StringBuilder();
        builder.append( nrProc );
        return ComunsEsocial.limitarString100carateres(builder.toString()) ;
    }
    public static String gerarInfoComplementar(InformacaoProcessoModel processo){
        // A missing process gives an empty summary instead of failing.
        if (processo == null){return "";}
        StringBuilder builder = new StringBuilder();
        builder.append("Nº Processo: ");
        builder.append(processo.getNumeroProcesso());
        builder.append("   -   ");
        // The start period appears only when it is set. It is formatted by
        // converterPeriodoEmMesBarraAno.
        if (processo.getInicioValidade() != null) {
            builder.append("Início: ");
            builder.append(ComunsEsocial.converterPeriodoEmMesBarraAno(processo.getInicioValidade()));
        }
        // 999912 marks a validity without an end date
        if (processo.getFimValidade() != null && processo.getFimValidade() != ConstantesCompetencia.MAXIMA_COMPETENCIA_FINAL_NUMERICO) {

            // The builder already holds the process number at this point, so the space before
            // Término is always added.
            if (builder.length() > 0) {
                builder.append(" ");
            }
            builder.append("Término: ");
            builder.append(ComunsEsocial.converterPeriodoEmMesBarraAno(processo.getFimValidade()));


        }
        // With no start, no real end and an exclusion date, number 123 gives "Nº Processo: 123   -
        // -  Excluido".
        if (processo.getDataExclusao() != null) {
            if (builder.length() > 0) {
                builder.append("  -  ");
            }
            builder.append("Excluido");
        }
        return builder.toString();
    }
}
