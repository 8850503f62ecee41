/*
 * STAND-IN for the maker's staff sign-in service (not the real service, which can't be had here).
 * It answers GET /colaborador/ehColaboradorValido?formularioLogin.login=..&formularioLogin.senha=..
 * over HTTPS, valid for the one staff login of colaborador.properties and invalid otherwise. The
 * SQL admin calls it at https://central.example; stubs/target/hosts points that name at this
 * stand-in's address (see README).
 *
 * Start: bash stubs/tls.sh && java stubs/ColaboradorStandIn.java [address] [port]
 *        (default 127.0.0.2 443)
 */
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.security.KeyStore;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.Executors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class ColaboradorStandIn {

    public static void main(String[] args) throws Exception {
        Path pasta = Path.of(System.getProperty("stubs.dir", "stubs"));
        Properties colaborador = new Properties();
        try (InputStream in = new FileInputStream(pasta.resolve("colaborador.properties").toFile())) {
            colaborador.load(in);
        }
        String endereco = args.length > 0 ? args[0] : "127.0.0.2";
        int porta = args.length > 1 ? Integer.parseInt(args[1]) : 443;

        HttpsServer servidor = HttpsServer.create(new InetSocketAddress(endereco, porta), 0);
        servidor.setHttpsConfigurator(new HttpsConfigurator(contextoTls(pasta.resolve("target/servidor.p12"))));
        servidor.createContext("/colaborador/ehColaboradorValido", troca -> {
            Map<String, String> parametros = parametros(troca.getRequestURI().getRawQuery());
            boolean valido = colaborador.getProperty("login").equals(parametros.get("formularioLogin.login"))
                    && colaborador.getProperty("senha").equals(parametros.get("formularioLogin.senha"));
            String json = valido
                    ? "{\"valido\":true,\"login\":\"" + colaborador.getProperty("login") + "\",\"codigoPessoaSca\":\""
                        + colaborador.getProperty("codigoPessoaSca") + "\",\"nomeCompletoPessoa\":\""
                        + colaborador.getProperty("nomeCompletoPessoa") + "\",\"esMensagens\":{}}"
                    : "{\"valido\":false,\"esMensagens\":{}}";
            byte[] corpo = json.getBytes(StandardCharsets.UTF_8);
            troca.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
            troca.sendResponseHeaders(200, corpo.length);
            try (OutputStream out = troca.getResponseBody()) {
                out.write(corpo);
            }
        });
        servidor.setExecutor(Executors.newCachedThreadPool());
        servidor.start();
        System.out.println("Staff sign-in stand-in on https://" + endereco + ":" + porta);
    }

    static SSLContext contextoTls(Path keystore) throws Exception {
        KeyStore ks = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(keystore.toFile())) {
            ks.load(in, "changeit".toCharArray());
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(ks, "changeit".toCharArray());
        SSLContext contexto = SSLContext.getInstance("TLS");
        contexto.init(kmf.getKeyManagers(), null, null);
        return contexto;
    }

    static Map<String, String> parametros(String consulta) {
        Map<String, String> mapa = new HashMap<>();
        if (consulta == null) {
            return mapa;
        }
        for (String par : consulta.split("&")) {
            int i = par.indexOf('=');
            if (i > 0) {
                mapa.put(URLDecoder.decode(par.substring(0, i), StandardCharsets.UTF_8),
                        URLDecoder.decode(par.substring(i + 1), StandardCharsets.UTF_8));
            }
        }
        return mapa;
    }
}
