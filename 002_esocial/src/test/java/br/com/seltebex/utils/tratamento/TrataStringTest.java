package br.com.seltebex.utils.tratamento;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class TrataStringTest {

    @Test
    void acentosECedilhaViramLetraSimplesEORestoFica() {
        assertEquals("Acao judicial n. 12/2024 - Sao Joao, CE",
                TrataString.trocarCaracterPeloEquivalenteSemAcento("Ação judicial n. 12/2024 - São João, CÉ"));
    }

    @Test
    void somenteNumerosTiraMascaraDoCpf() {
        assertEquals("12345678909", TrataString.somenteNumeros("123.456.789-09"));
    }

    @Test
    void espacosExcedentesSaemDasPontasEDoMeio() {
        assertEquals("S-1.0 nt 02", TrataString.removerEspacosExcedentes("  S-1.0 \t nt   02 \n"));
        assertEquals("", TrataString.removerEspacosExcedentes("   "));
    }
}
