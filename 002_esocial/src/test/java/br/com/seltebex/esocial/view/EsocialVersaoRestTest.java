/*
 * Starts the shared test service once, then checks that /versao answers the nrVersao of
 * config.properties, that the database updater leaves no pending updates, and that a token taken
 * from /recuperar-token is accepted by /listarSistemas while a request with no token gets an empty
 * body.
 */
package br.com.seltebex.esocial.view;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import br.com.seltebex.esocial.ServicoDeTeste;
import br.com.seltebex.esocial.model.atualizador.core.listar.ListadorDeAtualizacoesDeBanco;

import java.io.InputStream;
import java.net.http.HttpResponse;
import java.util.Properties;

import org.json.JSONArray;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * Service start (the updater on the emptied database, then Spring), the version endpoint and the
 * account service pass-through of EsocialVersaoRest.
 */
class EsocialVersaoRestTest {

    /**
     * JUnit runs this static method once before every test of the class, so all tests share one
     * started service.
     */
    @BeforeAll
    static void iniciar() throws Exception {
        ServicoDeTeste.iniciar();
    }

    @Test
    void versaoRespondeONrVersaoDoConfigProperties() throws Exception {
        Properties configuracao = new Properties();
        // The expected version comes from the same classpath resource; if the resource is absent,
        // Properties.load receives null and the test fails before any request.
        try (InputStream in = EsocialVersaoRestTest.class.getResourceAsStream("/config.properties")) {
            configuracao.load(in);
        }

        HttpResponse<String> resposta = ServicoDeTeste.get("/versao", null);

        assertEquals(200, resposta.statusCode());
        assertEquals(configuracao.getProperty("nrVersao"), resposta.body());
    }

    @Test
    void servicoIniciadoDeixaOBancoSemAtualizacoesPendentes() {
        // Right after the service starts, the list of pending database updates must be empty.
        assertTrue(new ListadorDeAtualizacoesDeBanco().listarAtualizacoesPendentes().getAtualizacoesPendentes().isEmpty());
    }

    @Test
    void tokenRecuperadoPeloServicoAbreASessaoDoUsuarioNoServicoDeContas() throws Exception {
        // The body of this response is the token that the next call passes as the second argument
        // of get.
        HttpResponse<String> token = ServicoDeTeste.get("/recuperar-token/" + ServicoDeTeste.ID_USUARIO_SEM_PAPEL, null);
        assertEquals(200, token.statusCode());

        HttpResponse<String> sistemas = ServicoDeTeste.get("/listarSistemas", token.body());

        assertEquals(200, sistemas.statusCode());
        // Only the name of the first system in the returned JSON array is checked.
        assertEquals("eSocial", new JSONArray(sistemas.body()).getJSONObject(0).getString("nome"));
    }

    @Test
    void listarSistemasSemSessaoNaoDevolveSistemas() throws Exception {
        HttpResponse<String> resposta = ServicoDeTeste.get("/listarSistemas", null);

        // The body is also the failure message, so a failing run shows what came back.
        assertTrue(resposta.body().isEmpty(), resposta.body());
    }
}
