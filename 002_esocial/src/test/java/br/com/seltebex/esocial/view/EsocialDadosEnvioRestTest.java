/*
 * Drives the data-sending endpoint end to end. @BeforeAll reads a PKCS#12 file once,
 * base64-encodes it and stores it with an administrator token in static fields that every test
 * shares. inserir posts that certificate with a chosen password, and the tests check the stored
 * transmitter, lookup by id, the listing, the refusal of a duplicate, wrong-password and
 * empty-body messages, and deletion. The service refuses the same certificate twice, so any test
 * that needs a fresh insert first calls excluirTodos.
 */
package br.com.seltebex.esocial.view;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import br.com.seltebex.esocial.ServicoDeTeste;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Base64;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * /dados-envios through the running service: the client's PKCS#12 certificate, sent as base64 in
 * the JSON body with its password.
 */
class EsocialDadosEnvioRestTest {

    /**
     * The listing is limited to the first page of 50 records. excluirTodos and the presence checks
     * see only this page, so any records past the 50th are never deleted or matched.
     */
    private static final String LISTAGEM = "/dados-envios?numeroPaginaAtual=1&registrosPorPagina=50";

    private static String token;
    private static String certificado;

    @BeforeAll
    static void iniciar() throws Exception {
        ServicoDeTeste.iniciar();
        token = ServicoDeTeste.token(ServicoDeTeste.ID_USUARIO_ADMINISTRADOR);
        // The path is relative to the working directory. If the file is missing, this throws
        // inside @BeforeAll and every test in the class fails.
        certificado = Base64.getEncoder().encodeToString(Files.readAllBytes(Path.of("stubs/target/cliente.p12")));
    }

    @Test
    void inserirLeOCertificadoEGravaOTransmissor() throws Exception {
        // Clearing comes first because a second insert of this same certificate is answered with
        // "Certificado já cadastrado." instead of SUCCESS.
        excluirTodos();

        JSONObject resposta = inserir("123456");

        assertEquals("SUCESSO", primeiraMensagem(resposta).getString("tipo"));
        JSONObject dados = resposta.getJSONObject("dadosEnvio");
        assertEquals("CNPJ", dados.getString("tipoTransmissor"));
        assertEquals(DadosBasicosDeTeste.CNPJ, dados.getString("inscricaoTransmissor"));
        // The response carries the transmitter identification but must leave both the password and
        // the certificate content null.
        assertTrue(dados.isNull("senha"));
        assertTrue(dados.isNull("certificado"));
        JSONObject buscado = new JSONObject(ServicoDeTeste.get("/dados-envios/" + dados.getString("id"), token).body());
        assertEquals(dados.getString("descricao"), buscado.getJSONObject("dadosEnvio").getString("descricao"));
        assertTrue(ServicoDeTeste.get(LISTAGEM, token).body().contains(dados.getString("id")));
    }

    @Test
    void senhaErradaDevolveErroDeLeitura() throws Exception {
        // No clearing here: the test expects the certificate-read error for a wrong password
        // whatever records are already stored.
        JSONObject resposta = inserir("errada");

        String mensagem = primeiraMensagem(resposta).getString("mensagem");
        assertTrue(mensagem.startsWith("Erro ao ler o certificado."), mensagem);
        assertTrue(mensagem.contains("Senha incorreta"), mensagem);
    }

    @Test
    void mesmoCertificadoDuasVezesEhRecusado() throws Exception {
        excluirTodos();
        inserir("123456");

        // The first insert above stores the certificate; this identical second one must be
        // refused.
        JSONObject resposta = inserir("123456");

        assertEquals("Certificado já cadastrado.", primeiraMensagem(resposta).getString("mensagem"));
    }

    @Test
    void semCertificadoESenhaDevolveOsDoisErros() throws Exception {
        // An empty dadosEnvio must yield both messages, in this order: the password one at index 0
        // and the certificate one at index 1.
        JSONObject resposta = new JSONObject(ServicoDeTeste.post("/dados-envios", "{\"dadosEnvio\":{}}", token).body());

        JSONArray mensagens = resposta.getJSONObject("esMensagens").getJSONArray("mensagens");
        assertEquals("Senha deve ser preenchida.", mensagens.getJSONObject(0).getString("mensagem"));
        assertEquals("Certificado deve ser selecionado.", mensagens.getJSONObject(1).getString("mensagem"));
    }

    @Test
    void excluirTiraOCertificadoDaListagem() throws Exception {
        excluirTodos();
        String id = inserir("123456").getJSONObject("dadosEnvio").getString("id");

        JSONObject resposta = new JSONObject(ServicoDeTeste.delete("/dados-envios/" + id, token).body());

        // A deletion reports its result under a top-level mensagens array, not under esMensagens
        // as inserts do.
        assertEquals("SUCESSO", resposta.getJSONArray("mensagens").getJSONObject(0).getString("tipo"));
        assertFalse(ServicoDeTeste.get(LISTAGEM, token).body().contains(id));
    }

    /**
     * Builds {"dadosEnvio":{"senha":…,"certificado":…}} and returns the parsed body. No status
     * code is checked, so callers judge the result only from its messages.
     */
    private static JSONObject inserir(String senha) throws Exception {
        String corpo = new JSONObject().put("dadosEnvio", new JSONObject().put("senha", senha).put("certificado", certificado)).toString();
        return new JSONObject(ServicoDeTeste.post("/dados-envios", corpo, token).body());
    }

    /** The same certificate may be stored already, by another test here or of the same run. */
    private static void excluirTodos() throws Exception {
        // Deletes every id found on the listing page one by one, ignoring each delete's response.
        JSONArray registros = new JSONObject(ServicoDeTeste.get(LISTAGEM, token).body())
                .getJSONObject("paginaDadosEnvio").getJSONArray("registros");
        for (int i = 0; i < registros.length(); i++) {
            ServicoDeTeste.delete("/dados-envios/" + registros.getJSONObject(i).getString("id"), token);
        }
    }

    /**
     * Throws JSONException when the response has no esMensagens.mensagens or the array is empty,
     * which fails the calling test.
     */
    private static JSONObject primeiraMensagem(JSONObject resposta) {
        return resposta.getJSONObject("esMensagens").getJSONArray("mensagens").getJSONObject(0);
    }
}
