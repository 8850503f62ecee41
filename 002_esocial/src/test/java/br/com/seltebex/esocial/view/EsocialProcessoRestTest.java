/*
 * Drives the /processos endpoints over HTTP with one administrator token, fetched in iniciar after
 * the shared configuration and employer exist. Most tests create a process through inserir, read
 * it back through buscar and check the outcome through primeiraMensagem. inserir always posts
 * tipoProcesso 1, materia 1 and inicioValidade 202301. Processes stay in the database from one
 * test to the next, so a reused number would trip the same-start-of-validity check and make an
 * unrelated test fail. Answers are parsed with org.json, so a missing key throws JSONException and
 * fails the test.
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
 * /processos (S-1070) through the running service, on a configuration and an employer from 01/2023
 * made through their own endpoints. Each test takes its own administrative process number (17
 * digits).
 */
class EsocialProcessoRestTest {

    /**
     * Shared by every test and by the helpers. It is set once in iniciar, before any test runs.
     */
    private static String token;

    @BeforeAll
    static void iniciar() throws Exception {
        ServicoDeTeste.iniciar();
        token = ServicoDeTeste.token(ServicoDeTeste.ID_USUARIO_ADMINISTRADOR);
        // Runs after the token is obtained, because it calls the configuration and employer
        // endpoints with it.
        DadosBasicosDeTeste.configuracaoEEmpregador(token);
    }

    @Test
    void inserirGravaOProcessoESuasSuspensoes() throws Exception {
        // Creates one suspension with indicativo 92. The answer carries the new id under
        // processo.id.
        JSONObject resposta = inserir("10000000000000001", suspensao("92"));

        assertEquals("SUCESSO", primeiraMensagem(resposta).getString("tipo"));
        // Reads the record back by id instead of trusting the insert answer, so the assertions
        // check what was stored.
        JSONObject buscado = buscar(resposta.getJSONObject("processo").getString("id"));
        assertEquals("10000000000000001", buscado.getJSONObject("processo").getString("numeroProcesso"));
        assertEquals("92", buscado.getJSONArray("suspensoes").getJSONObject(0).getString("indicativoSuspensao"));
    }

    @Test
    void processoNovoImportadoGravaSuaSuspensao() throws Exception {
        // Creates the process through a downloaded S-1070 inclusion instead of a POST. The
        // suspension with indSusp 92 therefore comes from the infoSusp block of the XML.
        String resultado = EventoBaixadoDeTeste.importar(token, EventoBaixadoDeTeste.evento("evtTabProcesso", null, null,
                "<infoProcesso><inclusao><ideProcesso><tpProc>1</tpProc><nrProc>10000000000000070</nrProc><iniValid>2023-01</iniValid>"
                        + "</ideProcesso><dadosProc><indMatProc>1</indMatProc><infoSusp><codSusp>1</codSusp><indSusp>92</indSusp>"
                        + "<dtDecisao>2023-01-15</dtDecisao><indDeposito>N</indDeposito></infoSusp></dadosProc></inclusao></infoProcesso>",
                "1.2.0000000000000010701"));

        assertTrue(resultado.contains("Status: Arquivo importado"), resultado);
        // The import answer is plain text with no id, so the id is looked up in INFORMACAOPROCESSO
        // by the process number.
        String id = EventoBaixadoDeTeste.consultar("SELECT IDINFORMACAOPROCESSO FROM INFORMACAOPROCESSO WHERE NUMEROPROCESSO = ?",
                "10000000000000070");
        assertEquals("92", buscar(id).getJSONArray("suspensoes").getJSONObject(0).getString("indicativoSuspensao"));
    }

    @Test
    void listarDevolveOsVigentesNaData() throws Exception {
        String id = inserir("10000000000000002", null).getJSONObject("processo").getString("id");

        // Lists at 202305. A process valid from 202301 with no end must still be included four
        // months later.
        String lista = ServicoDeTeste.get("/processos?numeroPaginaAtual=1&registrosPorPagina=100&inicioValidade=202305", token).body();

        assertTrue(lista.contains(id), lista);
    }

