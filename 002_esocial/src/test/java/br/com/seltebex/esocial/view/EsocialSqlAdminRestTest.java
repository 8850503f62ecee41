/*
 * Exercises the /sql-admin endpoints with a read-only user's token. logar signs the support login
 * in and returns the staff member's code and full name. parametrosDoLogado performs that login and
 * puts its answer, together with the encoded query, into the query string that executar and
 * download expect. The query reads the stored database version, and the expected value is fetched
 * from /versao instead of being written into the test.
 */
package br.com.seltebex.esocial.view;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import br.com.seltebex.esocial.ServicoDeTeste;

import java.net.URLEncoder;
import java.net.http.HttpResponse;
import java.nio.charset.StandardCharsets;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * SQL admin: staff login through the sign-in stand-in (stubs/colaborador.properties), then a query
 * run on the service's database and its CSV download, with the staff member's data for the log.
 */
class EsocialSqlAdminRestTest {

    /**
     * Reads a single known row, so each result has exactly one record.
     */
    private static final String CONSULTA = "SELECT numeroversaobanco FROM versao_esocial WHERE idversao = 1";

    private static String token;

    @BeforeAll
    static void iniciar() throws Exception {
        ServicoDeTeste.iniciar();
        // This token is used for every call. Access to SQL admin therefore goes through the staff
        // login, not through the user's role.
        token = ServicoDeTeste.token(ServicoDeTeste.ID_USUARIO_CONSULTA);
    }

    @Test
    void logarComOLoginDoSuporteDevolveOColaborador() throws Exception {
        JSONObject login = logar("suporte-teste");

        // A successful login leaves the mensagens array empty.
        assertTrue(login.getJSONObject("esMensagens").getJSONArray("mensagens").isEmpty(), login.toString());
        assertEquals("1001", login.getString("codigoPessoaSca"));
        assertEquals("Suporte Teste", login.getString("nomeCompletoPessoa"));
    }

    @Test
    void logarComSenhaErradaERecusado() throws Exception {
        JSONObject login = logar("senha-errada");

        assertEquals("Erro ao efetuar login", login.getJSONObject("esMensagens").getJSONArray("mensagens").getJSONObject(0).getString("mensagem"));
        // On a refused login codigoPessoaSca is null in the answer.
        assertTrue(login.isNull("codigoPessoaSca"));
    }

    @Test
    void executarDevolveCabecalhoELinhasDaConsulta() throws Exception {
        HttpResponse<String> resposta = ServicoDeTeste.get("/sql-admin/executar?" + parametrosDoLogado(CONSULTA), token);

        JSONObject formulario = new JSONObject(resposta.body());
        JSONArray linhas = formulario.getJSONArray("linhas");
        // qtdeRegistros counts only data rows. linhas carries the column header at index 0 and the
        // data from index 1 onward.
        assertEquals(1, formulario.getInt("qtdeRegistros"));
        assertEquals("numeroversaobanco", linhas.getJSONObject(0).getJSONArray("linha").getString(0));
        assertEquals(versaoConfigurada(), linhas.getJSONObject(1).getJSONArray("linha").getString(0));
    }

    @Test
    void downloadDevolveAConsultaEmCsv() throws Exception {
        HttpResponse<String> resposta = ServicoDeTeste.get("/sql-admin/download?" + parametrosDoLogado(CONSULTA), token);

        assertEquals(200, resposta.statusCode());
        // The download is sent as an attachment named consulta.CSV. A missing header compares as
        // an empty string, so the assertion fails instead of throwing.
        assertEquals("attachment; filename=consulta.CSV", resposta.headers().firstValue("Content-Disposition").orElse(""));
        // Header first, then the value. Each field is followed by ";" and each line ends with
        // CRLF.
        assertEquals("numeroversaobanco;\r\n" + versaoConfigurada() + ";\r\n", resposta.body());
    }

    @Test
    void executarRecusaComandoProibido() throws Exception {
        // The DROP is refused with a message instead of being run.
        HttpResponse<String> resposta = ServicoDeTeste.get("/sql-admin/executar?" + parametrosDoLogado("DROP TABLE versao_esocial"), token);

        JSONArray mensagens = new JSONObject(resposta.body()).getJSONObject("esMensagens").getJSONArray("mensagens");
        assertEquals("Operação não permitida.", mensagens.getJSONObject(0).getString("mensagem"));
    }

    private static JSONObject logar(String senha) throws Exception {
        HttpResponse<String> resposta = ServicoDeTeste.get("/sql-admin/logar?login=suporte&senha=" + senha, token);
        // Status 200 is expected even for a wrong password, because a refusal is reported in
        // esMensagens and not in the HTTP status.
        assertEquals(200, resposta.statusCode());
        return new JSONObject(resposta.body());
    }

    /** The query with what the screen sends after a login: the staff member and a ticket number. */
    private static String parametrosDoLogado(String script) throws Exception {
        // Logs in again for each call, so the staff code and name sent are the ones this login
        // returned.
        JSONObject login = logar("suporte-teste");
        // The script and the full name are URL-encoded because they may hold spaces and other
        // reserved characters.
        return "scriptTela=" + URLEncoder.encode(script, StandardCharsets.UTF_8) + "&chamado=4321&login=suporte"
                + "&codigoPessoaSca=" + login.getString("codigoPessoaSca")
                + "&nomeCompletoPessoa=" + URLEncoder.encode(login.getString("nomeCompletoPessoa"), StandardCharsets.UTF_8);
    }

    /** The database version the updater leaves, the nrVersao of config.properties. */
    private static String versaoConfigurada() throws Exception {
        // No token is sent for this endpoint.
        return ServicoDeTeste.get("/versao", null).body();
    }
}
