/*
 * Starts three helper programs from stubs/ and then the service itself on the emptied test
 * database, at most once per JVM, and gives the tests HTTP helpers to call it. iniciar is
 * synchronized and guarded by iniciado, so every test class can call it first. A helper program is
 * not launched when something already listens on its address, and a shutdown hook destroys those
 * this process launched. The get, post, put, putArquivos and delete helpers all pass through
 * enviar, which adds the bearer token when one is given, and uri, which prefixes relative paths
 * with URL.
 */
package br.com.seltebex.esocial;

import java.io.File;
import java.io.IOException;
import java.net.Socket;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * The service as its users start it - AplicacaoEsocialBackend.main, which runs the updater on the
 * (emptied) test database and then Spring - with the stand-ins it calls, each started once per
 * test run as a separate program, the way the README starts them.
 */
public final class ServicoDeTeste {

    /**
     * The port comes from the system property servicoDeTeste.porta, else 18089; URL is built from
     * it once, when the class loads.
     */
    public static final int PORTA = Integer.getInteger("servicoDeTeste.porta", 18089);
    public static final String URL = "http://localhost:" + PORTA;
    public static final String ID_USUARIO_ADMINISTRADOR = "3f1c9a52-8d2e-4b7a-a1c4-5e6f7a8b9c01";
    public static final String ID_USUARIO_CONSULTA = "7a2b4c6d-8e0f-4a1b-9c3d-5e7f9a1b3c02";
    public static final String ID_USUARIO_SEM_PAPEL = "9c8b7a6d-5e4f-4a3b-8c2d-1e0f9a8b7c03";

    private static final HttpClient CLIENTE = HttpClient.newHttpClient();
    private static final List<Process> STAND_INS = new ArrayList<>();
    /**
     * Read and written only inside the synchronized iniciar.
     */
    private static boolean iniciado;

    private ServicoDeTeste() {
    }

    public static synchronized void iniciar() throws Exception {
        if (iniciado) {
            return;
        }
        // Each helper program listens on its own loopback address; the strings after the file name
        // are passed to the program as its arguments.
        iniciarStandIn("127.0.0.1", 8091, "ContaStandIn.java", "8091", "002_esocial/src/test/resources/config.properties");
        iniciarStandIn("127.0.0.2", 443, "ColaboradorStandIn.java");
        iniciarStandIn("127.0.0.3", 443, "EsocialWebServiceStandIn.java");
        // The database is emptied before main runs, because main's updater then applies every
        // update starting from version 0.
        BancoDeTeste.recriarVazio();
        AplicacaoEsocialBackend.main(new String[] {"--server.port=" + PORTA});
        // Set only after main returns; if anything above throws, a later call tries again, and
        // helper programs already listening are then skipped.
        iniciado = true;
    }

    /** The session token the account stand-in issues for that user. */
    public static String token(String idUsuario) throws Exception {
        return get("http://127.0.0.1:8091/conta/sessaoJwt/" + idUsuario, null).body();
    }

    public static HttpResponse<String> get(String caminho, String token) throws Exception {
        return enviar(HttpRequest.newBuilder(uri(caminho)).GET(), token);
    }

    public static HttpResponse<String> post(String caminho, String json, String token) throws Exception {
        return enviar(HttpRequest.newBuilder(uri(caminho)).header("Content-Type", "application/json")
                .POST(HttpRequest.BodyPublishers.ofString(json)), token);
    }

    public static HttpResponse<String> put(String caminho, String json, String token) throws Exception {
        return enviar(HttpRequest.newBuilder(uri(caminho)).header("Content-Type", "application/json")
                .PUT(HttpRequest.BodyPublishers.ofString(json)), token);
    }

    /**
     * PUT of a multipart/form-data body, one file part per {field, file name, content}, as a
     * browser uploads files.
     */
    public static HttpResponse<String> putArquivos(String caminho, String token, String[]... partes) throws Exception {
        // nanoTime makes the boundary differ on each call; parts are sent as text, so any content
        // must already be a string.
        String limite = "----limite" + System.nanoTime();
        StringBuilder corpo = new StringBuilder();
        for (String[] parte : partes) {
            corpo.append("--").append(limite).append("\r\n")
                    .append("Content-Disposition: form-data; name=\"").append(parte[0]).append("\"; filename=\"")
                    .append(parte[1]).append("\"\r\n")
                    .append("Content-Type: application/octet-stream\r\n\r\n")
                    .append(parte[2]).append("\r\n");
        }
        // The closing boundary ends with "--", which marks the last part.
        corpo.append("--").append(limite).append("--\r\n");
        return enviar(HttpRequest.newBuilder(uri(caminho)).header("Content-Type", "multipart/form-data; boundary=" + limite)
                .PUT(HttpRequest.BodyPublishers.ofString(corpo.toString(), StandardCharsets.UTF_8)), token);
    }

    public static HttpResponse<String> delete(String caminho, String token) throws Exception {
        return enviar(HttpRequest.newBuilder(uri(caminho)).DELETE(), token);
    }

    private static HttpResponse<String> enviar(HttpRequest.Builder requisicao, String token) throws Exception {
        if (token != null) {
            requisicao.header("Authorization", "Bearer " + token);
        }
        return CLIENTE.send(requisicao.build(), HttpResponse.BodyHandlers.ofString(StandardCharsets.UTF_8));
    }

    private static URI uri(String caminho) {
        return URI.create(caminho.startsWith("http") ? caminho : URL + caminho);
    }

    private static void iniciarStandIn(String endereco, int porta, String... programa) throws Exception {
        if (atende(endereco, porta)) {
            return;
        }
        List<String> comando = new ArrayList<>();
        comando.add(System.getProperty("java.home") + File.separator + "bin" + File.separator + "java");
        comando.add("stubs/" + programa[0]);
        for (int i = 1; i < programa.length; i++) {
            comando.add(programa[i]);
        }
        Process processo = new ProcessBuilder(comando).inheritIO().start();
        STAND_INS.add(processo);
        // The hook is registered with the first process only; at JVM exit it destroys every
        // process then in the list, including ones added later.
        if (STAND_INS.size() == 1) {
            Runtime.getRuntime().addShutdownHook(new Thread(() -> STAND_INS.forEach(Process::destroy)));
        }
        // Waits up to 100 × 200 ms = 20 s for the port to accept. If it never does, the method
        // returns anyway and the failure shows at the first request.
        for (int i = 0; i < 100 && !atende(endereco, porta); i++) {
            Thread.sleep(200);
        }
    }

    private static boolean atende(String endereco, int porta) {
        // Opening a connection is enough; the socket is closed at once.
        try (Socket socket = new Socket(endereco, porta)) {
            return true;
        } catch (IOException e) {
            return false;
        }
    }
}