    @Test
    void atualizarGravaOsNovosValores() throws Exception {
        JSONObject processo = inserir("10000000000000003", null).getJSONObject("processo");
        // Only observacao changes. Every other field goes back exactly as the insert returned it.
        processo.put("observacao", "alterado");

        // Uses the same processo envelope as the insert, without the suspensoes array.
        JSONObject resposta = new JSONObject(ServicoDeTeste.put("/processos/" + processo.getString("id"),
                new JSONObject().put("processo", processo).toString(), token).body());

        assertEquals("SUCESSO", primeiraMensagem(resposta).getString("tipo"));
        assertEquals("alterado", buscar(processo.getString("id")).getJSONObject("processo").getString("observacao"));
    }

    @Test
    void excluirTiraOProcesso() throws Exception {
        String id = inserir("10000000000000004", suspensao("92")).getJSONObject("processo").getString("id");

        // The delete answer keeps its messages in a top-level mensagens array, not under
        // esMensagens, so primeiraMensagem does not apply here.
        JSONObject resposta = new JSONObject(ServicoDeTeste.delete("/processos/" + id, token).body());

        assertEquals("SUCESSO", resposta.getJSONArray("mensagens").getJSONObject(0).getString("tipo"));
        // After deletion the GET still parses, but its processo has a null id.
        assertTrue(buscar(id).getJSONObject("processo").isNull("id"));
    }

    @Test
    void mesmoInicioDeVigenciaEhRecusado() throws Exception {
        inserir("10000000000000005", null);

        // Same number and same inicioValidade 202301 as the line above. Only the second insert is
        // refused.
        JSONObject resposta = inserir("10000000000000005", null);

        assertEquals("Já existe processo com mesmo início de vigência.", primeiraMensagem(resposta).getString("mensagem"));
    }

    @Test
    void atualizarPeriodoDeJaneiroFechaOAnteriorEmDezembroEExcluirOReabre() throws Exception {
        // Traced: the first version starts at 202301. Posting the same object with inicioValidade
        // 202401 creates a second version. The PUT of that version must close the first at 202312,
        // the month before. Deleting the January version must reopen the first, so a listing at
        // 202405 contains it again.
        JSONObject processo = inserir("10000000000000009", null).getJSONObject("processo");
        String anterior = processo.getString("id");
        // processo.put changes the object returned by the first insert. The id kept in anterior
        // was read before this line, so it still names the first version.
        JSONObject janeiro = new JSONObject(ServicoDeTeste.post("/processos", new JSONObject()
                .put("processo", processo.put("inicioValidade", 202401)).toString(), token).body()).getJSONObject("processo");

        ServicoDeTeste.put("/processos/" + janeiro.getString("id"), new JSONObject().put("processo", janeiro).toString(), token);

        assertEquals(202312, buscar(anterior).getJSONObject("processo").getInt("fimValidade"));
        ServicoDeTeste.delete("/processos/" + janeiro.getString("id"), token);
        String lista = ServicoDeTeste.get("/processos?numeroPaginaAtual=1&registrosPorPagina=100&inicioValidade=202405", token).body();
        assertTrue(lista.contains(anterior), lista);
    }

    @Test
    void indicativoDeDepositoIncompativelComASuspensaoEhRecusado() throws Exception {
        // Three cases: 03 with deposit N is refused, 03 with deposit S is accepted, and 90 with
        // deposit S is refused.
        String incompativel = "Indicativo de Depósito não é compativel com o indicativo de suspensão.";

        JSONObject depositoAdministrativoSemDeposito = inserir("10000000000000010", suspensao("03"));
        // suspensao sets indicativoDeposito to N. The put replaces it with S.
        JSONObject depositoAdministrativoComDeposito = inserir("10000000000000011", suspensao("03").put("indicativoDeposito", "S"));
        JSONObject decisaoDefinitivaComDeposito = inserir("10000000000000012", suspensao("90").put("indicativoDeposito", "S"));

        assertEquals(incompativel, primeiraMensagem(depositoAdministrativoSemDeposito).getString("mensagem"));
        assertEquals("SUCESSO", primeiraMensagem(depositoAdministrativoComDeposito).getString("tipo"));
        // For the last case the text is searched in the whole esMensagens, so the check holds
        // wherever that message appears.
        String mensagens = decisaoDefinitivaComDeposito.getJSONObject("esMensagens").toString();
        assertTrue(mensagens.contains(incompativel), mensagens);
    }

    @Test
    void numeroIncompativelComOTipoEhRecusado() throws Exception {
        // Ten digits instead of the seventeen used elsewhere, with tipoProcesso 1, so the number
        // fails the check for that type.
        JSONObject resposta = inserir("1000000006", suspensao("92"));

        assertEquals("Número do processo informado não é compativel com o tipo informado.",
                primeiraMensagem(resposta).getString("mensagem"));
    }

