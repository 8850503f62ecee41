package br.com.seltebex.esocial.view;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assumptions.assumeTrue;

import br.com.seltebex.esocial.ServicoDeTeste;
import br.com.seltebex.esocial.model.trabalhador.TrabalhadorModel;

import java.math.BigInteger;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalDate;
import java.util.Base64;
import java.util.Random;
import java.util.function.Supplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * /consulta-agendada through the running service: each scheduled consultation is run by the
 * client's queue against the eSocial web service stand-in, on the S-1000 and S-2200 events this
 * class sends through a lot. The program holds consultations until day 8 of the month. No periodic
 * employer event (S-1299, S-1298) can be made here - only the integration makes them, and its
 * licence check refuses - so the employer consultation is tested on its not-found answer. Other
 * classes of the run leave S-1000 and S-2200 items with receipts too (imported ones the web service
 * never received among them), so the items are picked by this class's employer period and worker.
 */
class EsocialConsultaAgendadaRestTest {

    /**
     * This class's own employer period (yyyymm), used by no other class; not before 07/2021, the first
     * phase the S-1000 is sent from, so that the downloaded event goes back to this same period.
     */
    private static final int INI_VALID = 202108;
    private static final String LISTAGEM = "/consulta-agendada/listar-todas-consultas?numeroPaginaAtualComErro=1"
            + "&registrosPorPaginaComErro=50&numeroPaginaAtualAgendado=1&registrosPorPaginaAgendado=50";

    private static String token;
    private static String cpf;
    private static long inicioDoEnvio;
    private static long fimDoEnvio;
    private static JSONObject itemS1000;
    private static String idEventoS1000;

    @BeforeAll
    static void iniciar() throws Exception {
        ServicoDeTeste.iniciar();
        token = ServicoDeTeste.token(ServicoDeTeste.ID_USUARIO_ADMINISTRADOR);
        DadosBasicosDeTeste.configuracaoEEmpregador(token);
        configurarCertificado();
        cpf = cpfAleatorio();
        ServicoDeTeste.post("/empregador", "{\"empregador\":{\"classTrib\":\"99\",\"iniValid\":" + INI_VALID
                + ",\"indCoop\":\"NAO_EH_COOPERATIVA\",\"indConstr\":\"NAO_CONSTRUTORA\",\"indDesFolha\":\"NAO_ALICAVEL\","
                + "\"indOptRegEletron\":\"NAO_OPTOU\"}}", token);
        String inicio = String.format("Início: %02d/%d", INI_VALID % 100, INI_VALID / 100);
        String cpfComMascara = cpf.replaceAll("(\\d{3})(\\d{3})(\\d{3})(\\d{2})", "$1.$2.$3-$4");
        // The worker's records as the payroll integration stores them (the integration itself is
        // refused by the licence check); the rectified initial registration is a pending S-2200.
        BigInteger idContrato = RegistrosDeTrabalhadorTeste.gravar(conexao -> {
            TrabalhadorModel trabalhador = RegistrosDeTrabalhadorTeste.trabalhador(conexao, cpf, "GABRIEL CONSULTA",
                    RegistrosDeTrabalhadorTeste.COMPETENCIA, RegistrosDeTrabalhadorTeste.SEM_FIM, null);
            return RegistrosDeTrabalhadorTeste.contratoComVinculo(conexao, trabalhador, "C20A", RegistrosDeTrabalhadorTeste.COMPETENCIA,
                    RegistrosDeTrabalhadorTeste.SEM_FIM, null).getIdContratoTrabalhadorComVinculo();
        });
        JSONObject cadastroInicial = new JSONObject(ServicoDeTeste.get("/cadastroInicialTrabalhadorComVinculo/" + idContrato, token).body());
        cadastroInicial.getJSONObject("cadastroInicialTrabalhadorComVinculo").getJSONObject("trabalhador").put("nmTrab", "GABRIEL CONSULTA SILVA");
        ServicoDeTeste.put("/cadastroInicialTrabalhadorComVinculo/" + idContrato, cadastroInicial.toString(), token);

        inicioDoEnvio = System.currentTimeMillis();
        ServicoDeTeste.post("/lotes", "{\"nomeEntidade\":\"EMPRESA TESTE\"}", token);
        itemS1000 = aguardar(() -> itemComRecibo("S_1000", inicio));
        assertNotNull(itemS1000, "the S-1000 got no receipt");
        if (itemComRecibo("S_2200", cpfComMascara) == null) {
            ServicoDeTeste.post("/lotes", "{\"nomeEntidade\":\"EMPRESA TESTE\"}", token);
        }
        assertNotNull(aguardar(() -> itemComRecibo("S_2200", cpfComMascara)), "the S-2200 got no receipt");
        fimDoEnvio = System.currentTimeMillis();
        Matcher id = Pattern.compile("Id=\"(ID\\d{34})\"").matcher(ServicoDeTeste.get("/lotes/itens/" + itemS1000.getString("id")
                + "/xml", token).body());
        assertTrue(id.find());
        idEventoS1000 = id.group(1);
    }

