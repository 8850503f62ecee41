/*
 * Drives the XML import endpoints end to end. Each test builds downloaded eSocial events with
 * EventoBaixadoDeTeste, uploads them, and then checks the progress counters, the result downloads
 * and the rows the import wrote. All tests share one administrator token and one database, both
 * set up once in iniciar. That is why each test uses its own receipt numbers, codes and workers,
 * so they cannot collide. The assertions expect the counters from progresso-importar-xml to cover
 * only the latest upload, so every check reads them right after its own import.
 */
package br.com.seltebex.esocial.view;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import br.com.seltebex.dao.Conexao;
import br.com.seltebex.esocial.ServicoDeTeste;
import br.com.seltebex.esocial.model.lote.LoteItemModel;

import java.util.UUID;

import org.json.JSONObject;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * /importar-xml through the running service: a user uploads the events the eSocial download gave
 * him, follows the progress, reads the result files, and imports single files with a log or a
 * receipt for a lot item.
 */
class EsocialImportadorXmlRestTest {

    /**
     * Administrator token from iniciar, shared by every test; a test that needs the read-only user
     * fetches that token locally.
     */
    private static String token;

    /**
     * Starts the service, logs the administrator in, and then creates the configuration and
     * employer. This order is required because the last step is called with the token from the
     * second.
     */
    @BeforeAll
    static void iniciar() throws Exception {
        ServicoDeTeste.iniciar();
        token = ServicoDeTeste.token(ServicoDeTeste.ID_USUARIO_ADMINISTRADOR);
        DadosBasicosDeTeste.configuracaoEEmpregador(token);
    }

    /**
     * S-1000 inclusion of the employer, valid from iniValid, which is given as a year and month
     * such as "2024-01".
     */
    private static String s1000(String iniValid, String nrRecibo) {
        return EventoBaixadoDeTeste.evento("evtInfoEmpregador", null, null, "<infoEmpregador><inclusao><idePeriodo><iniValid>"
                + iniValid + "</iniValid></idePeriodo><infoCadastro><classTrib>99</classTrib><indCoop>0</indCoop><indConstr>0</indConstr>"
                + "<indDesFolha>0</indDesFolha><indOptRegEletron>0</indOptRegEletron></infoCadastro></inclusao></infoEmpregador>", nrRecibo);
    }

    /** S-1020 inclusion of a lotação open from iniValid on; dadosLotacao is its tpLotacao and what follows. */
    private static String s1020(String codLotacao, String iniValid, String dadosLotacao, String nrRecibo) {
        // Every lotação built here has the same fpas and codTercs, so tests tell them apart only
        // by codLotacao and iniValid.
        return EventoBaixadoDeTeste.evento("evtTabLotacao", null, null, "<infoLotacao><inclusao><ideLotacao><codLotacao>" + codLotacao
                + "</codLotacao><iniValid>" + iniValid + "</iniValid></ideLotacao><dadosLotacao>" + dadosLotacao
                + "<fpasLotacao><fpas>507</fpas><codTercs>0079</codTercs></fpasLotacao></dadosLotacao></inclusao></infoLotacao>", nrRecibo);
    }

    /** S-1005 inclusion of establishment nrInsc open from iniValid on. */
    private static String s1005(String nrInsc, String iniValid, String nrRecibo) {
        return EventoBaixadoDeTeste.evento("evtTabEstab", null, null, "<infoEstab><inclusao><ideEstab><tpInsc>1</tpInsc><nrInsc>" + nrInsc
                + "</nrInsc><iniValid>" + iniValid + "</iniValid></ideEstab><dadosEstab><cnaePrep>6201501</cnaePrep><aliqGilrat><aliqRat>1"
                + "</aliqRat><fap>1.0000</fap></aliqGilrat></dadosEstab></inclusao></infoEstab>", nrRecibo);
    }

    /** S-2420, the end of benefit NB-TERM-1 of beneficiary 96385274128 on dtTerm. */
    private static String s2420(String dtTerm, String nrRecibo) {
        // The beneficiary and the benefit are fixed, so within one test every call concerns the
        // same benefit and only the date and the receipt vary.
        return EventoBaixadoDeTeste.evento("evtCdBenTerm", "1", null, "<ideBeneficio><cpfBenef>96385274128</cpfBenef><nrBeneficio>NB-TERM-1"
                + "</nrBeneficio></ideBeneficio><infoBenTermino><dtTermBeneficio>" + dtTerm + "</dtTermBeneficio><mtvTermino>01</mtvTermino>"
                + "</infoBenTermino>", nrRecibo);
    }

