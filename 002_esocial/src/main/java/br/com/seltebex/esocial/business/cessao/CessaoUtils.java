/*
 * Builds display text for cessão records: the label attached to pending sends and a short summary
 * of dates and exclusion state.
 */
package br.com.seltebex.esocial.business.cessao;

import br.com.seltebex.esocial.envio.configuracao.ComunsEsocial;
import br.com.seltebex.esocial.model.cessao.CessaoModel;
import br.com.seltebex.utils.tratamento.TrataData;

public class CessaoUtils {

    /**
     * Joins the masked CPF, the name and the matrícula with " - ", then passes the result through
     * ComunsEsocial.limitarString100carateres before returning it.
     */
    public static String descricaoPendencia(String cpfTrab, String nomeTrab, String matricula) {
        StringBuilder descricao = new StringBuilder();

        descricao.append(ComunsEsocial.inserirMascaraCpf(cpfTrab));
        descricao.append(" - ");
        descricao.append(nomeTrab);
        descricao.append(" - ");
        descricao.append(matricula);

        return ComunsEsocial.limitarString100carateres(descricao.toString());
    }

    /**
     * Returns an empty string for a null cessão. Parts appear only when set; with both dates and
     * an exclusion the text reads "Início: dd/MM/yyyy Término: dd/MM/yyyy  -  Excluido".
     * Separators are added only after earlier text, so an excluded record without dates gives just
     * "Excluido".
     */
    public static String gerarInfoComplementar(CessaoModel cessao) {
        if (cessao == null) {
            return "";
        }

        StringBuilder info = new StringBuilder();

        if (cessao.getDtIniCessao() != null) {
            info.append("Início: ");
            info.append(TrataData.getDate(cessao.getDtIniCessao(), "dd/MM/yyyy"));
        }

        if (cessao.getDtTermCessao() != null) {
            if (info.length() > 0) {
                info.append(" ");
            }
            info.append("Término: ");
            info.append(TrataData.getDate(cessao.getDtTermCessao(), "dd/MM/yyyy"));
        }

        if (cessao.getDataExclusao() != null) {
            if (info.length() > 0) {
                info.append("  -  ");
            }
            info.append("Excluido");
        }

        return info.toString();
    }
}
