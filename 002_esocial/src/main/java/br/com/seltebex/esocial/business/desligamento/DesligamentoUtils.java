/*
 * Helpers shared by termination insertion and rectification that build the pendency description,
 * compute when sending is released and summarise a stored termination.
 */
package br.com.seltebex.esocial.business.desligamento;

import br.com.seltebex.esocial.envio.configuracao.ComunsEsocial;
import br.com.seltebex.esocial.model.desligamento.DesligamentoModel;
import br.com.seltebex.utils.tratamento.TrataData;

import java.util.Date;

public class DesligamentoUtils {
    /**
     * Joins the masked CPF, the name and the matricula with " - " and passes the result through
     * limitarString100carateres. A null name or matricula is appended by StringBuilder as the text
     * null.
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
     * Both dates are truncated to midnight, so the time of day is ignored. The limit is today plus
     * ten days; a termination on or before the limit returns null. Otherwise the result is ten
     * days before the termination, so a termination fifteen days ahead gives a date five days
     * ahead.
     */
    public static Date retornarDtLiberadoEnvioDesligamento(Date dtDeslg) {
        if (dtDeslg == null) {
            return null;
        }

        Date dtLimite = TrataData.adicionarDiasToDate(TrataData.ajustaHoraParaZeroHoras(new Date(System.currentTimeMillis())), 10);

        Date dtDesligTratada = TrataData.ajustaHoraParaZeroHoras(dtDeslg);

        if (dtDesligTratada.equals(dtLimite)) {
            return null;
        }

        if (dtDesligTratada.before(dtLimite)) {
            return null;
        }

        return TrataData.adicionarDiasToDate(dtDesligTratada, -10);
    }

    /**
     * Gives the dd/MM/yyyy termination date after its label, followed by "  -  Excluido" when an
     * exclusion date is set; null input returns an empty string.
     */
    public static String gerarInfoComplementar(DesligamentoModel desligamento) {
        if (desligamento == null) {
            return "";
        }

        StringBuilder str = new StringBuilder();

        str.append("Data do Desligamento: ");

        str.append(TrataData.getDate(desligamento.getDtDeslig(), "dd/MM/yyyy"));

        if (desligamento.getDataExclusao() != null) {
            if (str.length() > 0) {
                str.append("  -  ");
            }

            str.append("Excluido");
        }

        return str.toString();
    }

}
