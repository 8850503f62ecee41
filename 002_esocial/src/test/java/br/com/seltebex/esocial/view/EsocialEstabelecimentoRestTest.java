/*
 * Drives the S-1005 establishment endpoint end to end, on the configuration and the employer from
 * 01/2023 that DadosBasicosDeTeste creates. Each test uses its own CNPJ and name, so records left
 * by one test never change another's result. inserir always posts a full establishment with CNPJ
 * type "1" and fixed CNAE, RAT, FAP and quota fields, and atualizar sends the object back by its
 * id. listar filters on validity 202305 and a name term. The tests cover insert, listing, update,
 * deletion, the validations for an invalid CNPJ, a period without an employer and a missing CNAE,
 * version closing and the inscription-type options.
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
 * /estabelecimentos (S-1005) through the running service, on a configuration and an employer from
 * 01/2023 made through their own endpoints. Each test takes its own valid CNPJ.
 */
class EsocialEstabelecimentoRestTest {

    private static String token;

    @BeforeAll
    static void iniciar() throws Exception {
        ServicoDeTeste.iniciar();
        token = ServicoDeTeste.token(ServicoDeTeste.ID_USUARIO_ADMINISTRADOR);
        DadosBasicosDeTeste.configuracaoEEmpregador(token);
    }

    @Test
    void inserirGravaOEstabelecimento() throws Exception {
        JSONObject resposta = inserir("11222333001153", "Inserido", 202301);

        assertEquals("SUCESSO", primeiraMensagem(resposta).getString("tipo"));
        String id = resposta.getJSONObject("estabelecimento").getString("id");
        JSONObject buscado = new JSONObject(ServicoDeTeste.get("/estabelecimentos/" + id, token).body()).getJSONObject("estabelecimento");
        assertEquals("Inserido", buscado.getString("nome"));
        // The FAP sent as the string "1.0000" must come back as the same four-decimal string.
        assertEquals("1.0000", buscado.getString("fap"));
    }

    @Test
    void listarDevolveOsVigentesNaData() throws Exception {
        inserir("11222333001234", "Listado", 202301);

        // The validity filter is 202305. An establishment starting at 202301 with no end is valid
        // then, so it is listed.
        JSONArray registros = listar("Listado");

        // Exactly one record is expected, because the name "Listado" is used only by this test.
        assertEquals(1, registros.length());
        assertEquals("CNPJ", registros.getJSONObject(0).getString("tipoInscricao"));
        assertEquals("11222333001234", registros.getJSONObject(0).getString("numeroInscricao"));
    }

    @Test
    void atualizarGravaOsNovosValores() throws Exception {
        JSONObject estabelecimento = inserir("11222333001315", "Antes", 202301).getJSONObject("estabelecimento");
        estabelecimento.put("nome", "Depois");

        JSONObject resposta = atualizar(estabelecimento);

        assertEquals("SUCESSO", primeiraMensagem(resposta).getString("tipo"));
        JSONObject buscado = new JSONObject(ServicoDeTeste.get("/estabelecimentos/" + estabelecimento.getString("id"), token).body());
        assertEquals("Depois", buscado.getJSONObject("estabelecimento").getString("nome"));
    }

    @Test
    void excluirTiraOEstabelecimento() throws Exception {
        String id = inserir("11222333001404", "Excluido", 202301).getJSONObject("estabelecimento").getString("id");

        JSONObject resposta = new JSONObject(ServicoDeTeste.delete("/estabelecimentos/" + id, token).body());

        assertEquals("SUCESSO", resposta.getJSONArray("mensagens").getJSONObject(0).getString("tipo"));
        JSONObject buscado = new JSONObject(ServicoDeTeste.get("/estabelecimentos/" + id, token).body());
        assertEquals("Estabelecimento não encontrado.", primeiraMensagem(buscado).getString("mensagem"));
    }

    @Test
    void cnpjInvalidoNaoEhGravado() throws Exception {
        // This CNPJ is expected to fail validation and produce exactly one message.
        JSONObject resposta = inserir("11222333001400", "CnpjInvalido", 202301);

        JSONArray mensagens = resposta.getJSONObject("esMensagens").getJSONArray("mensagens");
        assertEquals(1, mensagens.length());
        assertEquals("CNPJ informado é inválido", mensagens.getJSONObject(0).getString("mensagem"));
        // Searching by this test's unique name confirms that nothing was stored.
        assertEquals(0, listar("CnpjInvalido").length());
    }

