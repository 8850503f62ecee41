/*
 * Builds short display texts for leave records: a pendency label joining the masked CPF, name and
 * registration, trimmed through limitarString100carateres, and a summary of start, end and
 * exclusion.
 */
package br.com.seltebex.esocial.business.afastamento;

import br.com.seltebex.esocial.envio.configuracao.ComunsEsocial;
import br.com.seltebex.esocial.model.afastamento.AfastamentoModel;
import br.com.seltebex.utils.tratamento.TrataData;

public class AfastamentoUtils {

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
     * Returns an empty string for a null record. A single space separates the start and end parts,
     * and "  -  " goes before Excluido only when text precedes it, giving "Início: dd/MM/yyyy
     * Término: dd/MM/yyyy  -  Excluido".
     */
    public static String gerarInfoComplementar(AfastamentoModel afastamento) {
        if (afastamento == null) {
            return "";
        }

        StringBuilder str = new StringBuilder();
        if (afastamento.getDtIniAfast() != null) {
            str.append("Início: ");
            str.append(TrataData.getDate(afastamento.getDtIniAfast(), "dd/MM/yyyy"));
        }
        if (afastamento.getDtTermAfast() != null) {
            if (str.length() > 0) {
                str.append(" ");
            }
            str.append("Término: ");
            str.append(TrataData.getDate(afastamento.getDtTermAfast(), "dd/MM/yyyy"));
        }
        if (afastamento.getDataExclusao() != null) {
            if (str.length() > 0) {
                str.append("  -  ");
            }
            str.append("Excluido");
        }

        return str.toString();
    }
}
