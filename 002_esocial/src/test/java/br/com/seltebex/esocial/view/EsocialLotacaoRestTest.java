/*
 * Exercises the lotação CRUD endpoints with the administrator token, on a configuration and
 * employer made in iniciar. Each test inserts through inserir with its own code and its own
 * third-party code. This matters because two lotações with the same FPAS and third-party code in
 * the same validity get a warning instead of a success, as
 * mesmoFpasETerceirosNaMesmaVigenciaRecebeAviso shows. Answers are read through primeiraMensagem,
 * which takes the first message of esMensagens.
 */
package br.com.seltebex.esocial.view;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import br.com.seltebex.esocial.ServicoDeTeste;

import java.net.http.HttpResponse;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * /lotacoes through the running service, on a configuration and an employer made through their
 * own endpoints.
 */
class EsocialLotacaoRestTest {

    private static String token;

    @BeforeAll
    static void iniciar() throws Exception {
        ServicoDeTeste.iniciar();
        token = ServicoDeTeste.token(ServicoDeTeste.ID_USUARIO_ADMINISTRADOR);
        DadosBasicosDeTeste.configuracaoEEmpregador(token);
    }

    /**
     * The id returned in the insert answer must fetch the same lotação back.
     */
    @Test
    void inserirGravaALotacaoEDevolveSeuId() throws Exception {
        JSONObject resposta = inserir("INS01", "0001");

        assertEquals("SUCESSO", primeiraMensagem(resposta).getString("tipo"));
        String id = resposta.getJSONObject("lotacao").getString("id");
        JSONObject buscada = new JSONObject(ServicoDeTeste.get("/lotacoes/" + id, token).body());
        assertEquals("INS01", buscada.getJSONObject("lotacao").getString("codigoLotacao"));
    }

    /**
     * LIS01 starts in 202301 with no end date. A listing at 202305 filtered by its code must find
     * exactly that lotação, with tipoInscricao "1" shown as CNPJ.
     */
    @Test
    void listarDevolveAsLotacoesVigentesNaData() throws Exception {
        inserir("LIS01", "0002");

        JSONObject resposta = new JSONObject(ServicoDeTeste.get(
                "/lotacoes?numeroPaginaAtual=1&registrosPorPagina=10&inicioValidade=202305&busca=LIS01", token).body());

        JSONArray registros = resposta.getJSONObject("paginaLotacoes").getJSONArray("registros");
        assertEquals(1, registros.length());
        assertEquals("LIS01", registros.getJSONObject(0).getString("codigoLotacao"));
        assertEquals("CNPJ", registros.getJSONObject(0).getString("tipoInscricao"));
    }

    /**
     * The object from the insert answer is sent back whole, with only fpas changed to 515, and
     * then fetched again to see the new value.
     */
    @Test
    void atualizarGravaOsNovosValores() throws Exception {
        JSONObject lotacao = inserir("ATU01", "0003").getJSONObject("lotacao");
        lotacao.put("fpas", "515");

        HttpResponse<String> resposta = ServicoDeTeste.put("/lotacoes/" + lotacao.getString("id"),
                new JSONObject().put("lotacao", lotacao).toString(), token);

        assertEquals("SUCESSO", primeiraMensagem(new JSONObject(resposta.body())).getString("tipo"));
        JSONObject buscada = new JSONObject(ServicoDeTeste.get("/lotacoes/" + lotacao.getString("id"), token).body());
        assertEquals("515", buscada.getJSONObject("lotacao").getString("fpas"));
    }

    /**
     * The delete answer has mensagens at its top level, while the other answers nest them in
     * esMensagens. After the delete, fetching the id returns the not-found message.
     */
    @Test
    void excluirTiraALotacao() throws Exception {
        String id = inserir("EXC01", "0004").getJSONObject("lotacao").getString("id");

        JSONObject resposta = new JSONObject(ServicoDeTeste.delete("/lotacoes/" + id, token).body());

        assertEquals("SUCESSO", resposta.getJSONArray("mensagens").getJSONObject(0).getString("tipo"));
        JSONObject buscada = new JSONObject(ServicoDeTeste.get("/lotacoes/" + id, token).body());
        assertEquals("Lotação tributária não encontrada.", primeiraMensagem(buscada).getString("mensagem"));
    }

