/*
 * STAND-IN for the maker's account service (sessions, users, clients, systems, roles, menu,
 * screen permissions and licences); the real service can't be had here. It keeps its data in
 * conta-dados.properties and answers, under http://<address>:<port>/conta/, every endpoint the
 * back end calls (ChamadorEndPointContaViaWs, ContaControlador, PermissaoControlador,
 * VerificaLicencaViaWs). Sessions are JWTs signed (HS512) with the service's own secret, the
 * "jwtSegredo" of its config.properties, and carry the level of the user's role. The licence
 * endpoint always refuses.
 *
 * Start: java stubs/ContaStandIn.java [port] [config.properties]
 *        (default 8091 and 002_esocial/src/main/resources/config.properties)
 */
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.FileInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * Answers each request under /conta/ by stripping that prefix and passing the rest of the path,
 * the decoded query and the Authorization header to responder, which splits the path on "/" and
 * dispatches on its first segment; a path with too few segments or a page number that is not a
 * number throws inside responder and becomes an empty 404 in atender. The sessaoJwt and
 * licenca/valida paths are answered before any token check, and every other path needs a Bearer
 * token that validarToken accepts and whose sub names a user of the data file. Tokens are built by
 * emitirToken from the properties and checked only by recomputing the HMAC over their first two
 * parts and reading exp, so they outlive a restart while jwtSegredo is unchanged, whereas the
 * logged-off tokens are kept in memory alone, in sessoesEncerradas. Users, clients and systems are
 * found by their id property, compared case-insensitively, through chavePorId.
 */
public class ContaStandIn {

    private static final List<String> NIVEIS = List.of("LOGADO", "LOGADO_PODE_LER", "LOGADO_PODE_LER_ALTERAR",
            "LOGADO_PODE_LER_ALTERAR_INSERIR_EXCLUIR");
    private static final long DURACAO_SESSAO_SEGUNDOS = 8 * 60 * 60;

    private final Properties dados = new Properties();
    private final byte[] segredo;
    private final Set<String> sessoesEncerradas = ConcurrentHashMap.newKeySet();

    ContaStandIn(Path arquivoDados, Path configuracao) throws Exception {
        try (InputStreamReader in = new InputStreamReader(new FileInputStream(arquivoDados.toFile()), StandardCharsets.UTF_8)) {
            dados.load(in);
        }
        Properties config = new Properties();
        try (InputStream in = new FileInputStream(configuracao.toFile())) {
            config.load(in);
        }
        segredo = config.getProperty("jwtSegredo").getBytes(StandardCharsets.UTF_8);
    }

    public static void main(String[] args) throws Exception {
        int porta = args.length > 0 ? Integer.parseInt(args[0]) : 8091;
        Path configuracao = Path.of(args.length > 1 ? args[1] : "002_esocial/src/main/resources/config.properties");
        Path pasta = Path.of(System.getProperty("stubs.dir", "stubs"));
        ContaStandIn conta = new ContaStandIn(pasta.resolve("conta-dados.properties"), configuracao);
        HttpServer servidor = HttpServer.create(new InetSocketAddress("127.0.0.1", porta), 0);
        servidor.createContext("/conta/", conta::atender);
        servidor.setExecutor(Executors.newCachedThreadPool());
        servidor.start();
        System.out.println("Account service stand-in on http://127.0.0.1:" + porta + "/conta/");
    }

