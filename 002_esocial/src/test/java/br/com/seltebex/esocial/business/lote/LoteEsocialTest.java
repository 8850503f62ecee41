/*
 * Tests run in Order 1 to 5 against one shared service and one administrator token, after
 * @BeforeAll registers the certificate configuration. Test 2 stores when its send began in
 * inicioDoEnvio, and test 3 uses that as the start of its S-1000 query window. Every wait goes
 * through ClienteDeLoteDeTeste.aguardar, which polls for at most 90 seconds and then yields null,
 * so a stalled step fails on its assertNotNull.
 */
package br.com.seltebex.esocial.business.lote;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assumptions.assumeTrue;

import br.com.seltebex.esocial.ServicoDeTeste;
import br.com.seltebex.esocial.business.configuracao.VersaoEnvioType;
import br.com.seltebex.esocial.business.lote.envio.GerenciadorDeFilaDeEnvioDeLotes;

import java.time.LocalDate;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;

/**
 * Pending events, lots, their sending through the eSocial web service stand-in and the query of
 * their results, and the scheduled identifier consultations, through the running service. The
 * service starts with the engine of the CONFIGURACAOSISTEMA row the updater writes (VERSAO_1); the
 * last test switches to VERSAO_2. Each test takes its own employer periods (2010).
 */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class LoteEsocialTest {

    /**
     * First page of 50, both for consultations with error and for scheduled ones; the tests read
     * execucaoDoDia, emExecucao, erroConfiguracao and consultasComErro from its answer.
     */
    private static final String LISTAGEM_CONSULTAS = "/consulta-agendada/listar-todas-consultas?numeroPaginaAtualComErro=1"
            + "&registrosPorPaginaComErro=50&numeroPaginaAtualAgendado=1&registrosPorPaginaAgendado=50";

    private static String token;
    /**
     * Milliseconds since the epoch, set by test 2; if test 3 runs without it, the value is 0 and
     * the window starts at -1000.
     */
    private static long inicioDoEnvio;

    @BeforeAll
    static void iniciar() throws Exception {
        ServicoDeTeste.iniciar();
        token = ServicoDeTeste.token(ServicoDeTeste.ID_USUARIO_ADMINISTRADOR);
        ClienteDeLoteDeTeste.configurarComCertificado(token);
    }

    @Test
    @Order(1)
    void empregadorGravadoViraEventoS1000Pendente() throws Exception {
        // 201001 is January 2010: inicio(201001) gives "Início: 01/2010", the text s1000Pendente
        // looks for.
        ClienteDeLoteDeTeste.salvarEmpregador(201001, token);

        assertTrue(ClienteDeLoteDeTeste.s1000Pendente(201001, token));
    }

    @Test
    @Order(2)
    void loteCriadoEEnviadoRecebeProtocoloEOReciboDoEvento() throws Exception {
        ClienteDeLoteDeTeste.salvarEmpregador(201004, token);
        // Taken before the lot is created, so the later consultation window covers the event's
        // send time.
        inicioDoEnvio = System.currentTimeMillis();

        assertEquals(200, ServicoDeTeste.post("/lotes", "{\"nomeEntidade\":\"EMPRESA TESTE\"}", token).statusCode());

        JSONObject item = ClienteDeLoteDeTeste.aguardarItemComRecibo(201004, token);
        assertNotNull(item, "no receipt came back");
        assertEquals("PROCESSADO_OK", item.getString("status"));
        // The lot description must carry the protocol the send returned, beginning "Protocolo:
        // 1.2.".
        assertTrue(item.getJSONObject("lote").getString("descricao").contains("Protocolo: 1.2."), item.toString());
        // Once it has a receipt, the period no longer counts as pending.
        assertFalse(ClienteDeLoteDeTeste.s1000Pendente(201004, token));
    }

    @Test
    @Order(3)
    void consultaDeIdentificadoresEncontraOEventoEnviado() throws Exception {
        assumeTrue(LocalDate.now().getDayOfMonth() >= 8, "the program holds consultations until day 8 of the month");
        // Today's run count, taken before scheduling, so the wait below can tell a fresh run from
        // earlier ones.
        int execucoesAntes = consultas().getInt("execucaoDoDia");

        // The window runs from a second before test 2 sent its lot to a minute from now, in
        // milliseconds.
        agendarConsultaS1000(inicioDoEnvio - 1000, System.currentTimeMillis() + 60000);

        // Found (201) with a receipt already stored: no download is scheduled and the consultation
        // leaves the queue; not found (406) would leave it with the error.
        JSONObject depois = ClienteDeLoteDeTeste.aguardar(() -> {
            JSONObject listagem = consultas();
            // Done only when a newer run has finished and no S-1000 consultation is still listed.
            return listagem.getInt("execucaoDoDia") > execucoesAntes && !listagem.getBoolean("emExecucao")
                    && !listagem.toString().contains("Evento=S-1000") ? listagem : null;
        });
        assertNotNull(depois, consultas().toString());
        assertTrue(depois.isNull("erroConfiguracao"), depois.toString());
    }

    @Test
    @Order(4)
    void consultaSemEventoQueConfiraFicaComOErro406() throws Exception {
        assumeTrue(LocalDate.now().getDayOfMonth() >= 8, "the program holds consultations until day 8 of the month");
        // An S-1005 key with an inscription number that no employer saved in these tests uses, so
        // the query has nothing to find.
        String chave = "tpInsc=1;nrInsc=99888777000166";
        ServicoDeTeste.put("/consulta-agendada", new JSONObject().put("tipoConsulta", "CONSULTAR_IDENTIFICADORES_EVENTOS_TABELA")
                .put("consultaAgendadaTabela", new JSONObject().put("tpEvt", "S_1005").put("chEvt", chave)).toString(), token);

        JSONObject comErro = ClienteDeLoteDeTeste.aguardar(() -> {
            JSONArray registros = consultas().getJSONObject("consultasComErro").getJSONArray("registros");
            for (int i = 0; i < registros.length(); i++) {
                // Matched on the end of parametrosConsulta, where the listing places the key.
                if (registros.getJSONObject(i).getString("parametrosConsulta").endsWith(chave)) {
                    return registros.getJSONObject(i);
                }
            }
            return null;
        });

        assertNotNull(comErro, consultas().toString());
        JSONObject consulta = new JSONObject(ServicoDeTeste.get("/consulta-agendada/" + comErro.getInt("idConsultaAgendada"), token).body());
        // The error stored on the consultation begins with the 406 status.
        assertTrue(consulta.getJSONObject("consultaAgendadaTabela").getString("erro").startsWith("406"), consulta.toString());
    }

    @Test
    @Order(5)
    void loteEnviadoPeloMotorDaVersao2() throws Exception {
        // As a service started with VERSAO_2: no shared send queue, a transmitter per client
        // (started by the lot creation), and short waits from the row.
        GerenciadorDeFilaDeEnvioDeLotes.parar();
        // Each wait is set to 1 s; gravarConfiguracaoDeEnvio clears the loaded copy, so the
        // service reads the new row.
        ClienteDeLoteDeTeste.gravarConfiguracaoDeEnvio(VersaoEnvioType.VERSAO_2, 1, 1, 1, 1);
        try {
            ClienteDeLoteDeTeste.salvarEmpregador(201007, token);

            ServicoDeTeste.post("/lotes", "{\"nomeEntidade\":\"EMPRESA TESTE\"}", token);

            JSONObject item = ClienteDeLoteDeTeste.aguardarItemComRecibo(201007, token);
            assertNotNull(item, "no receipt came back");
            assertTrue(item.getJSONObject("lote").getString("descricao").contains("Protocolo: 1.2."), item.toString());
        } finally {
            // Runs in finally: VERSAO_1 with waits 10, 5, 1, 5 and a restarted queue come back
            // even when the test fails, for other tests in the same run.
            ClienteDeLoteDeTeste.gravarConfiguracaoDeEnvio(VersaoEnvioType.VERSAO_1, 10, 5, 1, 5);
            GerenciadorDeFilaDeEnvioDeLotes.reiniciar();
        }
    }

    private static void agendarConsultaS1000(long dtIni, long dtFim) throws Exception {
        ServicoDeTeste.put("/consulta-agendada", new JSONObject().put("tipoConsulta", "CONSULTAR_IDENTIFICADORES_EVENTOS_TABELA")
                .put("consultaAgendadaTabela", new JSONObject().put("tpEvt", "S_1000").put("dtIni", dtIni).put("dtFim", dtFim))
                .toString(), token);
    }

    /**
     * Wraps checked exceptions so that it can be called inside the Supplier lambdas passed to
     * aguardar.
     */
    private static JSONObject consultas() {
        try {
            return new JSONObject(ServicoDeTeste.get(LISTAGEM_CONSULTAS, token).body());
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
