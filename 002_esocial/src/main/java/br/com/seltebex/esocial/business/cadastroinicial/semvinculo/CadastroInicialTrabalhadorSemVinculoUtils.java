/*
 * Static helpers that build display text for a worker record: one joins identifying values into a
 * line, the other summarises a contract model's start date and exclusion.
 */
package br.com.seltebex.esocial.business.cadastroinicial.semvinculo;

import br.com.seltebex.esocial.envio.configuracao.ComunsEsocial;
import br.com.seltebex.esocial.model.contrato.semvinculo.ContratoTrabalhadorSemVinculoModel;
import br.com.seltebex.utils.tratamento.TrataData;

public class CadastroInicialTrabalhadorSemVinculoUtils {

    /**
     * Joins the values with " - ", e.g. "111", "X", "9" give "111 - X - 9"; a null argument is
     * appended as "null". The joined text then goes through
     * ComunsEsocial.limitarString100carateres.
     */
    public static String descricaoPendencia(String cpfTrab, String nomeTrab, String matricula) {
        StringBuilder str = new StringBuilder();
        str.append(cpfTrab);
        str.append(" - ");
        str.append(nomeTrab);
        str.append(" - ");
        str.append(matricula);
        return ComunsEsocial.limitarString100carateres(str.toString());
    }

    /**
     * Returns "" for null input or when neither date is set; with both set the result is "Data
     * Início: <dd/MM/yyyy>  -  Excluido".
     */
    public static String gerarInfoComplementar(ContratoTrabalhadorSemVinculoModel cadastroInicial) {
        if (cadastroInicial == null)
            return "";

        StringBuilder str = new StringBuilder();
        if (cadastroInicial.getDtInicio() != null) {
            str.append("Data Início: ");
            str.append(TrataData.getDate(cadastroInicial.getDtInicio(), "dd/MM/yyyy"));
        }

        if (cadastroInicial.getDataExclusao() != null) {
            // The separator is added only after a start date, so an excluded record without one
            // reads just "Excluido".
            if (str.length() > 0)
                str.append("  -  ");
            str.append("Excluido");
        }
        return str.toString();
    }

}