    /** S-2418, the reactivation of benefit NB-TERM-1 on dtReativ. */
    private static String s2418(String dtReativ, String nrRecibo) {
        return EventoBaixadoDeTeste.evento("evtReativBen", "1", null, "<ideBeneficio><cpfBenef>96385274128</cpfBenef><nrBeneficio>NB-TERM-1"
                + "</nrBeneficio></ideBeneficio><infoReativ><dtEfetReativ>" + dtReativ + "</dtEfetReativ><dtEfeito>" + dtReativ
                + "</dtEfeito></infoReativ>", nrRecibo);
    }

    /** S-2230, which the upload hands to the older importer, and that one has no importer for it. */
    private static String s2230(String nrRecibo) {
        return EventoBaixadoDeTeste.evento("evtAfastTemp", "1", null, "<ideVinculo><cpfTrab>74185296355</cpfTrab><matricula>AFAST-1</matricula>"
                + "</ideVinculo><infoAfastamento><iniAfastamento><dtIniAfast>2024-01-10</dtIniAfast><codMotAfast>15</codMotAfast>"
                + "</iniAfastamento></infoAfastamento>", nrRecibo);
    }

    /** S-2299 of contract DESLIG-1; a retification when nrReciboOriginal is set. */
    private static String s2299(String dtDeslig, String nrReciboOriginal, String nrRecibo) {
        // Without nrReciboOriginal the event goes out as "1" with no original receipt; otherwise
        // it goes out as "2" and names the receipt it retifies.
        return EventoBaixadoDeTeste.evento("evtDeslig", nrReciboOriginal == null ? "1" : "2", nrReciboOriginal, "<ideVinculo><cpfTrab>52998224725"
                + "</cpfTrab><matricula>DESLIG-1</matricula></ideVinculo><infoDeslig><mtvDeslig>02</mtvDeslig><dtDeslig>" + dtDeslig
                + "</dtDeslig><indPagtoAPI>N</indPagtoAPI><pensAlim>0</pensAlim><indCumprParc>4</indCumprParc></infoDeslig>", nrRecibo);
    }

    /** S-2399 of worker TERMINO-1 without a contract; a retification when nrReciboOriginal is set. */
    private static String s2399(String dtTerm, String nrReciboOriginal, String nrRecibo) {
        // Makes the same choice between "1" and "2" as s2299, for a worker identified by matricula
        // and category instead of a contract.
        return EventoBaixadoDeTeste.evento("evtTSVTermino", nrReciboOriginal == null ? "1" : "2", nrReciboOriginal, "<ideTrabSemVinculo><cpfTrab>"
                + "52998224725</cpfTrab><matricula>TERMINO-1</matricula><codCateg>701</codCateg></ideTrabSemVinculo><infoTSVTermino><dtTerm>"
                + dtTerm + "</dtTerm></infoTSVTermino>", nrRecibo);
    }

    /**
     * A single S-1000 with iniValid 2024-01 must produce a finished run with one file processed
     * and one success. It must also show an employer period of 01/2024 in the listing and file a
     * lot item under S_1000 with the event's receipt.
     */
    @Test
    void importarS1000GravaOPeriodoDoEmpregadorComSeuRecibo() throws Exception {
        String resultado = EventoBaixadoDeTeste.importar(token, s1000("2024-01", "1.2.0000000000000024001"));

        assertTrue(resultado.contains("Status: Arquivo importado"), resultado);
        JSONObject progresso = new JSONObject(ServicoDeTeste.get("/importar-xml/progresso-importar-xml", token).body());
        // The run must already be over when importar returns, so the counters read below are
        // final.
        assertEquals(false, progresso.getBoolean("emExecucao"));
        assertEquals(1, progresso.getInt("totalXmlsProcessadas"));
        assertEquals(1, progresso.getInt("importacaoComSucesso"));
        String periodos = ServicoDeTeste.get("/empregador?numeroPaginaAtual=1&registrosPorPagina=50", token).body();
        // The year-month 2024-01 from the XML comes back in the listing as 01/2024.
        assertTrue(periodos.contains("\"inicioVigencia\":\"01/2024\""), periodos);
        assertEquals("S_1000", EventoBaixadoDeTeste.consultar("SELECT arquivo FROM loteitem WHERE numerorecibo = ?", "1.2.0000000000000024001"));
    }

