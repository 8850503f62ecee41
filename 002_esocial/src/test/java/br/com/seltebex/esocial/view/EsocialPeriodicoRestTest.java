/*
 * Reads the periodic-event endpoints with the administrator token. No remuneration exists, so the
 * listing and the detail come back empty. The establishment options reflect an establishment
 * posted in the last test.
 */
package br.com.seltebex.esocial.view;

import static org.junit.jupiter.api.Assertions.assertEquals;

import br.com.seltebex.esocial.ServicoDeTeste;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * /periodicos through the running service. No remuneration can be made through the REST service
 * here, so the listing and the detail answer as for a client without periodic events.
 */
class EsocialPeriodicoRestTest {

    private static String token;

    @BeforeAll
    static void iniciar() throws Exception {
        ServicoDeTeste.iniciar();
        token = ServicoDeTeste.token(ServicoDeTeste.ID_USUARIO_ADMINISTRADOR);
    }

    /**
     * The listing finds nothing but must echo back the periodo and tipoEvento filters it was
     * given.
     */
    @Test
    void listarDevolveUmaPaginaComOsFiltrosRecebidos() throws Exception {
        JSONObject resposta = new JSONObject(ServicoDeTeste.get("/periodicos?numeroPaginaAtual=1&registrosPorPagina=10"
                + "&cpf=12345678909&periodo=202305&tipoEvento=S_1200&nrEstabelecimento=11222333000181", token).body());

        assertEquals(0, resposta.getJSONObject("pagina").getInt("quantidadeTotal"));
        assertEquals(202305, resposta.getInt("periodo"));
        assertEquals("S_1200", resposta.getString("tipoEvento"));
    }

    /**
     * Even with nothing to show, the detail holds one group, and that group is empty.
     */
    @Test
    void detalheSemRemuneracoesTemSoOGrupoDePagamentosVazio() throws Exception {
        JSONObject resposta = new JSONObject(ServicoDeTeste.get("/periodicos/detalhe?periodo=202305&cpf=12345678909", token).body());

        JSONArray grupos = resposta.getJSONArray("periodicosDetalhados");
        assertEquals(1, grupos.length());
        assertEquals(0, grupos.getJSONArray(0).length());
    }

    /**
     * The configuration and employer are created only in this test. An establishment named FILIAL
     * PERIODICO is then posted, and its inscription must appear among the options with that name
     * as texto.
     */
    @Test
    void opcoesDeEstabelecimentoTrazemInscricaoENome() throws Exception {
        DadosBasicosDeTeste.configuracaoEEmpregador(token);
        ServicoDeTeste.post("/estabelecimentos", "{\"estabelecimento\":{\"tipoInscricao\":\"1\",\"numeroInscricao\":\"11444777000161\","
                + "\"nome\":\"FILIAL PERIODICO\",\"inicioValidade\":202301,\"cnaePrepoderante\":\"4711302\",\"aliquotaRat\":1,"
                + "\"fap\":\"1.0000\",\"contratoAprendiz\":\"0\",\"contratoPcd\":\"0\"}}", token);

        JSONArray opcoes = new JSONArray(ServicoDeTeste.get("/periodicos/opcoes-estabelecimento", token).body());

        // The last option with the inscription wins. If no option has it, nome stays null and the
        // assertion fails.
        String nome = null;
        for (int i = 0; i < opcoes.length(); i++) {
            if ("11444777000161".equals(opcoes.getJSONObject(i).getString("valor"))) {
                nome = opcoes.getJSONObject(i).getString("texto");
            }
        }
        assertEquals("FILIAL PERIODICO", nome);
    }
}
