package br.com.seltebex.utils.tratamento;

import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.OffsetDateTime;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.util.Calendar;
import java.util.Date;

/**
 * Conversoes de valores soltos, como as colunas de uma consulta nativa (Object[]).
 */
public final class TrataObjeto {

    private TrataObjeto() {
    }

    /**
     * Converte o valor de uma coluna de data em Date: aceita Date (e java.sql.Date/Timestamp),
     * Calendar e os tipos de data de java.time. Nulo da nulo; outro tipo lanca
     * IllegalArgumentException.
     */
    public static Date pegarDateDeObject(Object valor) {
        if (valor == null) {
            return null;
        }
        if (valor instanceof Date data) {
            return new Date(data.getTime());
        }
        if (valor instanceof Calendar calendario) {
            return calendario.getTime();
        }
        if (valor instanceof LocalDate data) {
            return Date.from(data.atStartOfDay(ZoneId.systemDefault()).toInstant());
        }
        if (valor instanceof LocalDateTime dataHora) {
            return Date.from(dataHora.atZone(ZoneId.systemDefault()).toInstant());
        }
        if (valor instanceof OffsetDateTime dataHora) {
            return Date.from(dataHora.toInstant());
        }
        if (valor instanceof ZonedDateTime dataHora) {
            return Date.from(dataHora.toInstant());
        }
        if (valor instanceof Instant instante) {
            return Date.from(instante);
        }
        throw new IllegalArgumentException("Valor do tipo " + valor.getClass().getName() + " nao e uma data");
    }
}