    @BeforeEach
    void diaDeConsulta() {
        assumeTrue(LocalDate.now().getDayOfMonth() >= 8, "the program holds consultations until day 8 of the month");
    }

    @Test
    void downloadPorIdImportaOEventoComOSeuRecibo() throws Exception {
        int itensAntes = itensComRecibo(recibo());

        JSONObject consulta = agendarEAguardar("CONSULTAR_DOWNLOAD_POR_ID_EVENTO", "downloadAgendadoIdEvento",
                new JSONObject().put("idEvento", idEventoS1000), idEventoS1000);

        assertTrue(consulta.isNull("erroConfiguracao"), consulta.toString());
        assertEquals(itensAntes + 1, itensComRecibo(recibo()));
    }

    @Test
    void downloadPorReciboImportaOEvento() throws Exception {
        int itensAntes = itensComRecibo(recibo());

        JSONObject consulta = agendarEAguardar("CONSULTAR_DOWNLOAD_POR_NUMERO_RECIBO", "downloadAgendadoNumeroRecibo",
                new JSONObject().put("numeroRecibo", recibo()), recibo());

        assertTrue(consulta.isNull("erroConfiguracao"), consulta.toString());
        assertEquals(itensAntes + 1, itensComRecibo(recibo()));
    }

    @Test
    void consultaDoTrabalhadorEncontraOEventoEnviado() throws Exception {
        // Found (201) with the receipt already stored: the consultation leaves the queue and
        // schedules no download; not found (406) would keep it with the error.
        String cpfComMascara = cpf.replaceAll("(\\d{3})(\\d{3})(\\d{3})(\\d{2})", "$1.$2.$3-$4");

        JSONObject consulta = agendarEAguardar("CONSULTAR_IDENTIFICADORES_EVENTOS_TRABALHADOR", "consultaAgendadaTrabalhador",
                new JSONObject().put("cpfTrab", cpf).put("dtIni", inicioDoEnvio - 1000).put("dtFim", fimDoEnvio), cpfComMascara);

        assertNull(registroCom(consulta.getJSONObject("consultasComErro"), cpfComMascara), consulta.toString());
        assertEquals(0, consulta.getJSONObject("consultasAgendadas").getInt("quantidadeTotal"), consulta.toString());
    }

    @Test
    void consultaDoEmpregadorSemEventoPeriodicoFicaComOErro406() throws Exception {
        int periodo = Integer.parseInt(LocalDate.now().minusMonths(1).toString().substring(0, 7).replace("-", ""));

        agendarEAguardar("CONSULTAR_IDENTIFICADORES_EVENTOS_EMPREGADOR", "consultaAgendadaEmpregador",
                new JSONObject().put("tpEvt", "S_1299").put("perApur", periodo), "perApur=" + periodo);

        JSONObject comErro = registroCom(consultas().getJSONObject("consultasComErro"), "perApur=" + periodo);
        assertNotNull(comErro, consultas().toString());
        JSONObject consulta = new JSONObject(ServicoDeTeste.get("/consulta-agendada/" + comErro.getInt("idConsultaAgendada"), token).body());
        assertTrue(consulta.getJSONObject("consultaAgendadaEmpregador").getString("erro").startsWith("406"), consulta.toString());
    }

    /**
     * Schedules one consultation and waits until the queue has run it (it left the scheduled list
     * and the queue stopped); answers the listing then.
     */
    private static JSONObject agendarEAguardar(String tipo, String grupo, JSONObject dados, String parametro) throws Exception {
        int execucoesAntes = consultas().getInt("execucaoDoDia");
        // Other classes of the run share the client's limit; past it the queue waits for midnight.
        assumeTrue(execucoesAntes < 10, "the program's limit of 10 consultations a day was reached");
        JSONObject resposta = new JSONObject(ServicoDeTeste.put("/consulta-agendada", new JSONObject().put("tipoConsulta", tipo)
                .put(grupo, dados).toString(), token).body());
        assertEquals("SUCESSO", resposta.getJSONObject("esMensagens").getJSONArray("mensagens").getJSONObject(0).getString("tipo"),
                resposta.toString());
        JSONObject depois = aguardar(() -> {
            JSONObject listagem = consultas();
            return listagem.getInt("execucaoDoDia") > execucoesAntes && !listagem.getBoolean("emExecucao")
                    && registroCom(listagem.getJSONObject("consultasAgendadas"), parametro) == null ? listagem : null;
        });
        assertNotNull(depois, consultas().toString());
        return depois;
    }

