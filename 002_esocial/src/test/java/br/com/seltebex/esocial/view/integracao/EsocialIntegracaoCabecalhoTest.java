package br.com.seltebex.esocial.view.integracao;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import br.com.seltebex.esocial.ServicoDeTeste;

import java.net.http.HttpResponse;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * The header checks of an integration post (/integracao/rubricas-v3): a header naming an existing
 * establishment and a configured client reaches the licence check, which the account stand-in
 * refuses; a wrong header is answered before any licence call.
 */
class EsocialIntegracaoCabecalhoTest {

    private static final String MENSAGEM_LICENCA = "está vencida ou é inválida";

    @BeforeAll
    static void iniciar() throws Exception {
        ServicoDeTeste.iniciar();
        EmpregadorDeTeste.garantirCadastrado();
    }

    @Test
    void cabecalhoValidoChegaAVerificacaoDeLicencaQueRecusa() throws Exception {
        JSONObject resposta = postarRubrica(EmpregadorDeTeste.CNPJ, EmpregadorDeTeste.ID_CLIENTE);

        String erro = unicoErro(resposta);
        assertTrue(erro.startsWith("A licença") && erro.contains(MENSAGEM_LICENCA), erro);
        assertFalse(resposta.isNull("idRegistroRecepcao"));
    }

    @Test
    void chaveDeAcessoSemConfiguracaoERecusadaAntesDaLicenca() throws Exception {
        JSONObject resposta = postarRubrica(EmpregadorDeTeste.CNPJ, "11111111-2222-4333-8444-555555555555");

        assertEquals("Chave de acesso inválida.", unicoErro(resposta));
    }

    @Test
    void inscricaoSemEstabelecimentoERecusadaAntesDaLicenca() throws Exception {
        JSONObject resposta = postarRubrica("11444777000161", EmpregadorDeTeste.ID_CLIENTE);

        assertEquals("Número da inscrição do empregador/estabelecimento não encontrado.", unicoErro(resposta));
    }

    private static JSONObject postarRubrica(String nrInscEmpregador, String chaveDeAcesso) throws Exception {
        HttpResponse<String> resposta = ServicoDeTeste.post("/integracao/rubricas-v3", "{\"nrInscEmpregador\":\"" + nrInscEmpregador
                + "\",\"chaveDeAcesso\":\"" + chaveDeAcesso + "\",\"versaoMinimaEsocial\":\"1.0\",\"tipoOperacao\":\"INCLUSAO\"}", null);
        assertEquals(200, resposta.statusCode(), resposta.body());
        return new JSONObject(resposta.body());
    }

    private static String unicoErro(JSONObject resposta) {
        JSONArray mensagens = resposta.getJSONObject("esMensagens").getJSONArray("mensagens");
        assertEquals(1, mensagens.length(), mensagens.toString());
        assertEquals("ERRO", mensagens.getJSONObject(0).getString("tipo"));
        return mensagens.getJSONObject(0).getString("mensagem");
    }
}
