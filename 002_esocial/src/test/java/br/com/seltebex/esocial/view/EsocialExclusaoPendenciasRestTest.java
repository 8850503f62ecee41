/*
 * Tests listing and deleting pendencies through /exclusao-pendencias. One test queues a
 * retification pendency itself through PendenciaSegundaFaseBusiness in a committed transaction. It
 * then checks that the listing shows it, that deleting it returns an empty message list, that the
 * beneficiary is still readable, and that a registro_exclusao_pendencias row is written. Another
 * test creates an establishment so the service queues a pendency, and expects its deletion to be
 * refused with a message while the row stays. The last two tests cover an unknown id and the split
 * of permissions between listing and deleting.
 */
package br.com.seltebex.esocial.view;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import br.com.seltebex.dao.Conexao;
import br.com.seltebex.esocial.ServicoDeTeste;
import br.com.seltebex.esocial.business.beneficiario.BeneficiarioUtils;
import br.com.seltebex.esocial.business.lote.pendencia.segundafase.PendenciaSegundaFaseBusiness;
import br.com.seltebex.esocial.model.lote.ArquivoEsocial;
import br.com.seltebex.esocial.model.lote.TipoEnvio;

import java.math.BigInteger;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * /exclusao-pendencias through the running service. A retification of a beneficiary comes only from
 * the payroll integration, which the licence check refuses here, so the test queues it the way the
 * integration does (PendenciaSegundaFaseBusiness) for a beneficiary the user imported as sent.
 */
class EsocialExclusaoPendenciasRestTest {

    /**
     * The listing with the administrator token shows the inserted pendency only if this is the
     * client the service resolves for that user.
     */
    private static final UUID ID_CLIENTE = UUID.fromString("0b7f3c2e-6f7a-4c1e-9d55-2f1a8e4b6c01");

    private static String token;

    @BeforeAll
    static void iniciar() throws Exception {
        ServicoDeTeste.iniciar();
        token = ServicoDeTeste.token(ServicoDeTeste.ID_USUARIO_ADMINISTRADOR);
        DadosBasicosDeTeste.configuracaoEEmpregador(token);
    }

    private static String primeiraMensagem(String resposta) {
        return new JSONObject(resposta).getJSONArray("mensagens").getJSONObject(0).getString("mensagem");
    }

    @Test
    void excluirRetificacaoDeBeneficiarioEnviadoTiraSoAPendencia() throws Exception {
        EventoBaixadoDeTeste.importar(token, EventoBaixadoDeTeste.s2400("56789123482", "LUCIA PENSIONISTA", "1.2.0000000000000021101"));
        // Kept as the text that consultar returns: it becomes a BigInteger for the insert, an
        // Integer for the next query and part of the URL.
        String idBeneficiario = EventoBaixadoDeTeste.consultar("SELECT b.idbeneficiario FROM beneficiario b JOIN pessoa p ON p.idpessoa = b.idpessoa"
                + " WHERE p.cpf = ?", "56789123482");
        // Stored as the pendency description and reused to match the listing text and the deletion
        // record row.
        String descricao = BeneficiarioUtils.descricaoPendencia("56789123482", "LUCIA PENSIONISTA");
        // The commit must come before the HTTP calls, because the service reads through its own
        // connection and would not see rows that are not committed; try-with-resources closes the
        // connection afterwards.
        try (Conexao conexao = new Conexao(() -> UUID.fromString(ServicoDeTeste.ID_USUARIO_ADMINISTRADOR))) {
            conexao.beginTransaction();
            PendenciaSegundaFaseBusiness.inserirPendenciaEnvio(conexao, ID_CLIENTE, new BigInteger(idBeneficiario), ArquivoEsocial.S_2400,
                    descricao, TipoEnvio.RETIFICACAO);
            conexao.commitTransaction();
        }
        // Finds the pendency just inserted as RETIFICACAO by its tipoenvio of 1, with the event
        // name and record id.
        String idPendencia = EventoBaixadoDeTeste.consultar("SELECT idpendencia FROM pendencia WHERE arquivo = 'S_2400' AND tipoenvio = 1"
                + " AND idregistro = ?", Integer.valueOf(idBeneficiario));
        String lista = ServicoDeTeste.get("/exclusao-pendencias", token).body();
        // The listing prefixes the description with "Retificação - "; the body is passed as the
        // failure message so a mismatch shows what came back.
        assertTrue(lista.contains(idPendencia) && lista.contains("Retificação - " + descricao), lista);

        // Compared as an exact string, so any message in the reply, warning or error, fails the
        // test.
        assertEquals("{\"mensagens\":[]}", ServicoDeTeste.delete("/exclusao-pendencias/" + idPendencia, token).body());

        assertFalse(ServicoDeTeste.get("/exclusao-pendencias", token).body().contains(idPendencia));
        // Deleting the pendency must leave the beneficiary itself in place, still served with its
        // CPF.
        assertTrue(ServicoDeTeste.get("/beneficiario/" + idBeneficiario, token).body().contains("\"cpfBenef\":\"56789123482\""));
        // The deletion is logged by description, with the send type of the removed pendency kept
        // as 1.
        assertEquals("1", EventoBaixadoDeTeste.consultar("SELECT tipoenvio FROM registro_exclusao_pendencias WHERE descricao = ?", descricao));
    }