    @Test
    void periodoSemEmpregadorEhRecusadoAoInserirEAoAtualizar() throws Exception {
        JSONObject estabelecimento = inserir("11222333001587", "ForaDoPeriodo", 202301).getJSONObject("estabelecimento");
        // 199001 lies before every employer period these tests create, so updating the start to it
        // must be refused.
        estabelecimento.put("inicioValidade", 199001);

        JSONObject atualizado = atualizar(estabelecimento);
        // A second CNPJ is used because the first one is already stored from 202301.
        JSONObject inserido = inserir("11222333001668", "ForaDoPeriodo2", 199001);

        assertEquals("Sem cadastro de empregador no período selecionado", primeiraMensagem(atualizado).getString("mensagem"));
        assertEquals("Sem cadastro de empregador no período selecionado", primeiraMensagem(inserido).getString("mensagem"));
    }

    @Test
    void atualizarSemCnaeNaoGrava() throws Exception {
        JSONObject estabelecimento = inserir("11222333001749", "ComCnae", 202301).getJSONObject("estabelecimento");
        // The key is spelled "cnaePrepoderante", as the service sends and reads it. Removing it
        // must block the update, and the stored value "6201501" must stay unchanged.
        estabelecimento.remove("cnaePrepoderante");

        JSONObject resposta = atualizar(estabelecimento);

        assertEquals("CNAE deve ser preenchido.", primeiraMensagem(resposta).getString("mensagem"));
        JSONObject buscado = new JSONObject(ServicoDeTeste.get("/estabelecimentos/" + estabelecimento.getString("id"), token).body());
        assertEquals("6201501", buscado.getJSONObject("estabelecimento").getString("cnaePrepoderante"));
    }

    @Test
    void novaVersaoEncerraSoAVersaoAnteriorDaMesmaInscricao() throws Exception {
        // Worked case: this CNPJ starts at 202301 and another CNPJ at 202303. A new version of the
        // first CNPJ from 202306 must close only the first, at 202305, and leave the other CNPJ
        // with no end.
        String primeira = inserir("11222333001900", "Versionado", 202301).getJSONObject("estabelecimento").getString("id");
        String outro = inserir("11222333002044", "Vizinho", 202303).getJSONObject("estabelecimento").getString("id");

        inserir("11222333001900", "Versionado", 202306);

        JSONObject buscada = new JSONObject(ServicoDeTeste.get("/estabelecimentos/" + primeira, token).body());
        JSONObject vizinho = new JSONObject(ServicoDeTeste.get("/estabelecimentos/" + outro, token).body());
        assertEquals(202305, buscada.getJSONObject("estabelecimento").getInt("fimValidade"));
        assertTrue(vizinho.getJSONObject("estabelecimento").isNull("fimValidade"));
    }

    @Test
    void opcoesDeTipoDeInscricaoSaoCnpjCaepfECno() throws Exception {
        // This endpoint returns a bare JSON array, not an object. Three options are expected, with
        // values "1", "3" and "4", in that order.
        JSONArray opcoes = new JSONArray(ServicoDeTeste.get("/estabelecimentos/opcoes-tipo-inscricao", token).body());

        assertEquals(3, opcoes.length());
        assertEquals("1", opcoes.getJSONObject(0).getString("valor"));
        assertEquals("3", opcoes.getJSONObject(1).getString("valor"));
        assertEquals("4", opcoes.getJSONObject(2).getString("valor"));
    }

    /**
     * Returns the parsed body without checking the status code, so both successes and validation
     * messages reach the caller.
     */
    private static JSONObject inserir(String cnpj, String nome, int inicioValidade) throws Exception {
        JSONObject estabelecimento = new JSONObject().put("tipoInscricao", "1").put("numeroInscricao", cnpj).put("nome", nome)
                .put("inicioValidade", inicioValidade).put("cnaePrepoderante", "6201501").put("aliquotaRat", 1)
                .put("fap", "1.0000").put("contratoAprendiz", "0").put("contratoPcd", "0");
        return new JSONObject(ServicoDeTeste.post("/estabelecimentos",
                new JSONObject().put("estabelecimento", estabelecimento).toString(), token).body());
    }

    /**
     * Requires the object to hold "id", as one read from an earlier insert does.
     */
    private static JSONObject atualizar(JSONObject estabelecimento) throws Exception {
        return new JSONObject(ServicoDeTeste.put("/estabelecimentos/" + estabelecimento.getString("id"),
                new JSONObject().put("estabelecimento", estabelecimento).toString(), token).body());
    }

    private static JSONArray listar(String busca) throws Exception {
        // The search term is appended without URL encoding; the tests only pass plain letters and
        // digits.
        return new JSONObject(ServicoDeTeste.get("/estabelecimentos?numeroPaginaAtual=1&registrosPorPagina=10&inicioValidade=202305&busca="
                + busca, token).body()).getJSONObject("paginaEstabelecimentos").getJSONArray("registros");
    }

    private static JSONObject primeiraMensagem(JSONObject resposta) {
        return resposta.getJSONObject("esMensagens").getJSONArray("mensagens").getJSONObject(0);
    }
}