    /**
     * The same XML is imported twice. The second run must report the receipt as already in the
     * base, count it among the duplicates, and leave the errors-only download empty, so a
     * duplicate is not treated as an error.
     */
    @Test
    void reciboJaImportadoContaComoDuplicadoENaoEntraNoArquivoDeErros() throws Exception {
        String xml = s1000("2024-06", "1.2.0000000000000024002");
        EventoBaixadoDeTeste.importar(token, xml);

        String resultado = EventoBaixadoDeTeste.importar(token, xml);

        assertTrue(resultado.contains("Número do recibo 1.2.0000000000000024002 já existe na base"), resultado);
        JSONObject progresso = new JSONObject(ServicoDeTeste.get("/importar-xml/progresso-importar-xml", token).body());
        assertEquals(1, progresso.getInt("arquivosDuplicados"));
        assertEquals("", ServicoDeTeste.get("/importar-xml/baixar-arquivo-somente-erro", token).body());
    }

    /**
     * The six-argument evento takes the employer inscription first. 11444777000161 is not the
     * employer made in iniciar, so the file counts as an error and the errors-only download states
     * the reason.
     */
    @Test
    void eventoDeOutroEmpregadorEhRecusado() throws Exception {
        String outro = EventoBaixadoDeTeste.evento("11444777000161", "evtInfoEmpregador", null, null, "<infoEmpregador><inclusao>"
                + "<idePeriodo><iniValid>2024-02</iniValid></idePeriodo></inclusao></infoEmpregador>", "1.2.0000000000000024003");

        EventoBaixadoDeTeste.importar(token, outro);

        JSONObject progresso = new JSONObject(ServicoDeTeste.get("/importar-xml/progresso-importar-xml", token).body());
        assertEquals(1, progresso.getInt("importacaoComErro"));
        String erros = ServicoDeTeste.get("/importar-xml/baixar-arquivo-somente-erro", token).body();
        assertTrue(erros.contains("Arquivo não pertence ao empregador"), erros);
    }

    /**
     * One upload of four files, each ending a different way. The S-2230 goes to the older importer
     * and fails because that importer has none for it; the new S-1000 imports; the repeated S-1000
     * is a duplicate; and the other employer's file is an error. The total of 4 equals 1 success +
     * 1 duplicate + 2 errors, so a file handed to the older importer must be counted once and not
     * a second time by the upload.
     */
    @Test
    void eventoEntregueAoImportadorAntigoContaUmaSoVez() throws Exception {
        String duplicado = s1000("2025-03", "1.2.0000000000000024102");
        // Imported on its own first, so the same XML in the batch below counts as a duplicate.
        EventoBaixadoDeTeste.importar(token, duplicado);
        String outro = EventoBaixadoDeTeste.evento("11444777000161", "evtInfoEmpregador", null, null, "<infoEmpregador><inclusao>"
                + "<idePeriodo><iniValid>2025-04</iniValid></idePeriodo></inclusao></infoEmpregador>", "1.2.0000000000000024103");

        String resultado = EventoBaixadoDeTeste.importar(token, s2230("1.2.0000000000000024104"), s1000("2025-05", "1.2.0000000000000024101"),
                duplicado, outro);

        assertTrue(resultado.contains("Status: Importador para o evento não implementado"), resultado);
        JSONObject progresso = new JSONObject(ServicoDeTeste.get("/importar-xml/progresso-importar-xml", token).body());
        assertEquals(4, progresso.getInt("totalXmlsProcessadas"));
        assertEquals(1, progresso.getInt("importacaoComSucesso"));
        assertEquals(1, progresso.getInt("arquivosDuplicados"));
        assertEquals(2, progresso.getInt("importacaoComErro"));
    }

    /**
     * Two dismissals of DESLIG-1, on 2024-05-20 and 2024-03-10, are imported first. The
     * retification points at the receipt of the earlier one. It must import and leave exactly two
     * active rows, so it replaces its own row rather than overwriting the later dismissal or
     * adding a third row.
     */
    @Test
    void retificacaoDeUmDesligamentoAnteriorAOutroAtualizaOProprio() throws Exception {
        EventoBaixadoDeTeste.importar(token, s2299("2024-05-20", null, "1.2.0000000000000024201"), s2299("2024-03-10", null, "1.2.0000000000000024202"));

        String resultado = EventoBaixadoDeTeste.importar(token, s2299("2024-03-10", "1.2.0000000000000024202", "1.2.0000000000000024203"));

        assertTrue(resultado.contains("Status: Arquivo importado"), resultado);
        assertEquals("2", EventoBaixadoDeTeste.consultar("SELECT COUNT(*) FROM desligamento WHERE cpftrab = ? AND matricula = ? AND dataexclusao IS NULL",
                "52998224725", "DESLIG-1"));
    }