    @Test
    void pendenciaDeEventoNaoLiberadoNaoSeExclui() throws Exception {
        // Creating an establishment through the service queues a pendency whose idarquivo is the
        // new establishment's id, which the next query uses to find it.
        JSONObject estabelecimento = new JSONObject(ServicoDeTeste.post("/estabelecimentos", "{\"estabelecimento\":{\"tipoInscricao\":\"1\","
                + "\"numeroInscricao\":\"11222333000262\",\"nome\":\"FILIAL EXCLUSAO\",\"inicioValidade\":202401,\"cnaePrepoderante\":\"4711302\","
                + "\"aliquotaRat\":1,\"fap\":\"1.0000\",\"contratoAprendiz\":\"0\",\"contratoPcd\":\"0\"}}", token).body());
        String idPendencia = EventoBaixadoDeTeste.consultar("SELECT idpendencia FROM pendencia WHERE idarquivo = ?",
                estabelecimento.getJSONObject("estabelecimento").getString("id"));

        String resposta = ServicoDeTeste.delete("/exclusao-pendencias/" + idPendencia, token).body();

        assertEquals("Exclusão de pendência do evento S-1005 não foi implementado ainda.", primeiraMensagem(resposta));
        // Parsed as a JSONArray, so this also fails if the listing body is not an array.
        assertFalse(new JSONArray(ServicoDeTeste.get("/exclusao-pendencias", token).body()).toString().contains(idPendencia));
        // The refused deletion must leave the pendency row in the database.
        assertEquals(idPendencia, EventoBaixadoDeTeste.consultar("SELECT idpendencia FROM pendencia WHERE idpendencia = ?", idPendencia));
    }

    @Test
    void pendenciaInexistente() throws Exception {
        // Uses a UUID that matches no stored pendency.
        assertEquals("Pendência não encontrada.",
                primeiraMensagem(ServicoDeTeste.delete("/exclusao-pendencias/6f1d2c3b-4a59-4e68-8776-a1b2c3d4e5f6", token).body()));
    }

    @Test
    void listarPedeLeituraEExcluirPedeInserirExcluir() throws Exception {
        String consulta = ServicoDeTeste.token(ServicoDeTeste.ID_USUARIO_CONSULTA);

        // The read-only user may list (200) but gets 403 on delete, even for an id that does not
        // exist.
        assertEquals(200, ServicoDeTeste.get("/exclusao-pendencias", consulta).statusCode());
        assertEquals(403, ServicoDeTeste.delete("/exclusao-pendencias/6f1d2c3b-4a59-4e68-8776-a1b2c3d4e5f6", consulta).statusCode());
    }
}
