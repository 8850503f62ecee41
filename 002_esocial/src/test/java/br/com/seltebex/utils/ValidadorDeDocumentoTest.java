package br.com.seltebex.utils;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class ValidadorDeDocumentoTest {

    @Test
    void cpfComDigitosVerificadoresCorretosEhValido() {
        assertTrue(ValidadorDeDocumento.ehCpfValido("52998224725"));
    }

    @Test
    void cpfComDigitoVerificadorErradoEhInvalido() {
        assertFalse(ValidadorDeDocumento.ehCpfValido("52998224726"));
    }

    @Test
    void cpfComTodosOsDigitosIguaisEhInvalidoMesmoFechandoOsDigitos() {
        assertFalse(ValidadorDeDocumento.ehCpfValido("11111111111"));
    }

    @Test
    void cpfComMascaraTamanhoErradoOuNuloEhInvalido() {
        assertFalse(ValidadorDeDocumento.ehCpfValido("529.982.247-25"));
        assertFalse(ValidadorDeDocumento.ehCpfValido("5299822472"));
        assertFalse(ValidadorDeDocumento.ehCpfValido(null));
    }

    @Test
    void cnpjComDigitosVerificadoresCorretosEhValido() {
        assertTrue(ValidadorDeDocumento.ehCnpjValido("11222333000181"));
    }

    @Test
    void cnpjComDigitoVerificadorErradoEhInvalido() {
        assertFalse(ValidadorDeDocumento.ehCnpjValido("11222333000182"));
    }

    @Test
    void cnpjComTodosOsDigitosIguaisEhInvalido() {
        assertFalse(ValidadorDeDocumento.ehCnpjValido("00000000000000"));
    }

    @Test
    void preenchidoExigeTextoNaoVazioDentroDoTamanhoMaximo() {
        assertTrue(ValidadorDeDocumento.preenchido("abc", 3));
        assertFalse(ValidadorDeDocumento.preenchido("abcd", 3));
        assertFalse(ValidadorDeDocumento.preenchido("   ", 3));
        assertFalse(ValidadorDeDocumento.preenchido(null, 3));
    }
}
