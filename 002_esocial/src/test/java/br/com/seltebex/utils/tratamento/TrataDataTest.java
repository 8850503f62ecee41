package br.com.seltebex.utils.tratamento;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.sql.Timestamp;
import java.util.Date;

import org.junit.jupiter.api.Test;

class TrataDataTest {

    @Test
    void dataLidaEmDdMmYyyyVoltaAoMesmoTextoEViraIsoComHoraZero() {
        Date data = TrataData.getDate("22/01/2024");

        assertEquals("22/01/2024", TrataData.getDate(data, "dd/MM/yyyy"));
        assertEquals("2024-01-22T00:00:00", TrataData.getDate(data, "yyyy-MM-dd'T'HH:mm:ss"));
        assertEquals(data, TrataData.getDate("2024-01-22", "yyyy-MM-dd"));
    }

    @Test
    void dataInexistenteOuForaDoFormatoDaNull() {
        assertNull(TrataData.getDate("31/02/2024"));
        assertNull(TrataData.getDate("22/01/2024 10:00"));
    }

    @Test
    void somarDiasAtravessaFimDeMesEAnoBissexto() {
        assertEquals(TrataData.getDate("01/02/2024"), TrataData.adicionarDiasToDate(TrataData.getDate("31/01/2024"), 1));
        assertEquals(TrataData.getDate("29/02/2024"), TrataData.adicionarDiasToDate(TrataData.getDate("01/03/2024"), -1));
    }

    @Test
    void subtrairMesCaiNoUltimoDiaDoMesMaisCurto() {
        assertEquals(TrataData.getDate("29/02/2024"), TrataData.adicionarMesesToDate(TrataData.getDate("31/03/2024"), -1));
    }

    @Test
    void zeroHorasDeUmTimestampDaODiaComoDateComum() {
        Timestamp doBanco = Timestamp.valueOf("2024-01-22 15:30:45.123");

        Date ajustada = TrataData.ajustaHoraParaZeroHoras(doBanco);

        // Date.equals nos dois sentidos: um Timestamp devolvido nao seria igual a um Date.
        assertEquals(TrataData.getDate("22/01/2024"), ajustada);
        assertEquals(ajustada, TrataData.getDate("22/01/2024"));
    }

    @Test
    void fimDoDiaIncluiOUltimoMilissegundo() {
        Date fim = TrataData.ajustarHoraPara23e59(TrataData.getDate("22/01/2024"));

        assertEquals("2024-01-22 23:59:59.999", TrataData.getDate(fim, "yyyy-MM-dd HH:mm:ss.SSS"));
        assertTrue(fim.before(TrataData.getDate("23/01/2024")));
    }

    @Test
    void diasEntreDatasContaDiasDeCalendarioSemSinal() {
        long inicio = Timestamp.valueOf("2024-01-31 23:00:00").getTime();
        long fim = Timestamp.valueOf("2024-03-02 01:00:00").getTime();

        assertEquals(31, TrataData.getDias(fim, inicio));
        assertEquals(31, TrataData.getDias(inicio, fim));
    }

    @Test
    void primeiroDiaDoMesEAnoMesDaData() {
        assertEquals(TrataData.getDate("01/12/2024"), TrataData.getPrimeiroDiaDoMes(12, 2024));
        assertEquals("2024-03", TrataData.converterParaYearMonth(TrataData.getDate("15/03/2024")).toString());
    }
}
