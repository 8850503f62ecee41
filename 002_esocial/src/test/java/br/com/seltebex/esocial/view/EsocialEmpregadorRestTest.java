/*
 * Drives the S-1000 employer endpoint end to end on the CNPJ configuration that
 * DadosBasicosDeTeste sets up. Each test inserts periods in its own year (2015 to 2021), so no
 * test trips the "start already in use" check of another, whatever the run order. Requests send
 * the start as a yyyyMM integer, while the listing shows it as "MM/yyyy". registroNoPeriodo
 * bridges the two by scanning the listing for the formatted text, and idNoPeriodo takes the record
 * id from it for lookups, updates and deletions.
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
 * /empregador (S-1000) through the running service, on a CNPJ configuration. Each test takes its
 * own validity periods, all before the 01/2023 employer of DadosBasicosDeTeste.
 */
class EsocialEmpregadorRestTest {

    private static String token;

    @BeforeAll
    static void iniciar() throws Exception {
        ServicoDeTeste.iniciar();
        token = ServicoDeTeste.token(ServicoDeTeste.ID_USUARIO_ADMINISTRADOR);
        // Creates the configuration and the employer from 01/2023 through their own endpoints. The
        // years used below all lie before that employer.
        DadosBasicosDeTeste.configuracaoEEmpregador(token);
    }

    @Test
    void inserirGravaOEmpregadorNoPeriodo() throws Exception {
        JSONObject resposta = inserir(201501, "99");

        assertEquals("SUCESSO", primeiraMensagem(resposta).getString("tipo"));
        // Inserting 201501 is expected to appear in the listing as "01/2015", which is how
        // idNoPeriodo finds it.
        JSONObject buscado = new JSONObject(ServicoDeTeste.get("/empregador/" + idNoPeriodo("01/2015"), token).body());
        assertEquals("99", buscado.getJSONObject("empregador").getString("classTrib"));
        assertEquals(201501, buscado.getJSONObject("empregador").getInt("iniValid"));
    }

    @Test
    void novoPeriodoEncerraOAnteriorNoMesAnterior() throws Exception {
        inserir(201601, "99");

        inserir(201606, "99");

        // Worked case: a 201601 period followed by a 201606 one closes the first at "05/2016", the
        // month before the new start.
        assertEquals("05/2016", registroNoPeriodo("01/2016").getString("fimVigencia"));
    }

    @Test
    void atualizarGravaOsNovosValores() throws Exception {
        inserir(201701, "99");
        JSONObject empregador = new JSONObject(ServicoDeTeste.get("/empregador/" + idNoPeriodo("01/2017"), token).body())
                .getJSONObject("empregador");
        // Only one field changes; the whole object read from the service is sent back with the
        // PUT.
        empregador.put("indDesFolha", "EMPRESA_ENQUADRADA");

        JSONObject resposta = new JSONObject(ServicoDeTeste.put("/empregador", new JSONObject().put("empregador", empregador).toString(), token).body());

        assertEquals("SUCESSO", primeiraMensagem(resposta).getString("tipo"));
        assertEquals("EMPRESA_ENQUADRADA", registroNoPeriodo("01/2017").getString("indDesFolha"));
    }

    @Test
    void excluirTiraOEmpregador() throws Exception {
        inserir(201801, "99");
        // The id is taken before deletion, because afterwards the listing no longer holds the
        // record.
        long id = idNoPeriodo("01/2018");

        JSONObject resposta = new JSONObject(ServicoDeTeste.delete("/empregador/" + id, token).body());

        assertEquals("Empregador excluido", resposta.getJSONArray("mensagens").getJSONObject(0).getString("mensagem"));
        JSONObject buscado = new JSONObject(ServicoDeTeste.get("/empregador/" + id, token).body());
        // A lookup of a deleted id answers with a message, not with an HTTP error.
        assertEquals("Dados do empregador não encontrado", primeiraMensagem(buscado).getString("mensagem"));
    }

    @Test
    void inicioJaUsadoEhRecusado() throws Exception {
        inserir(201901, "99");

        // Repeating the same start month 201901 must be refused with the in-use message.
        JSONObject resposta = inserir(201901, "99");

        assertEquals("Início vigência já está em uso em outra vigência", primeiraMensagem(resposta).getString("mensagem"));
    }

    @Test
    void classificacaoDePessoaFisicaEhRecusadaParaCnpj() throws Exception {
        // "21" is refused on this CNPJ configuration, with a message naming legal persons, while
        // "99" is accepted in every other test.
        JSONObject resposta = inserir(202001, "21");

        assertEquals("Classificação tributária não permitida para pessoa jurídica.", primeiraMensagem(resposta).getString("mensagem"));
    }

    @Test
    void usuarioSoDeLeituraNaoInsere() throws Exception {
        // A token for the consultation user must get 403 on a write, yet 200 on the read-only
        // options endpoint.
        String tokenLeitura = ServicoDeTeste.token(ServicoDeTeste.ID_USUARIO_CONSULTA);

        assertEquals(403, ServicoDeTeste.post("/empregador", corpo(202101, "99"), tokenLeitura).statusCode());
        assertEquals(200, ServicoDeTeste.get("/empregador/opcao-classificacao-tributaria", tokenLeitura).statusCode());
    }

    @Test
    void opcoesDeClassificacaoTributariaTrazemPessoaJuridicaEmGeral() throws Exception {
        String opcoes = ServicoDeTeste.get("/empregador/opcao-classificacao-tributaria", token).body();

        assertTrue(opcoes.contains("\"valor\":\"99\""), opcoes);
    }

    /**
     * Returns the parsed body without checking the status code.
     */
    private static JSONObject inserir(int iniValid, String classTrib) throws Exception {
        return new JSONObject(ServicoDeTeste.post("/empregador", corpo(iniValid, classTrib), token).body());
    }

    /**
     * Only iniValid and classTrib vary between calls; the four indicator fields always carry the
     * same enum names.
     */
    private static String corpo(int iniValid, String classTrib) {
        return new JSONObject().put("empregador", new JSONObject().put("iniValid", iniValid).put("classTrib", classTrib)
                .put("indCoop", "NAO_EH_COOPERATIVA").put("indConstr", "NAO_CONSTRUTORA")
                .put("indDesFolha", "NAO_ALICAVEL").put("indOptRegEletron", "NAO_OPTOU")).toString();
    }

    private static long idNoPeriodo(String inicioVigencia) throws Exception {
        return registroNoPeriodo(inicioVigencia).getLong("idEmpregador");
    }

    private static JSONObject registroNoPeriodo(String inicioVigencia) throws Exception {
        // Reads up to 100 records from the first page. If none has the requested start, the test
        // fails with an AssertionError that prints every record read.
        JSONArray registros = new JSONObject(ServicoDeTeste.get("/empregador?numeroPaginaAtual=1&registrosPorPagina=100", token).body())
                .getJSONObject("pagina").getJSONArray("registros");
        for (int i = 0; i < registros.length(); i++) {
            if (inicioVigencia.equals(registros.getJSONObject(i).getString("inicioVigencia"))) {
                return registros.getJSONObject(i);
            }
        }
        throw new AssertionError("Sem empregador com início " + inicioVigencia + ": " + registros);
    }

    private static JSONObject primeiraMensagem(JSONObject resposta) {
        return resposta.getJSONObject("esMensagens").getJSONArray("mensagens").getJSONObject(0);
    }
}
