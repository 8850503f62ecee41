package br.com.seltebex.esocial.view;

import static org.junit.jupiter.api.Assertions.assertEquals;

import br.com.seltebex.esocial.ServicoDeTeste;

import org.json.JSONObject;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * /cbo through the running service. The CBO data updates are not in the tree, so a new database
 * has no occupations and every search answers an empty page.
 */
class EsocialCboRestTest {

    private static String token;

    @BeforeAll
    static void iniciar() throws Exception {
        ServicoDeTeste.iniciar();
        token = ServicoDeTeste.token(ServicoDeTeste.ID_USUARIO_ADMINISTRADOR);
    }

    @Test
    void buscaDevolveUmaPagina() throws Exception {
        JSONObject pagina = new JSONObject(ServicoDeTeste.get("/cbo?dsOcupacao=pedreiro&numeroPaginaAtual=1&registrosPorPagina=10", token).body());

        assertEquals(0, pagina.getInt("quantidadeTotal"));
        assertEquals(0, pagina.getJSONArray("registros").length());
    }

    @Test
    void buscaSemDescricaoTambemDevolveUmaPagina() throws Exception {
        assertEquals(200, ServicoDeTeste.get("/cbo?numeroPaginaAtual=1&registrosPorPagina=10", token).statusCode());
    }

    @Test
    void buscaSemPaginacaoERecusada() throws Exception {
        assertEquals(400, ServicoDeTeste.get("/cbo?dsOcupacao=pedreiro", token).statusCode());
    }
}
