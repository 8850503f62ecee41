package br.com.seltebex.utils.tratamento;

import java.text.Normalizer;
import java.util.regex.Pattern;

/**
 * Limpezas de texto. Entrada nula da resultado nulo.
 */
public final class TrataString {

    private static final Pattern NAO_DIGITOS = Pattern.compile("\\D");
    private static final Pattern ESPACOS = Pattern.compile("\\s+");
    private static final Pattern MARCAS_DE_ACENTO = Pattern.compile("\\p{M}");

    private TrataString() {
    }

    /**
     * Apenas os digitos 0-9 do texto, na ordem. Ex.: "123.456.789-09" da "12345678909".
     */
    public static String somenteNumeros(String texto) {
        if (texto == null) {
            return null;
        }
        return NAO_DIGITOS.matcher(texto).replaceAll("");
    }

    /**
     * Tira os espacos do inicio e do fim e junta cada sequencia de espacos, tabulacoes ou quebras
     * de linha do meio em um espaco so. Ex.: "  a \t b  " da "a b"; so espacos da "".
     */
    public static String removerEspacosExcedentes(String texto) {
        if (texto == null) {
            return null;
        }
        return ESPACOS.matcher(texto.strip()).replaceAll(" ");
    }

    /**
     * Troca cada letra acentuada pela mesma sem acento ("Ç" vira "C", "ã" vira "a"); o resto do
     * texto fica como esta.
     */
    public static String trocarCaracterPeloEquivalenteSemAcento(String texto) {
        if (texto == null) {
            return null;
        }
        String decomposto = Normalizer.normalize(texto, Normalizer.Form.NFD);
        return Normalizer.normalize(MARCAS_DE_ACENTO.matcher(decomposto).replaceAll(""), Normalizer.Form.NFC);
    }
}
