/*
 * Calls the /retificar-evento endpoints with an administrator token and no data prepared
 * beforehand, so each request ends in validation errors. Each test checks for its error text
 * either in the esMensagens string built by mensagens or in the parsed answer. ID_INEXISTENTE is a
 * well-formed id that the tests expect to find no lot item error for.
 */
package br.com.seltebex.esocial.view;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import br.com.seltebex.esocial.ServicoDeTeste;

import org.json.JSONObject;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * /retificar-evento through the running service: the checks of each endpoint, and the answer for an
 * error of a lot item that does not exist.
 */
class EsocialRetificarEventoRestTest {

    private static final String ID_INEXISTENTE = "11111111-2222-3333-4444-555555555555";

    private static String token;

    @BeforeAll
    static void iniciar() throws Exception {
        ServicoDeTeste.iniciar();
        token = ServicoDeTeste.token(ServicoDeTeste.ID_USUARIO_ADMINISTRADOR);
    }

    @Test
    void carregarSemReciboNemErroRecebeOsDoisErros() throws Exception {
        // A GET with no parameters must report both missing fields together, not only the first
        // one.
        String mensagens = mensagens(ServicoDeTeste.get("/retificar-evento", token).body());

        assertTrue(mensagens.contains("Número do recibo não informado ou inválido"), mensagens);
        assertTrue(mensagens.contains("IdLoteIte não informado ou inválido"), mensagens);
    }

    @Test
    void gravarSemDataLimiteRecusaARetificacao() throws Exception {
        // The receipt and the error id are both present, but the error does not exist. The service
        // cannot find the limit date and refuses, even though dtAlteracaoRetificar is set.
        String corpo = "{\"numeroRecibo\":\"1.1.0000000000000000001\",\"idErroLoteItem\":\"" + ID_INEXISTENTE
                + "\",\"dtAlteracaoRetificar\":\"2023-05-01\"}";

        String mensagens = mensagens(ServicoDeTeste.put("/retificar-evento", corpo, token).body());

        assertTrue(mensagens.contains("Não é possivel recuperar a data limite da alteração"), mensagens);
    }

    @Test
    void dadosCadastraisDeErroInexistente() throws Exception {
        String mensagens = mensagens(ServicoDeTeste.get("/retificar-evento/dados-cadastrais?idErroLoteItem=" + ID_INEXISTENTE, token).body());

        assertTrue(mensagens.contains("Erro Lote Item não encontrado"), mensagens);
    }

    @Test
    void gravarDadosCadastraisSemCamposRecebeUmErroPorCampo() throws Exception {
        JSONObject resposta = new JSONObject(ServicoDeTeste.put("/retificar-evento/dados-cadastrais", "{}", token).body());

        // An empty body yields exactly three messages, one per required field. Only the name
        // message is checked by its text.
        assertEquals(3, resposta.getJSONObject("esMensagens").getJSONArray("mensagens").length());
        assertTrue(resposta.toString().contains("Nome retornado pela Receita Federal não preenchido ou inválido"));
    }

    private static String mensagens(String corpo) {
        // Serialises the whole esMensagens, so a contains check matches regardless of message
        // order or nesting.
        return new JSONObject(corpo).getJSONObject("esMensagens").toString();
    }
}
