/*
 * Checks the history of retifications. An S-2300 is imported normally, its retification goes
 * through the with-log import, and then the log entries, the list pending acknowledgement and the
 * acknowledgement endpoint are read back. The tests share the administrator token and the database
 * from iniciar, so each uses its own worker and receipts.
 */
package br.com.seltebex.esocial.view;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import br.com.seltebex.esocial.ServicoDeTeste;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * /log-historico through the running service. Its entries are the notices of retifications of
 * already sent initial registrations that change the category or a regime: here a user imports an
 * S-2300 and then, with log, its retification.
 */
class EsocialLogHistoricoRestTest {

    /**
     * CPF of the worker in the first test; the second test uses a different CPF so the two tests'
     * entries do not mix.
     */
    private static final String CPF = "12345678062";

    private static String token;

    @BeforeAll
    static void iniciar() throws Exception {
        ServicoDeTeste.iniciar();
        token = ServicoDeTeste.token(ServicoDeTeste.ID_USUARIO_ADMINISTRADOR);
        DadosBasicosDeTeste.configuracaoEEmpregador(token);
    }

    /**
     * Sends one XML to the with-log import and returns its JSON answer, whose status and
     * msgRetorno the tests check.
     */
    private static JSONObject importarRetificacaoComLog(String xml) throws Exception {
        return new JSONObject(ServicoDeTeste.putArquivos("/importar-xml/importacao-usuario-com-log", token,
                new String[] {"xml", "retificacao.xml", xml}).body());
    }

    /**
     * The original has category 701, and the retification, which points at the original's receipt,
     * has 721. That change lets the with-log import succeed and add an entry pending
     * acknowledgement.
     */
    @Test
    void retificacaoDeCategoriaImportadaComLogAparecePendenteAteOUsuarioFicarCiente() throws Exception {
        EventoBaixadoDeTeste.importar(token, EventoBaixadoDeTeste.s2300(CPF, "TSV-LOG-1", "701", null, "1.2.0000000000000023001"));

        JSONObject importacao = importarRetificacaoComLog(
                EventoBaixadoDeTeste.s2300(CPF, "TSV-LOG-1", "721", "1.2.0000000000000023001", "1.2.0000000000000023002"));

        assertEquals("SUCESSO", importacao.getString("status"));
        JSONArray historico = new JSONObject(ServicoDeTeste.get("/log-historico/historico?numeroPaginaAtual=1&registrosPorPagina=50"
                + "&evento=S_2300&tipoOperacao=IMPORTACAO", token).body()).getJSONObject("pagina").getJSONArray("registros");
        // The entry is found by the matricula in its description, and the last match wins. If
        // nothing matches, entrada stays null and the next assertion fails.
        JSONObject entrada = null;
        for (int i = 0; i < historico.length(); i++) {
            if (historico.getJSONObject(i).getString("descricaoEvento").contains("TSV-LOG-1")) {
                entrada = historico.getJSONObject(i);
            }
        }
        assertEquals("Retificação", entrada.getString("tipoEnvio"));
        assertEquals("529.982.247-25 - Administrador Teste", entrada.getString("usuarioCriador"));
        assertTrue(ServicoDeTeste.get("/log-historico/pendente-ciente", token).body().contains("TSV-LOG-1"));

        // Acknowledging by the entry's id must return the updated message and a listaLog without
        // this entry; afterwards the user appears among those who acknowledged.
        JSONObject ciente = new JSONObject(ServicoDeTeste.put("/log-historico/ciente/" + entrada.getInt("idLogHistorico"), "", token).body());

        assertEquals("Registro atualizado", ciente.getJSONObject("esMensagens").getJSONArray("mensagens").getJSONObject(0).getString("mensagem"));
        assertTrue(!ciente.getJSONArray("listaLog").toString().contains("TSV-LOG-1"));
        assertTrue(ServicoDeTeste.get("/log-historico/usuario-ciente", token).body().contains("529.982.247-25 - Administrador Teste"));
    }

    /**
     * Both events have category 701, so the with-log import refuses the retification and nothing
     * about TSV-LOG-2 reaches the history.
     */
    @Test
    void retificacaoSemMudarCategoriaNemRegimeNaoEhImportada() throws Exception {
        EventoBaixadoDeTeste.importar(token, EventoBaixadoDeTeste.s2300("23456789173", "TSV-LOG-2", "701", null, "1.2.0000000000000023003"));

        JSONObject importacao = importarRetificacaoComLog(
                EventoBaixadoDeTeste.s2300("23456789173", "TSV-LOG-2", "701", "1.2.0000000000000023003", "1.2.0000000000000023004"));

        assertEquals("ERRO", importacao.getString("status"));
        assertEquals("Não foi encontrado alteração na categoria, regime trabalhista ou regime previdenciário", importacao.getString("msgRetorno"));
        assertTrue(!ServicoDeTeste.get("/log-historico/historico?numeroPaginaAtual=1&registrosPorPagina=50", token).body().contains("TSV-LOG-2"));
    }

    /**
     * The creation period runs from 02/01/2024 to 01/01/2024, ending before it starts. The answer
     * must carry the validation message and no page.
     */
    @Test
    void periodoDeCriacaoInvertidoEhRecusado() throws Exception {
        JSONObject resposta = new JSONObject(ServicoDeTeste.get("/log-historico/historico?numeroPaginaAtual=1&registrosPorPagina=10"
                + "&dtInicioCriacao=02/01/2024&dtFinalCriacao=01/01/2024", token).body());

        assertEquals("Data de início da criação deve ser inferior ou igual a data fim da criação",
                resposta.getJSONObject("esMensagens").getJSONArray("mensagens").getJSONObject(0).getString("mensagem"));
        assertTrue(resposta.isNull("pagina"));
    }
}
