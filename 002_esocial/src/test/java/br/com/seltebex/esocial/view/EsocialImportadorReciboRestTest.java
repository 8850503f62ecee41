/*
 * Tests /importar-recibo end to end. Each import first prepares the importer, then uploads a JSON
 * file as a multipart field and downloads the text report of the run. The tests check that a
 * receipt is recorded on a lot item of the client, that a repeated receipt is refused, that a file
 * for another CNPJ imports nothing, and that an event type without a receipt importer is reported
 * as an error. Each test uses its own receipt number, so the tests can run in any order against
 * the one service.
 */
package br.com.seltebex.esocial.view;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import br.com.seltebex.esocial.ServicoDeTeste;

import org.json.JSONObject;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * /importar-recibo through the running service: the receipts of events sent outside the program
 * (a JSON file with the entity's CNPJ and one entry per event) are recorded against the records
 * they belong to.
 */
class EsocialImportadorReciboRestTest {

    private static String token;

    @BeforeAll
    static void iniciar() throws Exception {
        ServicoDeTeste.iniciar();
        token = ServicoDeTeste.token(ServicoDeTeste.ID_USUARIO_ADMINISTRADOR);
        DadosBasicosDeTeste.configuracaoEEmpregador(token);
    }

    /**
     * Builds a file with one S_1000 inclusion. The protocol ends with the last five characters of
     * nrRecibo, so "1.2.0000000000000025001" gives a protocol ending in "25001"; nrRecibo must
     * have at least five characters or substring throws.
     */
    private static String reciboS1000(String cnpj, String nrRecibo) {
        return "{\"cnpjEntidade\":\"" + cnpj + "\",\"eventos\":[{\"evento\":\"S_1000\",\"dadosEvento\":{\"iniValid\":202301,"
                + "\"tipoEnvio\":\"INCLUSAO\",\"protocoloEnvioLote\":\"1.2.202301.00000000000000" + nrRecibo.substring(nrRecibo.length() - 5)
                + "\",\"nrRecibo\":\"" + nrRecibo + "\",\"id\":\"ID1112223330001812023011510000025001\","
                + "\"dhRecepcao\":\"2023-01-15T10:00:00\",\"dhProcessamento\":\"2023-01-15T10:00:05\"}}]}";
    }

    private static String importar(String conteudo) throws Exception {
        // The prepare call comes before each upload and its reply is not checked; the report is
        // read only after the upload returns.
        ServicoDeTeste.put("/importar-recibo/preparar-importador", "", token);
        // The upload must answer 200 even for content that is later refused, so refusals show up
        // only in the report and the progress endpoint.
        assertEquals(200, ServicoDeTeste.putArquivos("/importar-recibo", token, new String[] {"arquivo", "recibos.json", conteudo}).statusCode());
        return ServicoDeTeste.get("/importar-recibo/baixar-arquivo", token).body();
    }

    @Test
    void reciboDoEmpregadorEhGravadoNoItemDeLote() throws Exception {
        String resultado = importar(reciboS1000(DadosBasicosDeTeste.CNPJ, "1.2.0000000000000025001"));

        // The report names each entry by its position and event, followed by its outcome.
        assertTrue(resultado.contains("Registro: 1 - S-1000") && resultado.contains("Importado com sucesso."), resultado);
        JSONObject progresso = new JSONObject(ServicoDeTeste.get("/importar-recibo/progresso-importar-recibo", token).body());
        assertEquals(1, progresso.getInt("totalRecibosProcessadas"));
        // This literal is the client id used as ID_CLIENTE in the other test classes, so the
        // receipt must be recorded on a lot of that client.
        assertEquals("S_1000", EventoBaixadoDeTeste.consultar(
                "SELECT i.arquivo FROM loteitem i JOIN lote l ON l.idlote = i.idlote WHERE i.numerorecibo = ? AND l.idcliente = ?",
                "1.2.0000000000000025001", "0b7f3c2e-6f7a-4c1e-9d55-2f1a8e4b6c01"));
    }

    @Test
    void mesmoReciboDuasVezesEhRecusado() throws Exception {
        importar(reciboS1000(DadosBasicosDeTeste.CNPJ, "1.2.0000000000000025002"));

        // The same receipt number again, after the first import has stored it.
        String resultado = importar(reciboS1000(DadosBasicosDeTeste.CNPJ, "1.2.0000000000000025002"));

        assertTrue(resultado.contains("Recibo já existe na base."), resultado);
    }

    @Test
    void cnpjDeOutraEntidadeNaoImportaNada() throws Exception {
        String resultado = importar(reciboS1000("11444777000161", "1.2.0000000000000025003"));

        // A file for another CNPJ yields an empty report; the reason is given only in the progress
        // mensagemRetorno, and no lot item gets the receipt.
        assertEquals("", resultado);
        JSONObject progresso = new JSONObject(ServicoDeTeste.get("/importar-recibo/progresso-importar-recibo", token).body());
        assertEquals("CNPJ da entidade não pertence ao cliente", progresso.getString("mensagemRetorno"));
        assertNull(EventoBaixadoDeTeste.consultar("SELECT idloteitem FROM loteitem WHERE numerorecibo = ?", "1.2.0000000000000025003"));
    }

    @Test
    void eventoSemImportadorDeReciboFicaComErro() throws Exception {
        // An S_2500 entry with empty dadosEvento, so the only outcome checked is the missing
        // importer message.
        String resultado = importar("{\"cnpjEntidade\":\"" + DadosBasicosDeTeste.CNPJ + "\",\"eventos\":[{\"evento\":\"S_2500\",\"dadosEvento\":{}}]}");

        assertTrue(resultado.contains("S_2500 não implementado"), resultado);
    }

    @Test
    void importarExigeAlterar() throws Exception {
        String consulta = ServicoDeTeste.token(ServicoDeTeste.ID_USUARIO_CONSULTA);

        // The read-only user gets 403 even for the minimal "{}" file.
        assertEquals(403, ServicoDeTeste.putArquivos("/importar-recibo", consulta, new String[] {"arquivo", "recibos.json", "{}"}).statusCode());
    }
}
