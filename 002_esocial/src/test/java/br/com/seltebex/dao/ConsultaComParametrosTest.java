/*
 * Checks that appending one ConsultaComParametros to another joins both query texts in call order
 * and merges their named parameters into one map, so a filter built on its own can sit between the
 * base query and its ORDER BY.
 */
package br.com.seltebex.dao;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.Map;

import org.junit.jupiter.api.Test;

class ConsultaComParametrosTest {

    @Test
    void concatenarOutraConsultaJuntaTextoEParametros() {
        ConsultaComParametros consulta = new ConsultaComParametros();
        consulta.concatenar(" SELECT t FROM Tabela t ").adicionarParametro("a", 1);
        ConsultaComParametros filtro = new ConsultaComParametros();
        filtro.concatenar(" WHERE t.b = :b ").adicionarParametro("b", "x");

        consulta.concatenar(filtro).concatenar(" ORDER BY t.a ");

        // The double spaces come from each fragment keeping its own leading and trailing blank,
        // because the texts are joined with nothing added.
        assertEquals(" SELECT t FROM Tabela t  WHERE t.b = :b  ORDER BY t.a ", consulta.getConsulta().toString());
        assertEquals(Map.of("a", 1, "b", "x"), consulta.getParametros());
    }
}
