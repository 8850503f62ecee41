/*
 * Tests the /rubrica read and list endpoints against rows that gravar writes straight into RUBRICA
 * over JDBC, plus one rubrica brought in through the XML import. gravar fixes every payroll column
 * except the code and the validity range, so tests vary only those and can check filtering by code
 * and choice of version. Rows persist across tests and listar filters by code, so each test uses
 * its own code. The ID_CLIENTE written into each row is the client the rows are stored under.
 */
package br.com.seltebex.esocial.view;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import br.com.seltebex.esocial.ServicoDeTeste;
import br.com.seltebex.esocial.model.atualizador.core.ConexaoUtil;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * /rubrica through the running service. Rubricas come from the payroll integration, which the
 * licence check refuses here, so the tests write them straight into the RUBRICA table.
 */
class EsocialRubricaRestTest {

    private static final String ID_CLIENTE = "0b7f3c2e-6f7a-4c1e-9d55-2f1a8e4b6c01";

    private static String token;

    @BeforeAll
    static void iniciar() throws Exception {
        ServicoDeTeste.iniciar();
        token = ServicoDeTeste.token(ServicoDeTeste.ID_USUARIO_ADMINISTRADOR);
        DadosBasicosDeTeste.configuracaoEEmpregador(token);
    }

    @Test
    void buscarDevolveARubricaGravada() throws Exception {
        // 999912 is the open end of validity here. The read is expected to report fimValid as null
        // for it.
        long id = gravar("BUS01", 202301, 999912);

        JSONObject rubrica = new JSONObject(ServicoDeTeste.get("/rubrica/" + id, token).body()).getJSONObject("rubrica");

        assertEquals("BUS01", rubrica.getJSONObject("ideRubrica").getString("codRubr"));
        assertTrue(rubrica.getJSONObject("ideRubrica").isNull("fimValid"));
        // tpRubr comes back as the text gravar stored, VENCIMENTO.
        assertEquals("VENCIMENTO", rubrica.getJSONObject("dadosRubrica").getString("tpRubr"));
    }

    @Test
    void listarFiltraPeloCodigo() throws Exception {
        gravar("LIS01", 202301, 999912);

        // Filters with lowercase lis01 against a row stored as LIS01. The single match shows the
        // code filter ignores case.
        JSONArray registros = listar("lis01");

        assertEquals(1, registros.length());
        assertEquals("LIS01", registros.getJSONObject(0).getString("codigoRubrica"));
        // The description is the one gravar builds, "Salario " followed by the code.
        assertEquals("Salario LIS01", registros.getJSONObject(0).getString("descricaoRubrica"));
    }

    @Test
    void listarMostraSoAVersaoMaisRecente() throws Exception {
        // Two versions of VER01: the older one ends at 202212 and the newer one is open from
        // 202301. The listing must keep only the newer one, identified by the id gravar returned.
        gravar("VER01", 201801, 202212);
        long atual = gravar("VER01", 202301, 999912);

        JSONArray registros = listar("VER01");

        assertEquals(1, registros.length());
        assertEquals(atual, registros.getJSONObject(0).getLong("id"));
    }

    @Test
    void rubricaImportadaGuardaAIncidenciaDeFgtsDoEConsignado() throws Exception {
        // The imported rubrica carries codIncFGTS 31.
        String resultado = EventoBaixadoDeTeste.importar(token, EventoBaixadoDeTeste.evento("evtTabRubrica", null, null,
                "<infoRubrica><inclusao><ideRubrica><codRubr>IMP31</codRubr><ideTabRubr>EQS-0001</ideTabRubr><iniValid>2023-01</iniValid>"
                        + "</ideRubrica><dadosRubrica><dscRubr>Desconto eConsignado</dscRubr><natRubr>9253</natRubr><tpRubr>2</tpRubr>"
                        + "<codIncCP>00</codIncCP><codIncIRRF>09</codIncIRRF><codIncFGTS>31</codIncFGTS></dadosRubrica></inclusao></infoRubrica>",
                "1.2.0000000000000010101"));

        assertTrue(resultado.contains("Status: Arquivo importado"), resultado);
        // The value is stored as the name E_CONSIGNADO, not as the code from the XML.
        assertEquals("E_CONSIGNADO", EventoBaixadoDeTeste.consultar("SELECT CODINCFGTS FROM RUBRICA WHERE CODRUBR = ?", "IMP31"));
    }

    @Test
    void rubricaInexistenteDevolveErro() throws Exception {
        // An id that no gravar call reaches, so the read must answer with the not-found message.
        JSONObject resposta = new JSONObject(ServicoDeTeste.get("/rubrica/987654321", token).body());

        assertEquals("Rubrica não encontrada.", resposta.getJSONObject("esMensagens").getJSONArray("mensagens")
                .getJSONObject(0).getString("mensagem"));
    }

    private static JSONArray listar(String codigo) throws Exception {
        // The code is appended without URL encoding, which works because the codes used are plain
        // letters and digits. Returns the registros array of the first page, up to ten entries.
        return new JSONObject(ServicoDeTeste.get("/rubrica?numeroPaginaAtual=1&registrosPorPagina=10&codigoRubrica=" + codigo, token).body())
                .getJSONObject("pagina").getJSONArray("registros");
    }

    /** One version of a rubrica of the client, as the payroll integration would store it; returns its id. */
    private static long gravar(String codRubr, int iniValid, int fimValid) throws Exception {
        // The id is computed inside the INSERT as the current maximum plus one, which gives 1 on
        // an empty table. RETURNING hands that id back as a result set, so the statement runs with
        // executeQuery.
        try (Connection conexao = new ConexaoUtil().pegarNovaConexaoJdbc();
                PreparedStatement insercao = conexao.prepareStatement("INSERT INTO RUBRICA (IDRUBRICA, CODRUBR, IDETABRUBR, INIVALID, FIMVALID,"
                        + " DSCRUBR, NATRUBR, TPRUBR, CODINCCP, CODINCIRRF, CODINCFGTS, IDCLIENTE, IDUSUARIOCRIADOR, DATACRIACAO,"
                        + " IDUSUARIOATUALIZADOR, DATAATUALIZACAO) SELECT COALESCE(MAX(IDRUBRICA), 0) + 1, ?, 'TAB01', ?, ?, ?, '1000',"
                        + " 'VENCIMENTO', 'NAO_BASE_CALCULO', '00', 'NAO_BASE', ?, ?, NOW(), ?, NOW() FROM RUBRICA RETURNING IDRUBRICA")) {
            // Parameter order follows the placeholders: code, start, end, description, client,
            // creator, updater.
            insercao.setString(1, codRubr);
            insercao.setInt(2, iniValid);
            insercao.setInt(3, fimValid);
            insercao.setString(4, "Salario " + codRubr);
            insercao.setString(5, ID_CLIENTE);
            insercao.setString(6, ServicoDeTeste.ID_USUARIO_ADMINISTRADOR);
            insercao.setString(7, ServicoDeTeste.ID_USUARIO_ADMINISTRADOR);
            try (ResultSet resultado = insercao.executeQuery()) {
                resultado.next();
                long id = resultado.getLong(1);
                // Commits before returning, so the service, reading through its own connection,
                // can see the row.
                conexao.commit();
                return id;
            }
        }
    }
}
