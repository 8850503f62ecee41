package br.com.seltebex.esocial.business.importador;

import br.com.seltebex.utils.tratamento.TrataData;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Utilitários de tratamento de datas usados pelos importadores de evento.
 *
 */
public class ImportadorTrataDataUtils {

    /**
     * Método para inverter data dd-mm-yyyy para yyyy-mm-dd
     *
     * @param data - String de uma data no formato dd-mm-yyyy
     * @return a data no formato yyyy-mm-dd
     */
    public static String inverterDataJson(String data) {
        // Expects exactly two dashes, so "22-10-2018" becomes "2018-10-22". Input with fewer
        // dashes throws ArrayIndexOutOfBoundsException.
        String[] temp = data.split("-");
        return temp[2] + "-" + temp[1] + "-" + temp[0];
    }

    /**
     * Método para converter uma String de data do xml em um objeto Date
     *
     * @param data - data no formato yyyy-MM-dd, yyyy-MM-dd'T'HH:mm:ss ou yyyy-MM-dd'T'HH:mm:ss.S
     * @return um objeto Date, ou null se a data for nula, vazia ou inválida
     */
    public static Date converterDataXml(String data) {

        if (data == null || data.isBlank()) {
            return null;
        }

        // The ISO 'T' becomes a space so the patterns below can match. Length picks the pattern:
        // 10 is date only, 19 adds seconds, and any other length is parsed with fractional
        // seconds.
        data = data.replaceAll("T", " ");
        SimpleDateFormat formato = null;
        switch (data.length()) {
        case 10:
            formato = new SimpleDateFormat("yyyy-MM-dd");
            break;
        case 19:
            formato = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            break;
        default:
            formato = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.S");
        }

        formato.setLenient(false);
        try {
            return formato.parse(data);
        } catch (ParseException e) {
            // A parse failure is only printed, so the caller just sees null.
            e.printStackTrace();
        }
        return null;

    }

    /**
     *
     * @param data - Date
     * @return data no formato String "yyyy-MM-dd HH:mm:ss.S"
     */
    public static String converterDataCompletaParaScript(Date data) {
        return TrataData.getDate(data, "yyyy-MM-dd HH:mm:ss.S");
    }

    /**
     * Método para converter uma String no formato data do banco de dados para
     * {@link Integer#parseInt(String)} Exemplo: 2018-10-22 para 20181022
     */
    public static Integer converterDataStrEmDataInterger(String data) {
        if (data == null) {
            return null;
        }
        // "2018-10" becomes 201810 and "2018-10-22" becomes 20181022. Any other non-digit left
        // over throws NumberFormatException.
        data = data.replaceAll("-", "");
        return Integer.parseInt(data);
    }

}
