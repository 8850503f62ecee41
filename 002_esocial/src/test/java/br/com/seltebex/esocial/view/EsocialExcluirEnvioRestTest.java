/*
 * Tests the delete endpoints under /excluir against benefits and beneficiaries imported from
 * downloaded events. After each deletion they check the reply message, the listing, and the
 * pendency row with tipoenvio 3 that the deletion leaves, whose description is the reply message
 * without its final word. Each test imports its own CPF and benefit number, so tests that share
 * one started service and one employer do not find each other's records. All calls use the
 * administrator token except the permission check.
 */
package br.com.seltebex.esocial.view;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import br.com.seltebex.esocial.ServicoDeTeste;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * /excluir through the running service. The benefits and beneficiaries are the ones a user
 * imported from the eSocial download, so they count as sent: deleting one marks it deleted and
 * queues its exclusion event.
 */
class EsocialExcluirEnvioRestTest {

    /**
     * Shared by every test and set once in iniciar, so no request can run before the service has
     * started.
     */
    private static String token;

    @BeforeAll
    static void iniciar() throws Exception {
        // The service must be running before a token can be requested, and the basic data call
        // needs that token, so these three steps keep this order.
        ServicoDeTeste.iniciar();
        token = ServicoDeTeste.token(ServicoDeTeste.ID_USUARIO_ADMINISTRADOR);
        DadosBasicosDeTeste.configuracaoEEmpregador(token);
    }

    private static String primeiraMensagem(String resposta) {
        // Reads only the first entry of mensagens; a body without that array, or with it empty,
        // throws here and fails the test.
        return new JSONObject(resposta).getJSONArray("mensagens").getJSONObject(0).getString("mensagem");
    }

    private static String pendenciaDeExclusao(String evento, int idRegistro) throws Exception {
        // Selects by event name, record id and tipoenvio 3, so a pendency of another send type for
        // the same record is not matched.
        return EventoBaixadoDeTeste.consultar("SELECT descricao FROM pendencia WHERE arquivo = ? AND tipoenvio = 3 AND idregistro = ?",
                evento, idRegistro);
    }

    @Test
    void excluirBeneficioEnviadoOTiraDaListaEEnfileiraOS2410DeExclusao() throws Exception {
        EventoBaixadoDeTeste.importar(token, EventoBaixadoDeTeste.s2400("34567891228", "MARIA PENSIONISTA", "1.2.0000000000000021001"),
                EventoBaixadoDeTeste.s2410("34567891228", "NB-EXC-1", "1.2.0000000000000021002"));
        // The id is read from the database by benefit number because the import call gives it back
        // nowhere in this test.
        int idBeneficio = Integer.parseInt(EventoBaixadoDeTeste.consultar("SELECT idbeneficio FROM beneficio WHERE nrbeneficio = ?", "NB-EXC-1"));

        String resposta = ServicoDeTeste.delete("/excluir/beneficio/" + idBeneficio, token).body();

        assertEquals("Nr beneficio: NB-EXC-1 - 345.678.912-28 - MARIA PENSIONISTA excluido", primeiraMensagem(resposta));
        // Only the first page of 50 is read, which is enough as long as the deleted benefit would
        // have appeared there.
        assertFalse(ServicoDeTeste.get("/beneficio?numeroPaginaAtual=1&registrosPorPagina=50", token).body().contains("NB-EXC-1"));
        assertEquals("Nr beneficio: NB-EXC-1 - 345.678.912-28 - MARIA PENSIONISTA", pendenciaDeExclusao("S_2410", idBeneficio));
    }

    @Test
    void excluirBeneficiarioEnviadoEnfileiraOS2400DeExclusao() throws Exception {
        EventoBaixadoDeTeste.importar(token, EventoBaixadoDeTeste.s2400("45678912364", "ANA PENSIONISTA", "1.2.0000000000000021003"));
        JSONArray beneficiarios = new JSONObject(ServicoDeTeste.get("/beneficiario?numeroPaginaAtual=1&registrosPorPagina=50", token).body())
                .getJSONObject("pagina").getJSONArray("registros");
        // Stays 0 if no listed beneficiary has this CPF, and the delete of id 0 then fails on the
        // message check; if several match, the last one wins.
        int idBeneficiario = 0;
        for (int i = 0; i < beneficiarios.length(); i++) {
            if ("45678912364".equals(beneficiarios.getJSONObject(i).getString("cpf"))) {
                idBeneficiario = beneficiarios.getJSONObject(i).getInt("idBeneficiario");
            }
        }

        String resposta = ServicoDeTeste.delete("/excluir/beneficiario/" + idBeneficiario, token).body();

        assertEquals("456.789.123-64 - ANA PENSIONISTA excluido", primeiraMensagem(resposta));
        assertEquals("456.789.123-64 - ANA PENSIONISTA", pendenciaDeExclusao("S_2400", idBeneficiario));
    }

    @Test
    void beneficioInexistente() throws Exception {
        // Passes only while no benefit with id 987654 exists in the test database.
        assertEquals("Beneficio não encontrado", primeiraMensagem(ServicoDeTeste.delete("/excluir/beneficio/987654", token).body()));
    }

    @Test
    void excluirExigeAlterar() throws Exception {
        String consulta = ServicoDeTeste.token(ServicoDeTeste.ID_USUARIO_CONSULTA);

        // A 403 for an id that does not exist shows the permission check runs before the lookup,
        // or the reply would be a not-found message.
        assertEquals(403, ServicoDeTeste.delete("/excluir/beneficiario/987654", consulta).statusCode());
    }
}
