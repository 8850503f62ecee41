/*
 * Drives /configuracoes through the running service with an administrator token. Each test builds
 * a body with corpo, posts or puts it, and reads the first entry of esMensagens. Insert and update
 * are checked by reading the configuration back, and the flag endpoints by their raw text. The
 * backup test makes a pg_dump copy into a new temporary directory, takes the file name from the
 * success message, expects it in the backup listing and downloads it with the token in the query
 * string.
 */
package br.com.seltebex.esocial.view;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import br.com.seltebex.esocial.ServicoDeTeste;

import java.net.http.HttpResponse;
import java.nio.file.Files;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * /configuracoes through the running service: the client's configuration, its option lists and the
 * pg_dump copy of the database, listed and downloaded.
 */
class EsocialConfiguracaoRestTest {

    /**
     * The pg_dump path sent in every corpo as caminhoRelativoPgDump. The backup test can succeed
     * only where this binary exists.
     */
    private static final String PG_DUMP = "/usr/lib/postgresql/15/bin/pg_dump";

    private static String token;

    @BeforeAll
    static void iniciar() throws Exception {
        ServicoDeTeste.iniciar();
        token = ServicoDeTeste.token(ServicoDeTeste.ID_USUARIO_ADMINISTRADOR);
    }

    @Test
    void inserirGravaAConfiguracaoDoCliente() throws Exception {
        JSONObject resposta = gravar(DadosBasicosDeTeste.CNPJ);

        assertEquals("SUCESSO", primeiraMensagem(resposta).getString("tipo"));
        JSONObject buscada = new JSONObject(ServicoDeTeste.get("/configuracoes", token).body()).getJSONObject("configuracao");
        assertEquals(DadosBasicosDeTeste.CNPJ, buscada.getString("numeroInscricao"));
        assertEquals("1", buscada.getString("tipoInscricao"));
        // These endpoints answer a bare text body, not JSON, so the raw body is compared with
        // "true".
        assertEquals("true", ServicoDeTeste.get("/configuracoes/configuracao-cadastrada", token).body());
        assertEquals("true", ServicoDeTeste.get("/configuracoes/tipo-inscricao-cnpj", token).body());
    }

    @Test
    void atualizarGravaOsNovosValores() throws Exception {
        // Posts first to get the stored configuration's id, then updates it. The backup directory
        // is new on every run, so the value read back can only come from this PUT.
        String id = gravar(DadosBasicosDeTeste.CNPJ).getJSONObject("configuracao").getString("id");
        String diretorio = Files.createTempDirectory("copia-esocial").toString();

        JSONObject resposta = new JSONObject(ServicoDeTeste.put("/configuracoes/" + id, corpo(DadosBasicosDeTeste.CNPJ, diretorio), token).body());

        assertEquals("SUCESSO", primeiraMensagem(resposta).getString("tipo"));
        JSONObject buscada = new JSONObject(ServicoDeTeste.get("/configuracoes", token).body()).getJSONObject("configuracao");
        assertEquals(diretorio, buscada.getString("diretorioBackup"));
    }

    @Test
    void atualizarConfiguracaoInexistenteDevolveErro() throws Exception {
        // A random UUID matches no configuration. The error comes back as a message, not as a
        // status code.
        JSONObject resposta = new JSONObject(ServicoDeTeste.put("/configuracoes/" + UUID.randomUUID(),
                corpo(DadosBasicosDeTeste.CNPJ, "/tmp"), token).body());

        assertEquals("Configuração do cliente não encontrada.", primeiraMensagem(resposta).getString("mensagem"));
    }

    @Test
    void cnpjInvalidoNaoEhGravado() throws Exception {
        // Same digits as the shared CNPJ except the last one. The service is expected to refuse it
        // as an invalid inscription number.
        JSONObject resposta = gravar("11222333000180");

        assertEquals("Número de inscrição inválido.", primeiraMensagem(resposta).getString("mensagem"));
    }

