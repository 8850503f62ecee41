/*
 * Exercises /cbo through the running service with an administrator token. A description filter
 * must return at least one row, and every row's description must contain the filter. A search with
 * no description still answers 200, and one without the paging parameters is rejected with 400.
 */
package br.com.seltebex.esocial.view;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import br.com.seltebex.esocial.ServicoDeTeste;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * /cbo through the running service, over the CBO occupations the updater loads into a new
 * database.
 */
class EsocialCboRestTest {

    private static String token;

    @BeforeAll
    static void iniciar() throws Exception {
        ServicoDeTeste.iniciar();
        token = ServicoDeTeste.token(ServicoDeTeste.ID_USUARIO_ADMINISTRADOR);
    }

    @Test
    void buscaDevolveAsOcupacoesQueContemADescricao() throws Exception {
        JSONObject pagina = new JSONObject(ServicoDeTeste.get("/cbo?dsOcupacao=pedreiro&numeroPaginaAtual=1&registrosPorPagina=10", token).body());

        JSONArray registros = pagina.getJSONArray("registros");
        // An empty result would let the loop below pass trivially, so at least one row is required
        // first.
        assertTrue(registros.length() > 0, pagina.toString());
        for (int i = 0; i < registros.length(); i++) {
            // The comparison is done in upper case, so it does not depend on how the stored
            // descriptions are cased.
            assertTrue(registros.getJSONObject(i).getString("dsOcupacao").toUpperCase().contains("PEDREIRO"), pagina.toString());
        }
    }

    @Test
    void buscaSemDescricaoTambemDevolveUmaPagina() throws Exception {
        assertEquals(200, ServicoDeTeste.get("/cbo?numeroPaginaAtual=1&registrosPorPagina=10", token).statusCode());
    }

    @Test
    void buscaSemPaginacaoERecusada() throws Exception {
        // The description alone is not enough; leaving out the paging parameters must give 400.
        assertEquals(400, ServicoDeTeste.get("/cbo?dsOcupacao=pedreiro", token).statusCode());
    }
}
