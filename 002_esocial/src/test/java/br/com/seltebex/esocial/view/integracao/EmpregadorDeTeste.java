package br.com.seltebex.esocial.view.integracao;

import br.com.seltebex.esocial.ServicoDeTeste;

import java.net.http.HttpResponse;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The data an integration header needs, made as a user makes it through the screens' REST
 * endpoints with the administrator's session: the system configuration, the employer and its
 * establishment, all with CNPJ 11222333000181. Each step is skipped when its data is already there.
 */
public final class EmpregadorDeTeste {

    public static final String CNPJ = "11222333000181";
    /** The client of the test users (conta-dados.properties), whose id is the integration access key. */
    public static final String ID_CLIENTE = "0b7f3c2e-6f7a-4c1e-9d55-2f1a8e4b6c01";
    private static final int INICIO_VALIDADE = 202101;

    private EmpregadorDeTeste() {
    }

    public static void garantirCadastrado() throws Exception {
        String token = ServicoDeTeste.token(ServicoDeTeste.ID_USUARIO_ADMINISTRADOR);

        JSONObject configuracao = new JSONObject(exigir200(ServicoDeTeste.get("/configuracoes", token))).getJSONObject("configuracao");
        if (configuracao.isNull("numeroInscricao")) {
            gravar(ServicoDeTeste.post("/configuracoes", "{\"configuracao\":{\"tipoAmbiente\":\"2\",\"tipoInscricao\":\"1\","
                    + "\"numeroInscricao\":\"" + CNPJ + "\"}}", token));
        }

        JSONArray empregadores = new JSONObject(exigir200(ServicoDeTeste.get("/empregador?numeroPaginaAtual=1&registrosPorPagina=10", token)))
                .getJSONObject("pagina").getJSONArray("registros");
        if (empregadores.isEmpty()) {
            gravar(ServicoDeTeste.post("/empregador", "{\"empregador\":{\"classTrib\":\"99\",\"indCoop\":\"NAO_EH_COOPERATIVA\","
                    + "\"indConstr\":\"NAO_CONSTRUTORA\",\"indDesFolha\":\"NAO_ALICAVEL\",\"indOptRegEletron\":\"NAO_OPTOU\","
                    + "\"iniValid\":" + INICIO_VALIDADE + "}}", token));
        }

        JSONArray estabelecimentos = new JSONObject(exigir200(ServicoDeTeste.get("/estabelecimentos?numeroPaginaAtual=1&registrosPorPagina=10"
                + "&inicioValidade=" + INICIO_VALIDADE + "&busca=" + CNPJ, token)))
                .getJSONObject("paginaEstabelecimentos").getJSONArray("registros");
        if (estabelecimentos.isEmpty()) {
            gravar(ServicoDeTeste.post("/estabelecimentos", "{\"estabelecimento\":{\"tipoInscricao\":\"1\",\"numeroInscricao\":\"" + CNPJ
                    + "\",\"nome\":\"Matriz\",\"inicioValidade\":" + INICIO_VALIDADE + ",\"cnaePrepoderante\":\"6201501\","
                    + "\"aliquotaRat\":1,\"fap\":\"1.0000\"}}", token));
        }
    }

    private static void gravar(HttpResponse<String> resposta) {
        String corpo = exigir200(resposta);
        if (!corpo.contains("Registro inserido com sucesso.")) {
            throw new IllegalStateException("cadastro recusado: " + corpo);
        }
    }

    private static String exigir200(HttpResponse<String> resposta) {
        if (resposta.statusCode() != 200) {
            throw new IllegalStateException(resposta.uri() + " respondeu " + resposta.statusCode() + ": " + resposta.body());
        }
        return resposta.body();
    }
}