    private void atender(HttpExchange troca) {
        try (troca) {
            String caminho = troca.getRequestURI().getPath().substring("/conta/".length()).replaceAll("^/+", "");
            Resposta resposta;
            try {
                resposta = responder(caminho, parametros(troca.getRequestURI().getRawQuery()),
                        troca.getRequestHeaders().getFirst("Authorization"));
            } catch (ArrayIndexOutOfBoundsException | NumberFormatException e) {
                resposta = new Resposta(404, "");
            }
            byte[] corpo = resposta.corpo.getBytes(StandardCharsets.UTF_8);
            troca.getResponseHeaders().set("Content-Type", resposta.tipo + "; charset=UTF-8");
            troca.sendResponseHeaders(resposta.status, corpo.length == 0 ? -1 : corpo.length);
            try (OutputStream out = troca.getResponseBody()) {
                out.write(corpo);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    Resposta responder(String caminho, Map<String, String> parametros, String autorizacao) throws Exception {
        String[] partes = caminho.split("/");
        // Without a session: the token of a user, and the licence check.
        if (partes[0].equals("sessaoJwt") && partes.length == 2) {
            String usuario = usuarioPorId(partes[1]);
            return usuario == null ? new Resposta(404, "") : texto(emitirToken(usuario, dados.getProperty("usuario." + usuario + ".cliente")));
        }
        if (caminho.equals("licenca/valida")) {
            return json("{\"valida\":false,\"mensagem\":\"Licença não encontrada ou vencida para este cliente.\"}");
        }

        Map<String, Object> sessao = validarToken(autorizacao);
        if (sessao == null) {
            return new Resposta(401, "");
        }
        String usuario = usuarioPorId((String) sessao.get("sub"));
        if (usuario == null) {
            return new Resposta(401, "");
        }
        switch (partes[0]) {
            case "logOff":
                sessoesEncerradas.add(autorizacao.substring("Bearer ".length()).trim());
                return texto("true");
            case "listarSistemas":
                return json(listar("sistemas", s -> "{\"id\":\"" + dados.getProperty("sistema." + s + ".id") + "\",\"nome\":"
                        + aspas(dados.getProperty("sistema." + s + ".nome")) + "}"));
            case "listar-clientes-por-sistema":
                if (sistemaPorId(partes[1]) == null) {
                    return new Resposta(404, "");
                }
                String cliente = dados.getProperty("usuario." + usuario + ".cliente");
                return json("[" + jsonCliente(cliente) + "]");
            case "selecionarClientePorSistema":
                if (sistemaPorId(partes[1]) == null || clientePorId(partes[2]) == null
                        || !clientePorId(partes[2]).equals(dados.getProperty("usuario." + usuario + ".cliente"))) {
                    return new Resposta(403, "");
                }
                return texto(emitirToken(usuario, clientePorId(partes[2])));
            case "obterMenuPorSistema":
                String sistema = sistemaPorId(partes[1]);
                if (sistema == null) {
                    return new Resposta(404, "");
                }
                List<String> itens = new ArrayList<>();
                for (String item : dados.getProperty("sistema." + sistema + ".menu", "").split(",")) {
                    String[] tituloRota = item.split(":");
                    itens.add("{\"titulo\":" + aspas(tituloRota[0]) + ",\"rota\":" + aspas(tituloRota[1]) + "}");
                }
                return json("[" + String.join(",", itens) + "]");
            case "usuarios":
                if (partes[1].equals("usuario-data")) {
                    return json(jsonUsuario(usuario));
                }
                return json(pagina("usuarios", u -> partes[2].equals(dados.getProperty("cliente." + dados.getProperty("usuario." + u + ".cliente") + ".id")),
                        this::jsonUsuario, partes[4], partes[5]));
            case "papeis":
                return json(pagina("papeis", p -> true, p -> "{\"id\":" + p + ",\"nome\":" + aspas(dados.getProperty("papel." + p + ".nome"))
                        + ",\"nivelPermissao\":\"" + dados.getProperty("papel." + p + ".nivel") + "\"}", partes[4], partes[5]));
            case "configuracao-envio-email":
                String clienteEmail = clientePorId(partes[1]);
                if (clienteEmail == null) {
                    return new Resposta(404, "");
                }
                String prefixo = "cliente." + clienteEmail + ".email.";
                return json("{\"servidor\":" + aspas(dados.getProperty(prefixo + "servidor")) + ",\"porta\":"
                        + dados.getProperty(prefixo + "porta") + ",\"remetente\":" + aspas(dados.getProperty(prefixo + "remetente")) + "}");
            case "permissao":
                String nivelTela = dados.getProperty("usuario." + usuario + ".tela." + parametros.get("nomeTela"), nivel(usuario));
                int requerido = NIVEIS.indexOf(parametros.get("nivelPermissao"));
                return texto(String.valueOf(requerido >= 0 && NIVEIS.indexOf(nivelTela) >= requerido));
            default:
                return new Resposta(404, "");
        }
    }

    private String emitirToken(String usuario, String cliente) throws Exception {
        long agora = System.currentTimeMillis() / 1000;
        StringBuilder sistemas = new StringBuilder();
        for (String sistema : dados.getProperty("sistemas").split(",")) {
            if (sistemas.length() > 0) {
                sistemas.append(',');
            }
            sistemas.append('"').append(dados.getProperty("sistema." + sistema + ".id")).append("\":{\"idCliente\":\"")
                    .append(dados.getProperty("cliente." + cliente + ".id")).append("\",\"idClienteNoSca\":")
                    .append(dados.getProperty("cliente." + cliente + ".idNoSca")).append(",\"nivelPermissao\":\"")
                    .append(nivel(usuario)).append("\"}");
        }
        String carga = "{\"sub\":\"" + dados.getProperty("usuario." + usuario + ".id") + "\",\"cpf\":\""
                + dados.getProperty("usuario." + usuario + ".cpf") + "\",\"nomeUsuario\":" + aspas(dados.getProperty("usuario." + usuario + ".nome"))
                + ",\"iat\":" + agora + ",\"exp\":" + (agora + DURACAO_SESSAO_SEGUNDOS) + ",\"sistemas\":{" + sistemas + "}}";
        String conteudo = base64("{\"alg\":\"HS512\",\"typ\":\"JWT\"}".getBytes(StandardCharsets.UTF_8)) + "."
                + base64(carga.getBytes(StandardCharsets.UTF_8));
        return conteudo + "." + base64(assinar(conteudo));
    }

    /** The claims of a valid, unexpired, not logged-off token in "Bearer <token>", or null. */
    private Map<String, Object> validarToken(String autorizacao) throws Exception {
        if (autorizacao == null || !autorizacao.startsWith("Bearer ")) {
            return null;
        }
        String token = autorizacao.substring("Bearer ".length()).trim();
        String[] partes = token.split("\\.");
        if (partes.length != 3 || sessoesEncerradas.contains(token)
                || !MessageDigest.isEqual(base64(assinar(partes[0] + "." + partes[1])).getBytes(StandardCharsets.UTF_8),
                        partes[2].getBytes(StandardCharsets.UTF_8))) {
            return null;
        }
        String carga = new String(Base64.getUrlDecoder().decode(partes[1]), StandardCharsets.UTF_8);
        Map<String, Object> claims = new HashMap<>();
        Matcher sub = Pattern.compile("\"sub\":\"([^\"]+)\"").matcher(carga);
        Matcher exp = Pattern.compile("\"exp\":(\\d+)").matcher(carga);
        if (!sub.find() || (exp.find() && Long.parseLong(exp.group(1)) < System.currentTimeMillis() / 1000)) {
            return null;
        }
        claims.put("sub", sub.group(1));
        return claims;
    }

    private byte[] assinar(String conteudo) throws Exception {
        Mac mac = Mac.getInstance("HmacSHA512");
        mac.init(new SecretKeySpec(segredo, "HmacSHA512"));
        return mac.doFinal(conteudo.getBytes(StandardCharsets.US_ASCII));
    }

    private String nivel(String usuario) {
        String papel = dados.getProperty("usuario." + usuario + ".papel");
        return papel == null ? "LOGADO" : dados.getProperty("papel." + papel + ".nivel");
    }

    private String usuarioPorId(String id) {
        return chavePorId("usuarios", "usuario.", id);
    }

    private String clientePorId(String id) {
        return chavePorId("clientes", "cliente.", id);
    }

    private String sistemaPorId(String id) {
        return chavePorId("sistemas", "sistema.", id);
    }

    private String chavePorId(String lista, String prefixo, String id) {
        for (String chave : dados.getProperty(lista).split(",")) {
            if (dados.getProperty(prefixo + chave + ".id").equalsIgnoreCase(id)) {
                return chave;
            }
        }
        return null;
    }

    private String jsonCliente(String cliente) {
        return "{\"id\":\"" + dados.getProperty("cliente." + cliente + ".id") + "\",\"idNoSca\":"
                + dados.getProperty("cliente." + cliente + ".idNoSca") + ",\"nome\":" + aspas(dados.getProperty("cliente." + cliente + ".nome")) + "}";
    }

    private String jsonUsuario(String usuario) {
        String papel = dados.getProperty("usuario." + usuario + ".papel");
        return "{\"id\":\"" + dados.getProperty("usuario." + usuario + ".id") + "\",\"cpf\":\"" + dados.getProperty("usuario." + usuario + ".cpf")
                + "\",\"nome\":" + aspas(dados.getProperty("usuario." + usuario + ".nome")) + ",\"papel\":"
                + aspas(papel == null ? null : dados.getProperty("papel." + papel + ".nome")) + "}";
    }

    private String listar(String lista, java.util.function.Function<String, String> paraJson) {
        List<String> itens = new ArrayList<>();
        for (String chave : dados.getProperty(lista).split(",")) {
            itens.add(paraJson.apply(chave));
        }
        return "[" + String.join(",", itens) + "]";
    }

    /** Page "pagina" (from 1) of "quantidade" items of the list that pass the filter. */
    private String pagina(String lista, java.util.function.Predicate<String> filtro, java.util.function.Function<String, String> paraJson,
            String pagina, String quantidade) {
        List<String> itens = new ArrayList<>();
        for (String chave : dados.getProperty(lista).split(",")) {
            if (filtro.test(chave)) {
                itens.add(paraJson.apply(chave));
            }
        }
        int tamanho = Math.max(1, Integer.parseInt(quantidade));
        int inicio = Math.min(itens.size(), (Math.max(1, Integer.parseInt(pagina)) - 1) * tamanho);
        return "{\"registros\":[" + String.join(",", itens.subList(inicio, Math.min(itens.size(), inicio + tamanho)))
                + "],\"quantidadeTotal\":" + itens.size() + "}";
    }

    private static String aspas(String valor) {
        if (valor == null) {
            return "null";
        }
        return "\"" + valor.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
    }

    private static String base64(byte[] bytes) {
        return Base64.getUrlEncoder().withoutPadding().encodeToString(bytes);
    }

    private static Resposta texto(String corpo) {
        return new Resposta(200, corpo, "text/plain");
    }

    private static Resposta json(String corpo) {
        return new Resposta(200, corpo, "application/json");
    }

    static Map<String, String> parametros(String consulta) {
        Map<String, String> mapa = new HashMap<>();
        if (consulta != null) {
            for (String par : consulta.split("&")) {
                int i = par.indexOf('=');
                if (i > 0) {
                    mapa.put(URLDecoder.decode(par.substring(0, i), StandardCharsets.UTF_8),
                            URLDecoder.decode(par.substring(i + 1), StandardCharsets.UTF_8));
                }
            }
        }
        return mapa;
    }

    static final class Resposta {
        final int status;
        final String corpo;
        final String tipo;

        Resposta(int status, String corpo) {
            this(status, corpo, "text/plain");
        }

        Resposta(int status, String corpo, String tipo) {
            this.status = status;
            this.corpo = corpo;
            this.tipo = tipo;
        }
    }
}
