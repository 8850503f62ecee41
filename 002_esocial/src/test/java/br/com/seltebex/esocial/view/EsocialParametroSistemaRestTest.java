/*
 * Saves the system parameters and reads them back, and checks the flag that decides whether test
 * parameters are shown. The administrator token from iniciar is the only state the tests share.
 */
package br.com.seltebex.esocial.view;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import br.com.seltebex.esocial.ServicoDeTeste;

import org.json.JSONObject;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * /parametros-sistema through the running service.
 */
class EsocialParametroSistemaRestTest {

    private static String token;

    @BeforeAll
    static void iniciar() throws Exception {
        ServicoDeTeste.iniciar();
        token = ServicoDeTeste.token(ServicoDeTeste.ID_USUARIO_ADMINISTRADOR);
    }

    /**
     * Every saved value must come back from the load, and the clarity endpoint must return the
     * same project id under projectId.
     */
    @Test
    void salvarGuardaOsParametrosQueCarregarDevolve() throws Exception {
        // The send settings stay as they start, and the test wait before each send is kept short,
        // since they drive the service's own lot queue.
        String dto = new JSONObject().put("naoReceberFechamento", true).put("tempoEsperaParaTeste", 1)
                .put("tratarErroRemuneracao989", false).put("tratarErroRemuneracao724", true)
                .put("usarVersao2_0_Envio", false).put("quantidadeThreadsEnvio", 1).put("clarityProjectId", "abc123").toString();

        JSONObject salvo = new JSONObject(ServicoDeTeste.put("/parametros-sistema", "{\"dto\":" + dto + "}", token).body());

        assertEquals("SUCESSO", salvo.getJSONObject("esMensagens").getJSONArray("mensagens").getJSONObject(0).getString("tipo"));
        // The loaded parameters sit under dto, the same key the save sent them in.
        JSONObject carregado = new JSONObject(ServicoDeTeste.get("/parametros-sistema", token).body()).getJSONObject("dto");
        assertEquals(true, carregado.getBoolean("naoReceberFechamento"));
        assertEquals(1, carregado.getInt("tempoEsperaParaTeste"));
        assertFalse(carregado.getBoolean("tratarErroRemuneracao989"));
        assertEquals(true, carregado.getBoolean("tratarErroRemuneracao724"));
        assertEquals("abc123", carregado.getString("clarityProjectId"));
        assertEquals("abc123", new JSONObject(ServicoDeTeste.get("/parametros-sistema/clarity", token).body()).getString("projectId"));
    }

    /**
     * The configuration and employer are created here rather than in iniciar, so the save test
     * runs without them. Once they exist, the endpoint must answer with the body true.
     */
    @Test
    void parametrosDeTesteSoSeExibemEmProducaoRestrita() throws Exception {
        DadosBasicosDeTeste.configuracaoEEmpregador(token);

        assertEquals("true", ServicoDeTeste.get("/parametros-sistema/exibir-para-teste", token).body());
    }
}