    @Test
    void processoUsadoNoEstabelecimentoNaoEhExcluido() throws Exception {
        String id = inserir("10000000000000007", suspensao("92")).getJSONObject("processo").getString("id");
        // The establishment's ratNumeroProcesso points at the process inserted above, which links
        // the two.
        JSONObject estabelecimento = new JSONObject().put("tipoInscricao", "1").put("numeroInscricao", "11222333002125")
                .put("nome", "ComProcesso").put("inicioValidade", 202301).put("cnaePrepoderante", "6201501").put("aliquotaRat", 1)
                .put("fap", "1.0000").put("ratNumeroProcesso", "10000000000000007").put("ratSuspensao", "1");
        JSONObject inserido = new JSONObject(ServicoDeTeste.post("/estabelecimentos",
                new JSONObject().put("estabelecimento", estabelecimento).toString(), token).body());
        // Checked first, so a refused deletion below comes from the link and not from an
        // establishment that failed to save.
        assertEquals("SUCESSO", primeiraMensagem(inserido).getString("tipo"));

        JSONObject resposta = new JSONObject(ServicoDeTeste.delete("/processos/" + id, token).body());

        // The refusal names the establishment by the nome it was saved with.
        assertEquals("Processo está sendo utilizado no estabelecimento ComProcesso, exclusão não permitida.",
                resposta.getJSONArray("mensagens").getJSONObject(0).getString("mensagem"));
    }

    @Test
    void processoAdministrativoTributarioEntraNasOpcoesDeRatDoEstabelecimento() throws Exception {
        // Type 1 and materia 1 with no suspension are enough for the number to show among the RAT
        // options.
        inserir("10000000000000008", null);

        String opcoes = ServicoDeTeste.get("/estabelecimentos/opcoes-processo-rat", token).body();

        // Matches the whole JSON pair, so a longer number that merely contains this one cannot
        // pass.
        assertTrue(opcoes.contains("\"valor\":\"10000000000000008\""), opcoes);
    }

    @Test
    void opcoesDeSuspensaoDoProcessoAdministrativo() throws Exception {
        // For tipo 1 exactly four options come back. Index 0 is not checked. Indices 1 to 3 must
        // be 03, 14 and 92, in that order.
        JSONArray opcoes = new JSONArray(ServicoDeTeste.get("/processos/opcoes-suspensao?tipo=1", token).body());

        assertEquals(4, opcoes.length());
        assertEquals("03", opcoes.getJSONObject(1).getString("valor"));
        assertEquals("14", opcoes.getJSONObject(2).getString("valor"));
        assertEquals("92", opcoes.getJSONObject(3).getString("valor"));
    }

    /**
     * Returns the parsed answer whatever the outcome, so tests can check success as well as
     * refusal.
     */
    private static JSONObject inserir(String numero, JSONObject suspensao) throws Exception {
        JSONObject processo = new JSONObject().put("tipoProcesso", "1").put("numeroProcesso", numero)
                .put("inicioValidade", 202301).put("materiaProcesso", "1");
        JSONArray suspensoes = new JSONArray();
        // A null suspensao sends an empty suspensoes array rather than leaving the key out.
        if (suspensao != null) {
            suspensoes.put(suspensao);
        }
        return new JSONObject(ServicoDeTeste.post("/processos",
                new JSONObject().put("processo", processo).put("suspensoes", suspensoes).toString(), token).body());
    }

    /**
     * Builds a fresh object on each call, so a test can override indicativoDeposito with put
     * without affecting other tests.
     */
    private static JSONObject suspensao(String indicativo) {
        return new JSONObject().put("codigoSuspensao", "1").put("indicativoSuspensao", indicativo)
                .put("dataDecisao", "2023-01-15T00:00:00").put("indicativoDeposito", "N");
    }

    private static JSONObject buscar(String id) throws Exception {
        // Answers that are not a JSON object make the constructor throw, which fails the test.
        return new JSONObject(ServicoDeTeste.get("/processos/" + id, token).body());
    }

    private static JSONObject primeiraMensagem(JSONObject resposta) {
        // Returns only index 0. It throws JSONException when the answer has no esMensagens or an
        // empty mensagens array.
        return resposta.getJSONObject("esMensagens").getJSONArray("mensagens").getJSONObject(0);
    }
}