    private static JSONObject registroCom(JSONObject pagina, String parametro) {
        JSONArray registros = pagina.getJSONArray("registros");
        for (int i = 0; i < registros.length(); i++) {
            if (registros.getJSONObject(i).getString("parametrosConsulta").contains(parametro)) {
                return registros.getJSONObject(i);
            }
        }
        return null;
    }

    private static JSONObject consultas() {
        try {
            return new JSONObject(ServicoDeTeste.get(LISTAGEM, token).body());
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static String recibo() {
        return itemS1000.getString("descricao").replaceAll(".*Recibo: ", "");
    }

    /** The lot items, in all lots, whose description shows the receipt. */
    private static int itensComRecibo(String recibo) throws Exception {
        int itens = 0;
        for (JSONObject item : itens()) {
            if (item.getString("descricao").endsWith("Recibo: " + recibo)) {
                itens++;
            }
        }
        return itens;
    }

    /** The first lot item of the event whose description or period shows the text and that has a receipt. */
    private static JSONObject itemComRecibo(String evento, String texto) {
        try {
            for (JSONObject item : itens()) {
                if (evento.equals(item.optString("evento")) && item.getString("descricao").contains("Recibo:")
                        && (item.getString("descricao").contains(texto) || item.optString("infoComplementar").startsWith(texto))) {
                    return item;
                }
            }
            return null;
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static java.util.List<JSONObject> itens() throws Exception {
        java.util.List<JSONObject> itens = new java.util.ArrayList<>();
        JSONArray lotes = new JSONObject(ServicoDeTeste.get("/lotes?numeroPaginaAtual=1&registrosPorPagina=1000", token).body())
                .getJSONArray("registros");
        for (int i = 0; i < lotes.length(); i++) {
            JSONArray doLote = new JSONArray(ServicoDeTeste.get("/lotes/" + lotes.getJSONObject(i).getString("id") + "/itens", token).body());
            for (int j = 0; j < doLote.length(); j++) {
                itens.add(doLote.getJSONObject(j));
            }
        }
        return itens;
    }

    /** Polls once a second, for at most 90 s. */
    private static <T> T aguardar(Supplier<T> condicao) throws InterruptedException {
        for (int i = 0; i < 90; i++) {
            T resultado = condicao.get();
            if (resultado != null) {
                return resultado;
            }
            Thread.sleep(1000);
        }
        return null;
    }

    /** Uploads the client certificate of stubs/tls.sh (or finds it) and points the configuration at it. */
    private static void configurarCertificado() throws Exception {
        String certificado = Base64.getEncoder().encodeToString(Files.readAllBytes(Path.of("stubs/target/cliente.p12")));
        ServicoDeTeste.post("/dados-envios", new JSONObject().put("dadosEnvio", new JSONObject().put("senha", "123456")
                .put("certificado", certificado)).toString(), token);
        String idDadosEnvio = new JSONObject(ServicoDeTeste.get("/dados-envios?numeroPaginaAtual=1&registrosPorPagina=10", token).body())
                .getJSONObject("paginaDadosEnvio").getJSONArray("registros").getJSONObject(0).getString("id");
        ServicoDeTeste.post("/configuracoes", new JSONObject().put("configuracao", new JSONObject().put("tipoAmbiente", "2")
                .put("tipoInscricao", "1").put("numeroInscricao", DadosBasicosDeTeste.CNPJ).put("idDadosEnvio", idDadosEnvio))
                .toString(), token);
    }

    /** A valid CPF not used before, so that the worker consultation matches only this run's event. */
    private static String cpfAleatorio() {
        Random aleatorio = new Random();
        int[] d = new int[11];
        for (int i = 0; i < 9; i++) {
            d[i] = aleatorio.nextInt(10);
        }
        for (int j = 9; j < 11; j++) {
            int soma = 0;
            for (int i = 0; i < j; i++) {
                soma += d[i] * (j + 1 - i);
            }
            d[j] = soma * 10 % 11 % 10;
        }
        StringBuilder cpf = new StringBuilder();
        for (int digito : d) {
            cpf.append(digito);
        }
        return cpf.toString();
    }
}