    /**
     * The same case for S-2399 on worker TERMINO-1: after two terminations and a retification of
     * the earlier one, two active rows must remain.
     */
    @Test
    void retificacaoDeUmTerminoAnteriorAOutroAtualizaOProprio() throws Exception {
        EventoBaixadoDeTeste.importar(token, s2399("2024-05-20", null, "1.2.0000000000000024211"), s2399("2024-03-10", null, "1.2.0000000000000024212"));

        String resultado = EventoBaixadoDeTeste.importar(token, s2399("2024-03-10", "1.2.0000000000000024212", "1.2.0000000000000024213"));

        assertTrue(resultado.contains("Status: Arquivo importado"), resultado);
        assertEquals("2", EventoBaixadoDeTeste.consultar("SELECT COUNT(*) FROM termino WHERE cpftrab = ? AND matricula = ? AND dataexclusao IS NULL",
                "52998224725", "TERMINO-1"));
    }

    /**
     * VIG-A starts in 2019-01 and VIG-B starts in 2019-03 under a different code. Importing VIG-B
     * must leave VIG-A's fimvalidade at 999912, the value it was imported with, rather than ending
     * it before 2019-03.
     */
    @Test
    void lotacaoImportadaNaoEncerraAVigenciaDeOutraLotacao() throws Exception {
        EventoBaixadoDeTeste.importar(token, s1020("VIG-A", "2019-01", "<tpLotacao>01</tpLotacao>", "1.2.0000000000000024301"));

        EventoBaixadoDeTeste.importar(token, s1020("VIG-B", "2019-03", "<tpLotacao>01</tpLotacao>", "1.2.0000000000000024302"));

        assertEquals("999912", EventoBaixadoDeTeste.consultar("SELECT fimvalidade FROM lotacaotributaria WHERE codigolotacao = ?", "VIG-A"));
    }

    /**
     * A type 05 lotação carries tpInsc and nrInsc inside dadosLotacao. The check is that the XML
     * stored on its lot item still holds that inscription.
     */
    @Test
    void lotacaoDeTomadorDeCooperativaImportadaGuardaSuaInscricaoNoXml() throws Exception {
        EventoBaixadoDeTeste.importar(token, s1020("COOP-05", "2019-05", "<tpLotacao>05</tpLotacao><tpInsc>1</tpInsc><nrInsc>11444777000161</nrInsc>",
                "1.2.0000000000000024303"));

        String idLoteItem = EventoBaixadoDeTeste.consultar("SELECT idloteitem FROM loteitem WHERE numerorecibo = ?", "1.2.0000000000000024303");
        // The connection acts as the administrator. The lookup runs inside a transaction that is
        // rolled back because it only reads, and try-with-resources closes the connection even if
        // the assertion fails.
        try (Conexao conexao = new Conexao(() -> UUID.fromString(ServicoDeTeste.ID_USUARIO_ADMINISTRADOR))) {
            conexao.beginTransaction();
            String xml = conexao.buscar(LoteItemModel.class, UUID.fromString(idLoteItem)).getXmlArquivo();
            conexao.rollbackTransaction();
            assertTrue(xml.contains("11444777000161"), xml);
        }
    }

    @Test
    void estabelecimentoImportadoNaoEncerraAVigenciaDeOutroEstabelecimento() throws Exception {
        EventoBaixadoDeTeste.importar(token, s1005("11222333000343", "2018-01", "1.2.0000000000000024401"));

        EventoBaixadoDeTeste.importar(token, s1005("11222333000424", "2018-03", "1.2.0000000000000024402"));

        assertEquals("999912", EventoBaixadoDeTeste.consultar("SELECT fimvalidade FROM estabelecimento WHERE numeroinscricao = ?", "11222333000343"));
    }