    /**
     * JAN01 starts in 202301, and a second period of it is posted starting in 202401. Updating the
     * January period closes the earlier one at 202312, the month before. Deleting the January
     * period must reopen the earlier one, so a listing at 202405 finds one JAN01 again.
     */
    @Test
    void atualizarPeriodoDeJaneiroFechaOAnteriorEmDezembroEExcluirOReabre() throws Exception {
        JSONObject lotacao = inserir("JAN01", "0006").getJSONObject("lotacao");
        String anterior = lotacao.getString("id");
        // org.json put returns the same JSONObject, so lotacao itself is changed here before it is
        // posted as the new period.
        JSONObject janeiro = new JSONObject(ServicoDeTeste.post("/lotacoes", new JSONObject().put("lotacao",
                lotacao.put("inicioValidade", 202401).put("codigoTerceiros", "0007")).toString(), token).body()).getJSONObject("lotacao");

        ServicoDeTeste.put("/lotacoes/" + janeiro.getString("id"), new JSONObject().put("lotacao", janeiro).toString(), token);

        JSONObject buscada = new JSONObject(ServicoDeTeste.get("/lotacoes/" + anterior, token).body());
        assertEquals(202312, buscada.getJSONObject("lotacao").getInt("fimValidade"));
        ServicoDeTeste.delete("/lotacoes/" + janeiro.getString("id"), token);
        JSONObject lista = new JSONObject(ServicoDeTeste.get(
                "/lotacoes?numeroPaginaAtual=1&registrosPorPagina=10&inicioValidade=202405&busca=JAN01", token).body());
        assertEquals(1, lista.getJSONObject("paginaLotacoes").getJSONArray("registros").length());
    }

    /**
     * DUP01 and DUP02 share FPAS 507, third-party code 0005 and a start of 202301, so the second
     * insert gets AVISO.
     */
    @Test
    void mesmoFpasETerceirosNaMesmaVigenciaRecebeAviso() throws Exception {
        inserir("DUP01", "0005");

        JSONObject mensagem = primeiraMensagem(inserir("DUP02", "0005"));

        assertEquals("AVISO", mensagem.getString("tipo"));
        assertEquals("Já existe uma lotação tributária na vigência informada", mensagem.getString("mensagem"));
    }

    /**
     * Only codigoLotacao is sent, and each missing required field must get its own message.
     */
    @Test
    void formularioIncompletoRecebeOsErrosDosCamposObrigatorios() throws Exception {
        HttpResponse<String> resposta = ServicoDeTeste.post("/lotacoes", "{\"lotacao\":{\"codigoLotacao\":\"INC01\"}}", token);

        String mensagens = new JSONObject(resposta.body()).getJSONObject("esMensagens").toString();
        assertTrue(mensagens.contains("A data de início deve ser preenchida."), mensagens);
        assertTrue(mensagens.contains("Tipo da lotação deve ser preenchido."), mensagens);
        assertTrue(mensagens.contains("FPAS deve ser preenchido."), mensagens);
        assertTrue(mensagens.contains("Código de terceiros deve ser preenchido."), mensagens);
    }

    /**
     * The read-only user gets 403 when inserting and 200 on a read endpoint.
     */
    @Test
    void usuarioSoDeLeituraNaoInsereMasLista() throws Exception {
        String leitura = ServicoDeTeste.token(ServicoDeTeste.ID_USUARIO_CONSULTA);

        assertEquals(403, ServicoDeTeste.post("/lotacoes", "{\"lotacao\":{\"codigoLotacao\":\"LEI01\"}}", leitura).statusCode());
        assertEquals(200, ServicoDeTeste.get("/lotacoes/opcoes-tipo-inscricao", leitura).statusCode());
    }

    /**
     * There must be exactly three options, with the values 1, 3 and 4 in this order.
     */
    @Test
    void opcoesDeTipoDeInscricaoSaoCnpjCaepfECno() throws Exception {
        JSONArray opcoes = new JSONArray(ServicoDeTeste.get("/lotacoes/opcoes-tipo-inscricao", token).body());

        assertEquals(3, opcoes.length());
        assertEquals("1", opcoes.getJSONObject(0).getString("valor"));
        assertEquals("3", opcoes.getJSONObject(1).getString("valor"));
        assertEquals("4", opcoes.getJSONObject(2).getString("valor"));
    }

    /**
     * Every insert starts in 202301 with type 01, a CNPJ inscription of the test employer and FPAS
     * 507; only the code and the third-party code vary.
     */
    private static JSONObject inserir(String codigo, String codigoTerceiros) throws Exception {
        String lotacao = new JSONObject().put("codigoLotacao", codigo).put("inicioValidade", 202301).put("tipoLotacao", "01")
                .put("tipoInscricao", "1").put("numeroInscricao", DadosBasicosDeTeste.CNPJ).put("fpas", "507")
                .put("codigoTerceiros", codigoTerceiros).toString();
        return new JSONObject(ServicoDeTeste.post("/lotacoes", "{\"lotacao\":" + lotacao + "}", token).body());
    }

    /**
     * Throws if esMensagens is missing or its mensagens list is empty, which fails the calling
     * test.
     */
    private static JSONObject primeiraMensagem(JSONObject formulario) {
        return formulario.getJSONObject("esMensagens").getJSONArray("mensagens").getJSONObject(0);
    }
}
