package br.com.seltebex.esocial.business.lote;

import br.com.seltebex.esocial.ServicoDeTeste;
import br.com.seltebex.esocial.business.configuracao.ConfiguracaoSistemaSingleston;
import br.com.seltebex.esocial.business.configuracao.VersaoEnvioType;
import br.com.seltebex.esocial.model.atualizador.core.ConexaoUtil;

import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Path;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.util.Base64;
import java.util.function.Supplier;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Data set-up of the lot tests, made the way a user makes it: the client certificate of
 * stubs/tls.sh uploaded through /dados-envios, the configuration pointing at it, employers saved
 * through /empregador; and the sending-engine setting of the CONFIGURACAOSISTEMA row.
 */
final class ClienteDeLoteDeTeste {

    static final String CNPJ = "11222333000181";
    private static final String CERTIFICADO = "stubs/target/cliente.p12";
    private static final String SENHA = "123456";

    private ClienteDeLoteDeTeste() {
    }

    /** Uploads the certificate (or finds it when an earlier test did) and registers the configuration with it. */
    static void configurarComCertificado(String token) throws Exception {
        String certificado = Base64.getEncoder().encodeToString(Files.readAllBytes(Path.of(CERTIFICADO)));
        JSONObject dadosEnvio = new JSONObject(ServicoDeTeste.post("/dados-envios",
                new JSONObject().put("dadosEnvio", new JSONObject().put("senha", SENHA).put("certificado", certificado)).toString(),
                token).body()).getJSONObject("dadosEnvio");
        String idDadosEnvio = dadosEnvio.isNull("id")
                ? new JSONObject(ServicoDeTeste.get("/dados-envios?numeroPaginaAtual=1&registrosPorPagina=10", token).body())
                        .getJSONObject("paginaDadosEnvio").getJSONArray("registros").getJSONObject(0).getString("id")
                : dadosEnvio.getString("id");
        ServicoDeTeste.post("/configuracoes", new JSONObject().put("configuracao", new JSONObject().put("tipoAmbiente", "2")
                .put("tipoInscricao", "1").put("numeroInscricao", CNPJ).put("idDadosEnvio", idDadosEnvio)).toString(), token);
    }

    /** Saves an employer period starting at iniValid (yyyymm) and answers the service's form. */
    static JSONObject salvarEmpregador(int iniValid, String token) throws Exception {
        return new JSONObject(ServicoDeTeste.post("/empregador", "{\"empregador\":{\"classTrib\":\"99\",\"iniValid\":" + iniValid
                + ",\"indCoop\":\"NAO_EH_COOPERATIVA\",\"indConstr\":\"NAO_CONSTRUTORA\",\"indDesFolha\":\"NAO_ALICAVEL\","
                + "\"indOptRegEletron\":\"OPTOU\"}}", token).body());
    }

    /** Whether the pending S-1000 events list the employer period. */
    static boolean s1000Pendente(int iniValid, String token) throws Exception {
        JSONArray pendencias = new JSONArray(ServicoDeTeste.get("/lotes/pendencias", token).body());
        for (int i = 0; i < pendencias.length(); i++) {
            JSONObject grupo = pendencias.getJSONObject(i);
            if ("S_1000".equals(grupo.getString("arquivo")) && grupo.getJSONArray("filhos").toString().contains(inicio(iniValid))) {
                return true;
            }
        }
        return false;
    }

    /** "Início: mm/yyyy", as the pending events and lot items show a period. */
    static String inicio(int iniValid) {
        return String.format("Início: %02d/%d", iniValid % 100, iniValid / 100);
    }

    /**
     * Waits until the lot item of the employer period has a receipt, and answers the item with its
     * lot as "lote"; null when none came in time.
     */
    static JSONObject aguardarItemComRecibo(int iniValid, String token) throws Exception {
        return aguardar(() -> {
            try {
                JSONArray lotes = new JSONObject(ServicoDeTeste.get("/lotes?numeroPaginaAtual=1&registrosPorPagina=1000", token).body())
                        .getJSONArray("registros");
                for (int i = 0; i < lotes.length(); i++) {
                    JSONObject lote = lotes.getJSONObject(i);
                    JSONArray itens = new JSONArray(ServicoDeTeste.get("/lotes/" + lote.getString("id") + "/itens", token).body());
                    for (int j = 0; j < itens.length(); j++) {
                        JSONObject item = itens.getJSONObject(j);
                        if (item.optString("infoComplementar").startsWith(inicio(iniValid))
                                && item.getString("descricao").contains("Recibo:")) {
                            return item.put("lote", lote);
                        }
                    }
                }
                return null;
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        });
    }

    /** Polls once a second, for at most 90 s (the first send and query of a lot take about 30 s). */
    static <T> T aguardar(Supplier<T> condicao) throws InterruptedException {
        for (int i = 0; i < 90; i++) {
            T resultado = condicao.get();
            if (resultado != null) {
                return resultado;
            }
            Thread.sleep(1000);
        }
        return null;
    }

    /**
     * Writes the sending engine and the wait times (seconds) to the CONFIGURACAOSISTEMA row, which
     * ConfiguracaoSistemaSingleston reads once per process, and drops its loaded copy so the next
     * read takes the row.
     */
    static void gravarConfiguracaoDeEnvio(VersaoEnvioType versao, int segundosConsulta, int segundosTerminoEnvio,
            int segundosAguardandoRetorno, int segundosTerminoMontagem) throws Exception {
        try (Connection conexao = new ConexaoUtil().pegarNovaConexaoJdbc();
                PreparedStatement sql = conexao.prepareStatement("UPDATE CONFIGURACAOSISTEMA SET VERSAOENVIO = ?, "
                        + "ADICIONARSEGUNDOSNACONSUTALOTE = ?, SEGUNDOSESPERARTERMENVIOLOTE = ?, "
                        + "SEGUNDOSESPERALOTEAGUARRETORNO = ?, SEGUNDOSESPERATERMMONTAGEMLOTE = ?")) {
            sql.setString(1, versao.name());
            sql.setInt(2, segundosConsulta);
            sql.setInt(3, segundosTerminoEnvio);
            sql.setInt(4, segundosAguardandoRetorno);
            sql.setInt(5, segundosTerminoMontagem);
            sql.executeUpdate();
            conexao.commit();
        }
        Field carregada = ConfiguracaoSistemaSingleston.class.getDeclaredField("singleston");
        carregada.setAccessible(true);
        carregada.set(null, null);
    }
}
