package br.com.seltebex.utils.tratamento;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.time.Instant;
import java.time.LocalDate;
import java.time.YearMonth;
import java.time.ZoneId;
import java.time.temporal.ChronoUnit;
import java.util.Calendar;
import java.util.Date;

/**
 * Conversoes e contas com datas. Os padroes de formato sao os de {@link SimpleDateFormat}
 * ("dd/MM/yyyy", "yyyy-MM-dd", "yyyy-MM-dd'T'HH:mm:ss" ...), e cada chamada cria o seu formatador,
 * pois ele nao e thread-safe. Toda conta usa o fuso padrao da JVM. Entrada nula da resultado nulo.
 * Os resultados sao sempre {@link java.util.Date} novos, nunca o objeto recebido: um
 * {@link java.sql.Timestamp} ou {@link java.sql.Date} do banco entra e sai um Date comum.
 */
public final class TrataData {

    private static final String FORMATO_PADRAO = "dd/MM/yyyy";

    private TrataData() {
    }

    /**
     * Le uma data no formato "dd/MM/yyyy". Ex.: "22/01/2024" da 22/01/2024 00:00.
     */
    public static Date getDate(String data) {
        return getDate(data, FORMATO_PADRAO);
    }

    /**
     * Le a data no formato informado, sem leniencia ("31/02/2024" nao vira marco). Texto nulo, em
     * branco, fora do formato ou com sobra depois dele da null.
     */
    public static Date getDate(String data, String formato) {
        if (data == null || data.isBlank()) {
            return null;
        }
        String texto = data.trim();
        SimpleDateFormat formatador = new SimpleDateFormat(formato);
        formatador.setLenient(false);
        ParsePosition posicao = new ParsePosition(0);
        Date lida = formatador.parse(texto, posicao);
        // Sobra de texto apos o formato ("22/01/2024 10:00" em "dd/MM/yyyy") tambem e invalida.
        return posicao.getIndex() == texto.length() ? lida : null;
    }

    /**
     * Escreve a data no formato informado. Ex.: (22/01/2024, "yyyy-MM-dd") da "2024-01-22".
     */
    public static String getDate(Date data, String formato) {
        if (data == null) {
            return null;
        }
        return new SimpleDateFormat(formato).format(new Date(data.getTime()));
    }

    /**
     * Calendario com o instante atual.
     */
    public static Calendar getAgoraCalendar() {
        return Calendar.getInstance();
    }

    /**
     * Mesmo dia, as 00:00:00.000.
     */
    public static Date ajustaHoraParaZeroHoras(Date data) {
        if (data == null) {
            return null;
        }
        Calendar calendario = calendarioDe(data);
        calendario.set(Calendar.HOUR_OF_DAY, 0);
        calendario.set(Calendar.MINUTE, 0);
        calendario.set(Calendar.SECOND, 0);
        calendario.set(Calendar.MILLISECOND, 0);
        return calendario.getTime();
    }

    /**
     * Mesmo dia, as 23:59:59.999, para que um filtro "<=" inclua o dia inteiro.
     */
    public static Date ajustarHoraPara23e59(Date data) {
        if (data == null) {
            return null;
        }
        Calendar calendario = calendarioDe(data);
        calendario.set(Calendar.HOUR_OF_DAY, 23);
        calendario.set(Calendar.MINUTE, 59);
        calendario.set(Calendar.SECOND, 59);
        calendario.set(Calendar.MILLISECOND, 999);
        return calendario.getTime();
    }

    /**
     * Soma (ou subtrai, se negativo) dias de calendario, mantendo a hora. 31/01 + 1 da 01/02.
     */
    public static Date adicionarDiasToDate(Date data, int dias) {
        return adicionar(data, Calendar.DAY_OF_MONTH, dias);
    }

    /**
     * O mesmo, partindo do instante do calendario (que nao e alterado).
     */
    public static Date adicionarDiasToDate(Calendar calendario, int dias) {
        return calendario == null ? null : adicionarDiasToDate(calendario.getTime(), dias);
    }

    /**
     * Soma (ou subtrai) meses. Se o dia nao existe no mes de destino fica o ultimo dia dele:
     * 31/03 - 1 mes da 29/02 (ano bissexto).
     */
    public static Date adicionarMesesToDate(Date data, int meses) {
        return adicionar(data, Calendar.MONTH, meses);
    }

    /**
     * Soma (ou subtrai) segundos.
     */
    public static Date adicionarSegundosToDate(Date data, int segundos) {
        return adicionar(data, Calendar.SECOND, segundos);
    }

    /**
     * Ano-mes da data. Ex.: 15/03/2024 da 2024-03.
     */
    public static YearMonth converterParaYearMonth(Date data) {
        if (data == null) {
            return null;
        }
        return YearMonth.from(paraLocalDate(data));
    }

    /**
     * Ano da data (quatro digitos).
     */
    public static Integer getYear(Date data) {
        if (data == null) {
            return null;
        }
        return calendarioDe(data).get(Calendar.YEAR);
    }

    /**
     * Dia 1 do mes (1 a 12) e ano informados, as 00:00.
     */
    public static Date getPrimeiroDiaDoMes(int mes, int ano) {
        return Date.from(LocalDate.of(ano, mes, 1).atStartOfDay(ZoneId.systemDefault()).toInstant());
    }

    /**
     * Quantidade de dias de calendario entre dois instantes em milissegundos, sem sinal e sem
     * olhar a hora: de 01/01 23:00 a 02/01 01:00 e 1 dia.
     */
    public static long getDias(long dataMillis1, long dataMillis2) {
        LocalDate dia1 = Instant.ofEpochMilli(dataMillis1).atZone(ZoneId.systemDefault()).toLocalDate();
        LocalDate dia2 = Instant.ofEpochMilli(dataMillis2).atZone(ZoneId.systemDefault()).toLocalDate();
        return Math.abs(ChronoUnit.DAYS.between(dia1, dia2));
    }

    private static Date adicionar(Date data, int campo, int quantidade) {
        if (data == null) {
            return null;
        }
        Calendar calendario = calendarioDe(data);
        calendario.add(campo, quantidade);
        return calendario.getTime();
    }

    private static Calendar calendarioDe(Date data) {
        Calendar calendario = Calendar.getInstance();
        calendario.setTimeInMillis(data.getTime());
        return calendario;
    }

    // java.sql.Date nao aceita toInstant(), por isso a conversao parte dos milissegundos.
    private static LocalDate paraLocalDate(Date data) {
        return Instant.ofEpochMilli(data.getTime()).atZone(ZoneId.systemDefault()).toLocalDate();
    }
}