    @Test
    void opcoesDeTipoDeInscricaoSaoCnpjECpf() throws Exception {
        JSONArray opcoes = new JSONArray(ServicoDeTeste.get("/configuracoes/opcoes-tipos-inscricao", token).body());

        // Exactly two options, in the order "1" then "2".
        assertEquals(2, opcoes.length());
        assertEquals("1", opcoes.getJSONObject(0).getString("valor"));
        assertEquals("2", opcoes.getJSONObject(1).getString("valor"));
    }

    @Test
    void copiaGeradaPeloPgDumpEhListadaEBaixadaComOTokenNaUrl() throws Exception {
        String diretorio = Files.createTempDirectory("copia-esocial").toString();

        // No inscription number is sent, only the pg_dump path and the new directory.
        JSONObject resposta = new JSONObject(ServicoDeTeste.post("/configuracoes/backup", corpo(null, diretorio), token).body());

        JSONObject mensagem = primeiraMensagem(resposta);
        assertEquals("SUCESSO", mensagem.getString("tipo"), mensagem.getString("mensagem"));
        Matcher nome = Pattern.compile("'(copia_[^']+\\.sql)'").matcher(mensagem.getString("mensagem"));
        assertTrue(nome.find());
        String arquivo = nome.group(1);
        JSONArray copias = new JSONObject(ServicoDeTeste.get("/configuracoes/listar-backup", token).body())
                .getJSONObject("backupPagina").getJSONArray("registros");
        // The listing is expected to show the new copy in its first row.
        assertEquals(arquivo, copias.getJSONObject(0).getString("nomeArquivo"));
        // Only spaces are encoded, as %20, for the URL path; other characters are sent as they
        // are.
        String caminho = "/configuracoes/backup/" + arquivo.replace(" ", "%20") + "/download";
        // No header token is passed (null), so the query-string token alone must authorise the
        // download. The same path without it must answer 401.
        HttpResponse<String> baixada = ServicoDeTeste.get(caminho + "?token=" + token, null);
        assertEquals(200, baixada.statusCode());
        // PGDMP is the signature that opens pg_dump's custom-format archives, so the body is the
        // dump itself and not an error text.
        assertTrue(baixada.body().startsWith("PGDMP"));
        assertEquals(401, ServicoDeTeste.get(caminho, null).statusCode());
    }

    @Test
    void copiaSemCaminhosDevolveOsCamposObrigatorios() throws Exception {
        // An empty configuration object leaves out both paths, and the test expects exactly two
        // ERRO messages.
        JSONObject resposta = new JSONObject(ServicoDeTeste.post("/configuracoes/backup", "{\"configuracao\":{}}", token).body());

        JSONArray mensagens = resposta.getJSONObject("esMensagens").getJSONArray("mensagens");
        assertEquals(2, mensagens.length());
        assertEquals("ERRO", mensagens.getJSONObject(0).getString("tipo"));
        assertEquals("ERRO", mensagens.getJSONObject(1).getString("tipo"));
    }

    private static JSONObject gravar(String numeroInscricao) throws Exception {
        return new JSONObject(ServicoDeTeste.post("/configuracoes", corpo(numeroInscricao, null), token).body());
    }

    /**
     * Always sets environment 2, inscription type 1 and the pg_dump path. The number and the
     * directory are added only when not null, so a null leaves the key out instead of sending a
     * null value.
     */
    private static String corpo(String numeroInscricao, String diretorioBackup) {
        JSONObject configuracao = new JSONObject().put("tipoAmbiente", "2").put("tipoInscricao", "1")
                .put("caminhoRelativoPgDump", PG_DUMP);
        if (numeroInscricao != null) {
            configuracao.put("numeroInscricao", numeroInscricao);
        }
        if (diretorioBackup != null) {
            configuracao.put("diretorioBackup", diretorioBackup);
        }
        return new JSONObject().put("configuracao", configuracao).toString();
    }

    /**
     * Returns only the first message; the test that expects more reads the array itself.
     */
    private static JSONObject primeiraMensagem(JSONObject resposta) {
        return resposta.getJSONObject("esMensagens").getJSONArray("mensagens").getJSONObject(0);
    }
}
