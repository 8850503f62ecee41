/*
 * Static helpers for termination records. They build the text shown on a pending-send entry, work
 * out the date from which a termination may be released for sending, and produce a one-line
 * summary of a record.
 */
package br.com.seltebex.esocial.business.termino;

import br.com.seltebex.esocial.envio.configuracao.ComunsEsocial;
import br.com.seltebex.esocial.model.termino.TerminoModel;
import br.com.seltebex.utils.tratamento.TrataData;

import java.util.Date;

public class TerminoUtils {

    /**
     * The result is the masked CPF, the name and the matricula joined by " - ", then cut by
     * ComunsEsocial.limitarString100carateres.
     */
    public static String descricaoPendencia(String cpfTrab, String nomeTrab, String matricula) {
        StringBuilder str = new StringBuilder();
        str.append(ComunsEsocial.inserirMascaraCpf(cpfTrab));
        str.append(" - ");
        str.append(nomeTrab);
        str.append(" - ");
        str.append(matricula);
        return ComunsEsocial.limitarString100carateres(str.toString());
    }

    /**
     * Both dates are cut to midnight and compared with today plus ten days. For example, if today
     * is the 1st, the limit is the 11th. A termination on the 11th or earlier returns null, while
     * one on the 15th returns the 5th. A null date also returns null.
     */
    public static Date retornarDtLiberadoEnvioTermino(Date dtTerm) {
        if (dtTerm == null) {
            return null;
        }

        Date dtLimite = TrataData.adicionarDiasToDate(TrataData.ajustaHoraParaZeroHoras(new Date(System.currentTimeMillis())), 10);
        Date dtTermTratada = TrataData.ajustaHoraParaZeroHoras(dtTerm);
        if (dtTermTratada.equals(dtLimite)) {
            return null;
        }
        if (dtTermTratada.before(dtLimite)) {
            return null;
        }

        return TrataData.adicionarDiasToDate(dtTermTratada, -10);
    }

    /**
     * A null record gives an empty string. Otherwise the result is "Data do Término: " with the
     * date as dd/MM/yyyy, followed by "  -  Excluido" when the exclusion date is set.
     */
    public static String gerarInfoComplementar(TerminoModel termino){
        if(termino==null){
            return "";
        }
        StringBuilder str = new StringBuilder();
        str.append("Data do Término: ");
        str.append(TrataData.getDate(termino.getDtTerm(), "dd/MM/yyyy"));
        if(termino.getDataExclusao()!=null){
            if(str.length()>0){
                str.append("  -  ");
            }
            str.append("Excluido");
        }
        return str.toString();
    }
}