    /**
     * The beneficiary (S-2400) and benefit NB-TERM-1 (S-2410) are imported first. Then come three
     * termination and reactivation pairs in date order, from 2024-03-01 to 2024-10-01. Each single
     * event must import, so a benefit can be ended again after it has been reactivated.
     */
    @Test
    void beneficioTerminadoEReativadoTresVezesSeImporta() throws Exception {
        EventoBaixadoDeTeste.importar(token, EventoBaixadoDeTeste.s2400("96385274128", "IRENE PENSIONISTA", "1.2.0000000000000024411"),
                EventoBaixadoDeTeste.s2410("96385274128", "NB-TERM-1", "1.2.0000000000000024412"));
        String[] eventos = {s2420("2024-03-01", "1.2.0000000000000024413"), s2418("2024-04-01", "1.2.0000000000000024414"),
                s2420("2024-06-01", "1.2.0000000000000024415"), s2418("2024-07-01", "1.2.0000000000000024416"),
                s2420("2024-09-01", "1.2.0000000000000024417"), s2418("2024-10-01", "1.2.0000000000000024418")};

        for (String evento : eventos) {
            String resultado = EventoBaixadoDeTeste.importar(token, evento);
            assertTrue(resultado.contains("Status: Arquivo importado"), resultado);
        }
    }

    /**
     * The file is sent in the xml part. An S-1000 comes back with ERRO and "Importador não
     * implementado", so this path has no importer for that event.
     */
    @Test
    void importacaoComLogAceitaSoCadastrosIniciais() throws Exception {
        JSONObject resposta = new JSONObject(ServicoDeTeste.putArquivos("/importar-xml/importacao-usuario-com-log", token,
                new String[] {"xml", "s1000.xml", s1000("2024-09", "1.2.0000000000000024004")}).body());

        assertEquals("ERRO", resposta.getString("status"));
        assertEquals("Importador não implementado", resposta.getString("msgRetorno"));
    }

    /**
     * A receipt uploaded for the lot item of an imported S-1000 is rejected with the
     * divergent-records message. The receipt error log then names the event and the missing
     * importer.
     */
    @Test
    void reciboDeUmItemDeLoteSoSeImportaParaOsEventosComImportador() throws Exception {
        EventoBaixadoDeTeste.importar(token, s1000("2024-11", "1.2.0000000000000024005"));
        // consultar hands back the selected value as a String; here it is the lot item id that the
        // receipt endpoint takes as a query parameter.
        String idLoteItem = EventoBaixadoDeTeste.consultar("SELECT idloteitem FROM loteitem WHERE numerorecibo = ?", "1.2.0000000000000024005");

        JSONObject resposta = new JSONObject(ServicoDeTeste.putArquivos("/importar-xml/importar-recibo?idLoteItem=" + idLoteItem, token,
                new String[] {"xml", "recibo.xml", s1000("2024-11", "1.2.0000000000000024006")}).body());

        assertEquals(false, resposta.getBoolean("sucesso"));
        assertEquals("Registros divengêntes", resposta.getJSONObject("esMensagens").getJSONArray("mensagens").getJSONObject(0).getString("mensagem"));
        String log = ServicoDeTeste.get("/importar-xml/baixar-arquivo-erro-importar-recibo", token).body();
        assertTrue(log.contains("Evento: S-1000 Empregador") && log.contains("Importador não implementado"), log);
    }

    /**
     * The UUID matches no lot item, so the first message in the answer is the not-found one.
     */
    @Test
    void reciboParaItemDeLoteInexistente() throws Exception {
        JSONObject resposta = new JSONObject(ServicoDeTeste.putArquivos("/importar-xml/importar-recibo?idLoteItem=6f1d2c3b-4a59-4e68-8776-a1b2c3d4e5f6",
                token, new String[] {"xml", "recibo.xml", s1000("2024-12", "1.2.0000000000000024007")}).body());

        assertEquals("Lote item não encontrado",
                resposta.getJSONObject("esMensagens").getJSONArray("mensagens").getJSONObject(0).getString("mensagem"));
    }

    /**
     * The read-only user gets 403 when preparing the importer but can still read the progress.
     */
    @Test
    void prepararOImportadorExigeAlterar() throws Exception {
        String consulta = ServicoDeTeste.token(ServicoDeTeste.ID_USUARIO_CONSULTA);

        assertEquals(403, ServicoDeTeste.put("/importar-xml/preparar-importador", "", consulta).statusCode());
        assertEquals(200, ServicoDeTeste.get("/importar-xml/progresso-importar-xml", consulta).statusCode());
    }
}
