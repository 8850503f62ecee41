/*
 * STAND-IN for the government's eSocial web service (not the real service, which can't be had
 * here). It speaks SOAP 1.1 over HTTPS with a required client certificate (any certificate is
 * accepted; its subject is logged and kept with each lot) and answers, on every path of every
 * eSocial host the code names, the operations the service's clients call:
 *
 *  - EnviarLoteEventos: reads the lot, checks each signed event (its XML signature must verify
 *    with the X509 certificate in its KeyInfo, and its Id must not have been received before) and
 *    keeps the events in memory (and in stubs/target/esocial-estado.ser unless
 *    -Desocial.persistir=false). Answers 201 with a new protocol number, or 401/402/405 for a lot
 *    it rejects as a whole.
 *  - ConsultarLoteEventos: 101 while the lot is "being processed" (-Desocial.atraso seconds after
 *    reception, default 2), then 201 with one retornoEvento per event: a receipt (nrRecibo) for an
 *    accepted event, ocorrencias for a rejected one (code 106 for a repeated Id, 142 for a
 *    signature that does not verify). 501 for a protocol it does not hold.
 *  - ConsultarIdentificadoresEventos{Empregador,Tabela,Trabalhador}: lists the accepted events of
 *    the employer that match the request (type and period; type, key and reception dates; CPF and
 *    reception dates), at most 50 per answer (201), or 406 when none match.
 *  - SolicitarDownloadEventosPorId / ...PorNrRecibo: returns the stored event and its receipt.
 * Identifier and download requests are checked against the consultation XSDs in
 * 002_esocial/src/main/resources/consulta/v1_0_0 (-Desocial.xsd=DIR), answering 417 when they do
 * not fit, and their signature must verify (402 otherwise). Not simulated: the daily limit of 10
 * consultations, the download pause on days 1 to 7 and the one-hour gap before dtFim.
 * Codes 142 and the answer texts are the stand-in's own choice.
 *
 * Start (from the project folder, once bash stubs/tls.sh has made the TLS material and the JVM of
 * the service is given stubs/target/hosts and the trust store stubs/target/confianca.p12):
 *        java stubs/EsocialWebServiceStandIn.java [address] [port]     (default 127.0.0.3 443)
 * Options: -Dstubs.dir=stubs -Desocial.atraso=2 -Desocial.persistir=true -Desocial.xsd=DIR
 * Delete stubs/target/esocial-estado.ser to start from an empty service.
 */
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsExchange;
import com.sun.net.httpserver.HttpsParameters;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayInputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.io.Serializable;
import java.io.StringWriter;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.KeyStore;
import java.security.MessageDigest;
import java.security.PublicKey;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.time.Instant;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.Executors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLEngine;
import javax.net.ssl.SSLParameters;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509ExtendedTrustManager;
import javax.xml.XMLConstants;
import javax.xml.crypto.AlgorithmMethod;
import javax.xml.crypto.KeySelector;
import javax.xml.crypto.KeySelectorException;
import javax.xml.crypto.KeySelectorResult;
import javax.xml.crypto.XMLCryptoContext;
import javax.xml.crypto.dsig.Reference;
import javax.xml.crypto.dsig.XMLSignature;
import javax.xml.crypto.dsig.XMLSignatureFactory;
import javax.xml.crypto.dsig.dom.DOMValidateContext;
import javax.xml.crypto.dsig.keyinfo.KeyInfo;
import javax.xml.crypto.dsig.keyinfo.X509Data;
import javax.xml.datatype.DatatypeFactory;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;
import javax.xml.validation.SchemaFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Serves the SOAP operations on one HTTPS address and port: atender reads a POST body as
 * namespace-aware XML, takes the first element of the SOAP Body as the operation and dispatches on
 * its local name, with tpAmb 2 when the Host header contains producaorestrita and 1 otherwise.
 * Shared data lives in the static Estado, which the handlers read and change inside synchronized
 * (estado) blocks and which enviarLote saves through gravarEstado by writing a .tmp file and
 * moving it over the old one; main must set estado, arquivoEstado, pastaXsd and atrasoMs before
 * the server starts. An event counts as processed only once atrasoMs has passed since its
 * reception, and consultations and downloads see only accepted, processed events of the same
 * employer, with CNPJs compared by their 8-digit root. A request that cannot be read becomes a
 * SOAP Fault with HTTP 500, while every answer phrased in eSocial terms is sent as HTTP 200
 * carrying its own cdResposta.
 */
public class EsocialWebServiceStandIn {

    static final String NS_SOAP = "http://schemas.xmlsoap.org/soap/envelope/";
    static final String NS_DSIG = XMLSignature.XMLNS;

    // Requests: service wrappers and the eSocial elements inside them, as the client builds them.
    static final String NS_SERVICO_ENVIO = "http://www.esocial.gov.br/servicos/empregador/lote/eventos/envio/v1_1_0";
    static final String NS_LOTE_ENVIO = "http://www.esocial.gov.br/schema/lote/eventos/envio/v1_1_1";
    static final String NS_SERVICO_CONSULTA = "http://www.esocial.gov.br/servicos/empregador/lote/eventos/envio/consulta/retornoProcessamento/v1_1_0";
    static final String NS_LOTE_CONSULTA = "http://www.esocial.gov.br/schema/lote/eventos/envio/consulta/retornoProcessamento/v1_0_0";
    static final String NS_SERVICO_IDENTIFICADORES = "http://www.esocial.gov.br/servicos/empregador/consulta/identificadores-eventos/v1_0_0";
    static final String NS_CONSULTA_IDENTIFICADORES = "http://www.esocial.gov.br/schema/consulta/identificadores-eventos/";
    static final String NS_SERVICO_DOWNLOAD = "http://www.esocial.gov.br/servicos/empregador/download/solicitacao/v1_0_0";
    static final String NS_SOLICITACAO_DOWNLOAD = "http://www.esocial.gov.br/schema/download/solicitacao/";
    static final String VERSAO_CONSULTA = "v1_0_0";

    // Answers.
    static final String NS_RETORNO_ENVIO = "http://www.esocial.gov.br/schema/lote/eventos/envio/retornoEnvio/v1_1_0";
    static final String NS_RETORNO_PROCESSAMENTO = "http://www.esocial.gov.br/schema/lote/eventos/envio/retornoProcessamento/v1_3_0";
    static final String NS_RETORNO_EVENTO = "http://www.esocial.gov.br/schema/evt/retornoEvento/v1_2_1";
    static final String NS_RETORNO_IDENTIFICADORES = "http://www.esocial.gov.br/schema/consulta/identificadores-eventos/retorno/v1_0_0";
    static final String NS_RETORNO_DOWNLOAD = "http://www.esocial.gov.br/schema/download/retornoSolicitacao/v1_0_0";

    static final String VERSAO_APLICATIVO = "stand-in-1.0";
    static final int MAXIMO_EVENTOS_LOTE = 50;
    static final int MAXIMO_IDENTIFICADORES = 50;
    static final long MAXIMO_INTERVALO_MS = 31L * 24 * 60 * 60 * 1000;

    static final DateTimeFormatter DATA_HORA = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss");
    static final DateTimeFormatter DATA_HORA_MS = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSS");

    /** Root element of each event (ArquivoEsocial.getEventoXml) to its code (getArquivo). */
    static final Map<String, String> CODIGO_DO_EVENTO = Map.ofEntries(
            Map.entry("evtInfoEmpregador", "S-1000"), Map.entry("evtTabEstab", "S-1005"),
            Map.entry("evtTabRubrica", "S-1010"), Map.entry("evtTabLotacao", "S-1020"),
            Map.entry("evtTabProcesso", "S-1070"), Map.entry("evtRemun", "S-1200"),
            Map.entry("evtRmnRPPS", "S-1202"), Map.entry("evtBenPrRP", "S-1207"),
            Map.entry("evtPgtos", "S-1210"), Map.entry("evtComProd", "S-1260"),
            Map.entry("evtContratAvNP", "S-1270"), Map.entry("evtInfoComplPer", "S-1280"),
            Map.entry("evtReabreEvPer", "S-1298"), Map.entry("evtFechaEvPer", "S-1299"),
            Map.entry("evtAdmPrelim", "S-2190"), Map.entry("evtAdmissao", "S-2200"),
            Map.entry("evtAltCadastral", "S-2205"), Map.entry("evtAltContratual", "S-2206"),
            Map.entry("evtCAT", "S-2210"), Map.entry("evtMonit", "S-2220"),
            Map.entry("evtToxic", "S-2221"), Map.entry("evtAfastTemp", "S-2230"),
            Map.entry("evtCessao", "S-2231"), Map.entry("evtExpRisco", "S-2240"),
            Map.entry("evtReintegr", "S-2298"), Map.entry("evtDeslig", "S-2299"),
            Map.entry("evtTSVInicio", "S-2300"), Map.entry("evtTSVAltContr", "S-2306"),
            Map.entry("evtTSVTermino", "S-2399"), Map.entry("evtCdBenefIn", "S-2400"),
            Map.entry("evtCdBenefAlt", "S-2405"), Map.entry("evtCdBenIn", "S-2410"),
            Map.entry("evtCdBenAlt", "S-2416"), Map.entry("evtReativBen", "S-2418"),
            Map.entry("evtCdBenTerm", "S-2420"), Map.entry("evtExclusao", "S-3000"),
            Map.entry("evtBasesTrab", "S-5001"), Map.entry("evtIrrfBenef", "S-5002"),
            Map.entry("evtBasesFGTS", "S-5003"), Map.entry("evtCS", "S-5011"),
            Map.entry("evtFGTS", "S-5013"), Map.entry("evtBaixa", "S-8299"));

    static Estado estado;
    static Path arquivoEstado;
    static Path pastaXsd;
    static long atrasoMs;

    public static void main(String[] args) throws Exception {
        Path pasta = Path.of(System.getProperty("stubs.dir", "stubs"));
        String endereco = args.length > 0 ? args[0] : "127.0.0.3";
        int porta = args.length > 1 ? Integer.parseInt(args[1]) : 443;
        atrasoMs = Long.parseLong(System.getProperty("esocial.atraso", "2")) * 1000;
        pastaXsd = Path.of(System.getProperty("esocial.xsd", "002_esocial/src/main/resources/consulta/v1_0_0"));
        if (!Files.isDirectory(pastaXsd)) {
            System.out.println("Consultation XSDs not found in " + pastaXsd + "; requests are not checked against them.");
            pastaXsd = null;
        }
        arquivoEstado = Boolean.parseBoolean(System.getProperty("esocial.persistir", "true"))
                ? pasta.resolve("target/esocial-estado.ser") : null;
        estado = carregarEstado();

        HttpsServer servidor = HttpsServer.create(new InetSocketAddress(endereco, porta), 0);
        servidor.setHttpsConfigurator(new HttpsConfigurator(contextoTls(pasta.resolve("target/servidor.p12"))) {
            @Override
            public void configure(HttpsParameters parametros) {
                SSLParameters ssl = getSSLContext().getDefaultSSLParameters();
                ssl.setNeedClientAuth(true);
                parametros.setSSLParameters(ssl);
            }
        });
        servidor.createContext("/", EsocialWebServiceStandIn::atender);
        servidor.setExecutor(Executors.newCachedThreadPool());
        servidor.start();
        System.out.println("eSocial web service stand-in on https://" + endereco + ":" + porta + " ("
                + estado.lotes.size() + " lots, " + estado.eventos.size() + " events held)");
    }

    // ---------------------------------------------------------------- TLS

    static SSLContext contextoTls(Path keystore) throws Exception {
        KeyStore ks = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(keystore.toFile())) {
            ks.load(in, "changeit".toCharArray());
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(ks, "changeit".toCharArray());
        SSLContext contexto = SSLContext.getInstance("TLS");
        contexto.init(kmf.getKeyManagers(), new TrustManager[] { new AceitaQualquerCliente() }, null);
        return contexto;
    }

    /** Any client certificate is accepted (the handshake still requires one). */
    static class AceitaQualquerCliente extends X509ExtendedTrustManager {
        private void exigir(X509Certificate[] cadeia) throws CertificateException {
            if (cadeia == null || cadeia.length == 0) {
                throw new CertificateException("Client certificate required");
            }
        }
        @Override public void checkClientTrusted(X509Certificate[] c, String a) throws CertificateException { exigir(c); }
        @Override public void checkClientTrusted(X509Certificate[] c, String a, Socket s) throws CertificateException { exigir(c); }
        @Override public void checkClientTrusted(X509Certificate[] c, String a, SSLEngine e) throws CertificateException { exigir(c); }
        @Override public void checkServerTrusted(X509Certificate[] c, String a) throws CertificateException { throw new CertificateException("server side only"); }
        @Override public void checkServerTrusted(X509Certificate[] c, String a, Socket s) throws CertificateException { throw new CertificateException("server side only"); }
        @Override public void checkServerTrusted(X509Certificate[] c, String a, SSLEngine e) throws CertificateException { throw new CertificateException("server side only"); }
        @Override public X509Certificate[] getAcceptedIssuers() { return new X509Certificate[0]; }
    }

    // ---------------------------------------------------------------- state

    record Ocorrencia(String tipo, String codigo, String descricao, String localizacao) implements Serializable {}

    /** One event as received; nrRecibo is null when it was rejected (see ocorrencias). */
    record Evento(String id, String tipoXml, String tipo, String tpInsc, String nrInsc, List<String> cpfs,
            String perApur, String xml, String protocolo, long dhRecepcao, int tpAmb, String nrRecibo,
            String hash, String idRetorno, List<Ocorrencia> ocorrencias) implements Serializable {
        boolean aceito() {
            return nrRecibo != null;
        }
    }

    record Lote(String protocolo, long dhRecepcao, int tpAmb, String grupo, String tpInsc, String nrInsc,
            String tpInscTransmissor, String nrInscTransmissor, String titularCertificado,
            List<Evento> eventos) implements Serializable {}

    static class Estado implements Serializable {
        private static final long serialVersionUID = 1L;
        long sequenciaProtocolo;
        long sequenciaRecibo;
        Map<String, Lote> lotes = new LinkedHashMap<>();
        List<Evento> eventos = new ArrayList<>();
        Set<String> idsRecebidos = new HashSet<>();
    }

    static Estado carregarEstado() {
        if (arquivoEstado != null && Files.exists(arquivoEstado)) {
            try (ObjectInputStream in = new ObjectInputStream(Files.newInputStream(arquivoEstado))) {
                return (Estado) in.readObject();
            } catch (Exception e) {
                System.out.println("Could not read " + arquivoEstado + " (" + e + "); starting empty.");
            }
        }
        return new Estado();
    }

    static void gravarEstado() {
        if (arquivoEstado == null) {
            return;
        }
        try {
            Files.createDirectories(arquivoEstado.getParent());
            Path temporario = arquivoEstado.resolveSibling(arquivoEstado.getFileName() + ".tmp");
            try (ObjectOutputStream out = new ObjectOutputStream(Files.newOutputStream(temporario))) {
                out.writeObject(estado);
            }
            Files.move(temporario, arquivoEstado, java.nio.file.StandardCopyOption.REPLACE_EXISTING);
        } catch (IOException e) {
            System.out.println("Could not save " + arquivoEstado + ": " + e);
        }
    }

    // ---------------------------------------------------------------- HTTP / SOAP

    /** A request the service cannot read at all: answered with a SOAP Fault (HTTP 500). */
    static class FalhaSoap extends Exception {
        FalhaSoap(String mensagem) {
            super(mensagem);
        }
    }

    static void atender(HttpExchange troca) throws IOException {
        String titular = titularCertificado(troca);
        String operacao = "-";
        try {
            if (!"POST".equals(troca.getRequestMethod())) {
                String texto;
                synchronized (estado) {
                    texto = "eSocial web service stand-in: " + estado.lotes.size() + " lots, "
                            + estado.eventos.size() + " events. Send SOAP 1.1 requests with POST.\n";
                }
                responder(troca, 200, "text/plain; charset=utf-8", texto);
                return;
            }
            Document documento = lerXml(troca.getRequestBody().readAllBytes());
            Element envelope = documento.getDocumentElement();
            if (!NS_SOAP.equals(envelope.getNamespaceURI()) || !"Envelope".equals(envelope.getLocalName())) {
                throw new FalhaSoap("Not a SOAP 1.1 envelope");
            }
            Element corpo = filho(envelope, NS_SOAP, "Body");
            Element pedido = corpo == null ? null : primeiroFilho(corpo);
            if (pedido == null) {
                throw new FalhaSoap("Empty SOAP Body");
            }
            operacao = pedido.getLocalName();
            String host = troca.getRequestHeaders().getFirst("Host");
            int tpAmb = host != null && host.contains("producaorestrita") ? 2 : 1;
            String resposta = switch (operacao) {
                case "EnviarLoteEventos" -> enviarLote(pedido, titular, tpAmb);
                case "ConsultarLoteEventos" -> consultarLote(pedido);
                case "ConsultarIdentificadoresEventosEmpregador" ->
                        consultarIdentificadores(pedido, "empregador", "consultaEventosEmpregador");
                case "ConsultarIdentificadoresEventosTabela" ->
                        consultarIdentificadores(pedido, "tabela", "consultaEventosTabela");
                case "ConsultarIdentificadoresEventosTrabalhador" ->
                        consultarIdentificadores(pedido, "trabalhador", "consultaEventosTrabalhador");
                case "SolicitarDownloadEventosPorId" -> baixarEventos(pedido, "id");
                case "SolicitarDownloadEventosPorNrRecibo" ->
                        baixarEventos(pedido, "nrRecibo");
                default -> throw new FalhaSoap("Unknown operation " + operacao);
            };
            registrar(troca, titular, operacao, codigoDaResposta(resposta));
            responder(troca, 200, "text/xml; charset=utf-8", resposta);
        } catch (FalhaSoap e) {
            registrar(troca, titular, operacao, "fault: " + e.getMessage());
            responder(troca, 500, "text/xml; charset=utf-8", falhaSoap(e.getMessage()));
        } catch (Exception e) {
            e.printStackTrace();
            registrar(troca, titular, operacao, "fault: " + e);
            responder(troca, 500, "text/xml; charset=utf-8", falhaSoap(String.valueOf(e)));
        }
    }

    static String titularCertificado(HttpExchange troca) {
        try {
            X509Certificate certificado = (X509Certificate) ((HttpsExchange) troca).getSSLSession().getPeerCertificates()[0];
            return certificado.getSubjectX500Principal().getName();
        } catch (Exception e) {
            return "(no client certificate)";
        }
    }

    static void registrar(HttpExchange troca, String titular, String operacao, String resultado) {
        System.out.println(LocalDateTime.now().format(DATA_HORA) + " " + troca.getRequestHeaders().getFirst("Host")
                + troca.getRequestURI().getPath() + " " + operacao + " -> " + resultado + "  [" + titular + "]");
    }

    static String codigoDaResposta(String resposta) {
        int inicio = resposta.indexOf("<cdResposta>");
        int fim = resposta.indexOf("</cdResposta>");
        return inicio < 0 || fim < 0 ? "?" : resposta.substring(inicio + 12, fim);
    }

    static void responder(HttpExchange troca, int status, String tipo, String texto) throws IOException {
        byte[] corpo = texto.getBytes(StandardCharsets.UTF_8);
        troca.getResponseHeaders().set("Content-Type", tipo);
        troca.sendResponseHeaders(status, corpo.length);
        try (OutputStream out = troca.getResponseBody()) {
            out.write(corpo);
        }
    }

    static String falhaSoap(String mensagem) {
        return "<s:Envelope xmlns:s=\"" + NS_SOAP + "\"><s:Body><s:Fault><faultcode>s:Client</faultcode><faultstring>"
                + esc(mensagem) + "</faultstring></s:Fault></s:Body></s:Envelope>";
    }

    /** The answer envelope: operation + Response / + Result around the eSocial answer. */
    static String envelope(String operacao, String nsServico, String conteudo) {
        return "<s:Envelope xmlns:s=\"" + NS_SOAP + "\">"
                + "<s:Body xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\" xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\">"
                + "<" + operacao + "Response xmlns=\"" + nsServico + "\"><" + operacao + "Result>" + conteudo
                + "</" + operacao + "Result></" + operacao + "Response></s:Body></s:Envelope>";
    }

    static void exigirNamespace(Element elemento, String... aceitos) throws FalhaSoap {
        for (String aceito : aceitos) {
            if (aceito.equals(elemento.getNamespaceURI())) {
                return;
            }
        }
        throw new FalhaSoap("Element " + elemento.getLocalName() + " in namespace " + elemento.getNamespaceURI()
                + ", expected " + String.join(" or ", aceitos));
    }

    // ---------------------------------------------------------------- EnviarLoteEventos

    static String enviarLote(Element pedido, String titular, int tpAmb) throws Exception {
        exigirNamespace(pedido, NS_SERVICO_ENVIO);
        Element loteEventos = filho(pedido, NS_SERVICO_ENVIO, "loteEventos");
        if (loteEventos == null) {
            throw new FalhaSoap("EnviarLoteEventos without loteEventos");
        }
        long agora = agoraEmSegundos();
        Element eSocial = primeiroFilho(loteEventos);
        if (eSocial == null || !"eSocial".equals(eSocial.getLocalName()) || !NS_LOTE_ENVIO.equals(eSocial.getNamespaceURI())) {
            return retornoEnvio("402", "Lote Incorreto - Schema Inválido.", null, null, agora, null, List.of(
                    new Ocorrencia("1", "402", "O lote deve ser o elemento eSocial do namespace " + NS_LOTE_ENVIO + ".", "/eSocial")));
        }
        Element envio = filho(eSocial, NS_LOTE_ENVIO, "envioLoteEventos");
        Element ideEmpregador = envio == null ? null : filho(envio, NS_LOTE_ENVIO, "ideEmpregador");
        Element ideTransmissor = envio == null ? null : filho(envio, NS_LOTE_ENVIO, "ideTransmissor");
        Element eventos = envio == null ? null : filho(envio, NS_LOTE_ENVIO, "eventos");
        List<Ocorrencia> faltas = new ArrayList<>();
        if (envio == null) {
            faltas.add(new Ocorrencia("1", "402", "Falta o grupo envioLoteEventos.", "/eSocial/envioLoteEventos"));
        } else {
            if (ideEmpregador == null) {
                faltas.add(new Ocorrencia("1", "402", "Falta o grupo ideEmpregador.", "/eSocial/envioLoteEventos/ideEmpregador"));
            }
            if (ideTransmissor == null) {
                faltas.add(new Ocorrencia("1", "402", "Falta o grupo ideTransmissor.", "/eSocial/envioLoteEventos/ideTransmissor"));
            }
            if (eventos == null) {
                faltas.add(new Ocorrencia("1", "402", "Falta o grupo eventos.", "/eSocial/envioLoteEventos/eventos"));
            }
        }
        if (!faltas.isEmpty()) {
            return retornoEnvio("402", "Lote Incorreto - Schema Inválido.", ideEmpregador, ideTransmissor, agora, null, faltas);
        }
        String grupo = envio.getAttribute("grupo");
        if (!grupo.matches("[123]")) {
            return retornoEnvio("401", "Lote Incorreto - Erro preenchimento.", ideEmpregador, ideTransmissor, agora, null, List.of(
                    new Ocorrencia("1", "401", "O atributo grupo deve ser 1, 2 ou 3; veio '" + grupo + "'.", "/eSocial/envioLoteEventos/@grupo")));
        }
        List<Element> listaEventos = filhos(eventos, NS_LOTE_ENVIO, "evento");
        if (listaEventos.isEmpty()) {
            return retornoEnvio("405", "Lote Incorreto - Lote nulo ou vazio.", ideEmpregador, ideTransmissor, agora, null, List.of());
        }
        if (listaEventos.size() > MAXIMO_EVENTOS_LOTE) {
            return retornoEnvio("401", "Lote Incorreto - Erro preenchimento.", ideEmpregador, ideTransmissor, agora, null, List.of(
                    new Ocorrencia("1", "401", "O lote tem " + listaEventos.size() + " eventos; o máximo é " + MAXIMO_EVENTOS_LOTE + ".",
                            "/eSocial/envioLoteEventos/eventos")));
        }

        String protocolo;
        synchronized (estado) {
            protocolo = "1." + tpAmb + "." + LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyyMM")) + "."
                    + String.format("%019d", ++estado.sequenciaProtocolo);
            List<Evento> recebidos = new ArrayList<>();
            Set<String> idsDoLote = new HashSet<>();
            for (Element evento : listaEventos) {
                Evento recebido = receberEvento(evento, protocolo, agora, tpAmb, idsDoLote);
                recebidos.add(recebido);
                estado.eventos.add(recebido);
            }
            estado.idsRecebidos.addAll(idsDoLote);
            estado.lotes.put(protocolo, new Lote(protocolo, agora, tpAmb, grupo, texto(ideEmpregador, "tpInsc"),
                    texto(ideEmpregador, "nrInsc"), texto(ideTransmissor, "tpInsc"), texto(ideTransmissor, "nrInsc"),
                    titular, recebidos));
            gravarEstado();
        }
        return retornoEnvio("201", "Lote Recebido com Sucesso.", ideEmpregador, ideTransmissor, agora, protocolo, List.of());
    }

    /** Checks one evento of the lot: signature, then Id not received before (here or earlier). */
    static Evento receberEvento(Element evento, String protocolo, long agora, int tpAmb, Set<String> idsDoLote) throws Exception {
        String id = evento.getAttribute("Id");
        String localizacao = "/eSocial/envioLoteEventos/eventos/evento[@Id='" + id + "']";
        List<Ocorrencia> ocorrencias = new ArrayList<>();
        Element eSocial = primeiroFilho(evento);
        Document isolado = null;
        Element raiz = null;
        if (eSocial == null || !"eSocial".equals(eSocial.getLocalName())) {
            ocorrencias.add(new Ocorrencia("1", "402", "O evento deve conter o elemento eSocial assinado.", localizacao));
        } else {
            isolado = isolar(eSocial);
            raiz = raizDoEvento(isolado);
            if (raiz == null) {
                ocorrencias.add(new Ocorrencia("1", "402", "O elemento eSocial do evento não contém um evento.", localizacao + "/eSocial"));
            }
        }
        if (id.isBlank()) {
            ocorrencias.add(new Ocorrencia("1", "402", "O evento não tem o atributo Id.", localizacao));
        }
        if (isolado != null) {
            String falhaAssinatura = verificarAssinatura(isolado);
            if (falhaAssinatura != null) {
                ocorrencias.add(new Ocorrencia("1", "142", "Assinatura digital do evento inválida: " + falhaAssinatura,
                        localizacao + "/eSocial/Signature"));
            }
        }
        if (!id.isBlank() && (estado.idsRecebidos.contains(id) || !idsDoLote.add(id))) {
            ocorrencias.add(new Ocorrencia("1", "106", "Evento em duplicidade: o Id " + id + " já foi recebido.", localizacao + "/@Id"));
        }

        String tipoXml = raiz == null ? null : raiz.getLocalName();
        Element ideEmpregador = raiz == null ? null : filho(raiz, null, "ideEmpregador");
        Element ideEvento = raiz == null ? null : filho(raiz, null, "ideEvento");
        List<String> cpfs = new ArrayList<>();
        if (raiz != null) {
            for (String nome : List.of("cpfTrab", "cpfBenef")) {
                NodeList nos = raiz.getElementsByTagNameNS("*", nome);
                for (int i = 0; i < nos.getLength(); i++) {
                    String cpf = nos.item(i).getTextContent().trim();
                    if (!cpfs.contains(cpf)) {
                        cpfs.add(cpf);
                    }
                }
            }
        }
        String xml = isolado == null ? null : escrever(isolado);
        String nrRecibo = null;
        String hash = null;
        if (ocorrencias.isEmpty()) {
            nrRecibo = "1." + tpAmb + "." + String.format("%019d", ++estado.sequenciaRecibo);
            hash = Base64.getEncoder().encodeToString(MessageDigest.getInstance("SHA-256").digest(xml.getBytes(StandardCharsets.UTF_8)));
        }
        String idRetorno = "ID9" + String.format("%033d", estado.eventos.size() + 1);
        return new Evento(id, tipoXml, tipoXml == null ? null : CODIGO_DO_EVENTO.getOrDefault(tipoXml, tipoXml),
                texto(ideEmpregador, "tpInsc"), texto(ideEmpregador, "nrInsc"), cpfs, texto(ideEvento, "perApur"), xml,
                protocolo, agora, tpAmb, nrRecibo, hash, idRetorno, ocorrencias);
    }

    static String retornoEnvio(String codigo, String descricao, Element ideEmpregador, Element ideTransmissor,
            long dhRecepcao, String protocolo, List<Ocorrencia> ocorrencias) {
        StringBuilder x = new StringBuilder();
        x.append("<eSocial xmlns=\"").append(NS_RETORNO_ENVIO).append("\"><retornoEnvioLoteEventos>");
        x.append(ide("ideEmpregador", texto(ideEmpregador, "tpInsc"), texto(ideEmpregador, "nrInsc")));
        x.append(ide("ideTransmissor", texto(ideTransmissor, "tpInsc"), texto(ideTransmissor, "nrInsc")));
        x.append("<status><cdResposta>").append(codigo).append("</cdResposta><descResposta>").append(esc(descricao))
                .append("</descResposta>").append(ocorrencias(ocorrencias)).append("</status>");
        // dadosRecepcaoLote goes with every answer: the client reads dhRecepcao on rejections too.
        x.append("<dadosRecepcaoLote><dhRecepcao>").append(formatar(dhRecepcao, DATA_HORA_MS))
                .append("</dhRecepcao><versaoAplicativoRecepcao>").append(VERSAO_APLICATIVO).append("</versaoAplicativoRecepcao>");
        if (protocolo != null) {
            x.append("<protocoloEnvio>").append(protocolo).append("</protocoloEnvio>");
        }
        x.append("</dadosRecepcaoLote></retornoEnvioLoteEventos></eSocial>");
        return envelope("EnviarLoteEventos", NS_SERVICO_ENVIO, x.toString());
    }

    // ---------------------------------------------------------------- ConsultarLoteEventos

    static String consultarLote(Element pedido) throws Exception {
        // MontadorConsultaXml binds the wrapper to the lot schema namespace instead of the
        // consultation service's; both are accepted.
        exigirNamespace(pedido, NS_SERVICO_CONSULTA, NS_LOTE_ENVIO);
        Element loteEventos = filho(pedido, null, "loteEventos");
        Element eSocial = loteEventos == null ? null : primeiroFilho(loteEventos);
        if (eSocial == null || !"eSocial".equals(eSocial.getLocalName()) || !NS_LOTE_CONSULTA.equals(eSocial.getNamespaceURI())) {
            return retornoProcessamento("502", "Solicitação de Consulta Incorreta - Schema Inválido.", null, List.of(
                    new Ocorrencia("1", "502", "A consulta deve ser o elemento eSocial do namespace " + NS_LOTE_CONSULTA + ".", "/eSocial")));
        }
        Element consulta = filho(eSocial, NS_LOTE_CONSULTA, "consultaLoteEventos");
        String protocolo = consulta == null ? null : texto(consulta, "protocoloEnvio");
        if (protocolo == null || protocolo.isBlank()) {
            return retornoProcessamento("505", "Solicitação de Consulta Incorreta - Consulta nula ou vazia.", null, List.of());
        }
        Lote lote;
        synchronized (estado) {
            lote = estado.lotes.get(protocolo.trim());
        }
        if (lote == null) {
            return retornoProcessamento("501", "Solicitação de Consulta Incorreta - Erro Preenchimento. Protocolo " + protocolo
                    + " não encontrado.", null, List.of(new Ocorrencia("1", "501", "Protocolo de envio " + protocolo + " não encontrado.",
                            "/eSocial/consultaLoteEventos/protocoloEnvio")));
        }
        if (!processado(lote.dhRecepcao())) {
            return retornoProcessamento("101", "Lote Aguardando Processamento.", lote, List.of());
        }
        return retornoProcessamento("201", "Lote Processado com Sucesso.", lote, List.of());
    }

    static boolean processado(long dhRecepcao) {
        return System.currentTimeMillis() >= dhRecepcao + atrasoMs;
    }

    static String retornoProcessamento(String codigo, String descricao, Lote lote, List<Ocorrencia> ocorrencias) {
        StringBuilder x = new StringBuilder();
        x.append("<eSocial xmlns=\"").append(NS_RETORNO_PROCESSAMENTO).append("\"><retornoProcessamentoLoteEventos>");
        if (lote != null) {
            x.append(ide("ideEmpregador", lote.tpInsc(), lote.nrInsc()));
            x.append(ide("ideTransmissor", lote.tpInscTransmissor(), lote.nrInscTransmissor()));
        }
        x.append("<status><cdResposta>").append(codigo).append("</cdResposta><descResposta>").append(esc(descricao)).append("</descResposta>");
        if ("101".equals(codigo) && lote != null) {
            long restante = Math.max(1, (lote.dhRecepcao() + atrasoMs - System.currentTimeMillis() + 999) / 1000);
            x.append("<tempoEstimadoConclusao>").append(restante).append("</tempoEstimadoConclusao>");
        }
        x.append(ocorrencias(ocorrencias)).append("</status>");
        if (lote != null) {
            x.append("<dadosRecepcaoLote><dhRecepcao>").append(formatar(lote.dhRecepcao(), DATA_HORA_MS))
                    .append("</dhRecepcao><versaoAplicativoRecepcao>").append(VERSAO_APLICATIVO)
                    .append("</versaoAplicativoRecepcao><protocoloEnvio>").append(lote.protocolo())
                    .append("</protocoloEnvio></dadosRecepcaoLote>");
        }
        if ("201".equals(codigo)) {
            x.append("<dadosProcessamentoLote><versaoAplicativoProcessamentoLote>").append(VERSAO_APLICATIVO)
                    .append("</versaoAplicativoProcessamentoLote></dadosProcessamentoLote><retornoEventos>");
            for (Evento evento : lote.eventos()) {
                x.append("<evento Id=\"").append(esc(evento.id())).append("\"><retornoEvento>")
                        .append(retornoEvento(evento)).append("</retornoEvento></evento>");
            }
            x.append("</retornoEventos>");
        }
        x.append("</retornoProcessamentoLoteEventos></eSocial>");
        return envelope("ConsultarLoteEventos", NS_SERVICO_CONSULTA, x.toString());
    }

    /** The processing result of one event: receipt when accepted, ocorrencias when rejected. */
    static String retornoEvento(Evento evento) {
        StringBuilder x = new StringBuilder();
        x.append("<eSocial xmlns=\"").append(NS_RETORNO_EVENTO).append("\"><retornoEvento Id=\"").append(evento.idRetorno()).append("\">");
        x.append(ide("ideEmpregador", evento.tpInsc(), evento.nrInsc()));
        x.append("<recepcao><tpAmb>").append(evento.tpAmb()).append("</tpAmb><dhRecepcao>").append(formatar(evento.dhRecepcao(), DATA_HORA))
                .append("</dhRecepcao><versaoAppRecepcao>").append(VERSAO_APLICATIVO).append("</versaoAppRecepcao><protocoloEnvioLote>")
                .append(evento.protocolo()).append("</protocoloEnvioLote></recepcao>");
        x.append("<processamento>");
        if (evento.aceito()) {
            x.append("<cdResposta>201</cdResposta><descResposta>Sucesso.</descResposta>");
        } else {
            x.append("<cdResposta>401</cdResposta><descResposta>Evento rejeitado.</descResposta>");
        }
        x.append("<versaoAppProcessamento>").append(VERSAO_APLICATIVO).append("</versaoAppProcessamento><dhProcessamento>")
                .append(formatar(evento.dhRecepcao() + atrasoMs, DATA_HORA)).append("</dhProcessamento>")
                .append(ocorrencias(evento.ocorrencias())).append("</processamento>");
        if (evento.aceito()) {
            x.append("<recibo><nrRecibo>").append(evento.nrRecibo()).append("</nrRecibo><hash>").append(evento.hash())
                    .append("</hash></recibo>");
        }
        x.append("</retornoEvento></eSocial>");
        return x.toString();
    }

    // ---------------------------------------------------------------- identifiers

    static String consultarIdentificadores(Element pedido, String tipo, String parametro) throws Exception {
        exigirNamespace(pedido, NS_SERVICO_IDENTIFICADORES);
        String operacao = pedido.getLocalName();
        Element argumento = filho(pedido, NS_SERVICO_IDENTIFICADORES, parametro);
        if (argumento == null) {
            throw new FalhaSoap(operacao + " without " + parametro);
        }
        Element eSocial = primeiroFilho(argumento);
        String nsEsperado = NS_CONSULTA_IDENTIFICADORES + tipo + "/" + VERSAO_CONSULTA;
        String arquivoXsd = switch (tipo) {
            case "empregador" -> "ConsultaIdentificadoresEventosEmpregador-v1_0_0.xsd";
            case "tabela" -> "ConsultaIdentificadoresEventosTabela.xsd";
            default -> "ConsultaIdentificadoresEventosTrabalhador.xsd";
        };
        String falha = conferirSolicitacao(eSocial, nsEsperado, arquivoXsd);
        if (falha != null) {
            return retornoIdentificadores(operacao, falha.startsWith("402") ? "402" : "417", falha.substring(4), List.of());
        }
        Element consulta = filho(eSocial, nsEsperado, "consultaIdentificadoresEvts");
        Element ideEmpregador = filho(consulta, nsEsperado, "ideEmpregador");
        String tpInsc = texto(ideEmpregador, "tpInsc");
        String nrInsc = texto(ideEmpregador, "nrInsc");
        Element filtro = primeiroFilho(consulta, 1);
        String tpEvt = texto(filtro, "tpEvt");
        String perApur = texto(filtro, "perApur");
        String chEvt = texto(filtro, "chEvt");
        String cpfTrab = texto(filtro, "cpfTrab");
        Long dtIni = instante(texto(filtro, "dtIni"));
        Long dtFim = instante(texto(filtro, "dtFim"));
        if (dtIni != null && dtFim != null) {
            if (dtIni > dtFim) {
                return retornoIdentificadores(operacao, "402", "Solicitação inválida. Redefina sua consulta. dtIni é posterior a dtFim.", List.of());
            }
            if (dtFim - dtIni > MAXIMO_INTERVALO_MS) {
                return retornoIdentificadores(operacao, "410", "Intervalo máximo permitido de 31 dias.", List.of());
            }
        }
        List<Evento> encontrados = new ArrayList<>();
        synchronized (estado) {
            for (Evento evento : estado.eventos) {
                if (!evento.aceito() || !processado(evento.dhRecepcao())
                        || !mesmoEmpregador(tpInsc, nrInsc, evento.tpInsc(), evento.nrInsc())) {
                    continue;
                }
                if (dtIni != null && evento.dhRecepcao() < dtIni || dtFim != null && evento.dhRecepcao() > dtFim) {
                    continue;
                }
                boolean confere = switch (tipo) {
                    case "empregador" -> tpEvt.equals(evento.tipo()) && perApur.equals(evento.perApur());
                    case "tabela" -> tpEvt.equals(evento.tipo()) && chaveConfere(evento, chEvt);
                    default -> evento.cpfs().contains(cpfTrab);
                };
                if (confere) {
                    encontrados.add(evento);
                }
            }
        }
        if (encontrados.isEmpty()) {
            return retornoIdentificadores(operacao, "406", "Não foram encontrados registros conforme os filtros informados.", List.of());
        }
        encontrados.sort((a, b) -> Long.compare(a.dhRecepcao(), b.dhRecepcao()));
        return retornoIdentificadores(operacao, "201", "Consulta realizada com sucesso.",
                encontrados.subList(0, Math.min(MAXIMO_IDENTIFICADORES, encontrados.size())));
    }

    static String retornoIdentificadores(String operacao, String codigo, String descricao, List<Evento> eventos) {
        StringBuilder x = new StringBuilder();
        x.append("<eSocial xmlns=\"").append(NS_RETORNO_IDENTIFICADORES).append("\"><retornoConsultaIdentificadoresEvts>");
        x.append("<status><cdResposta>").append(codigo).append("</cdResposta><descResposta>").append(esc(descricao))
                .append("</descResposta></status>");
        if (!eventos.isEmpty()) {
            // qtdeTotEvtsConsulta counts the identifiers of this answer (at most 50): the client
            // asks for the next page, from dhUltimoEvtRetornado on, when it is exactly 50.
            x.append("<retornoIdentificadoresEvts><qtdeTotEvtsConsulta>").append(eventos.size())
                    .append("</qtdeTotEvtsConsulta><dhUltimoEvtRetornado>")
                    .append(formatar(eventos.get(eventos.size() - 1).dhRecepcao(), DATA_HORA))
                    .append("</dhUltimoEvtRetornado><identificadoresEvts>");
            for (Evento evento : eventos) {
                x.append("<identificadorEvt><id>").append(esc(evento.id())).append("</id><nrRec>").append(evento.nrRecibo())
                        .append("</nrRec></identificadorEvt>");
            }
            x.append("</identificadoresEvts></retornoIdentificadoresEvts>");
        }
        x.append("</retornoConsultaIdentificadoresEvts></eSocial>");
        return envelope(operacao, NS_SERVICO_IDENTIFICADORES, x.toString());
    }

    /**
     * chEvt holds name=value pairs split by ";" (tpInsc=1;nrInsc=..., codRubr=..;ideTabRubr=..,
     * codLotacao=.., tpProc=..;nrProc=..); each must be an element of the event's data group.
     */
    static boolean chaveConfere(Evento evento, String chEvt) {
        if (chEvt == null || chEvt.isBlank()) {
            return true;
        }
        Element raiz;
        try {
            raiz = raizDoEvento(lerXml(evento.xml().getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            return false;
        }
        for (String par : chEvt.split(";")) {
            int igual = par.indexOf('=');
            if (igual < 0) {
                return false;
            }
            String nome = par.substring(0, igual).trim();
            String valor = par.substring(igual + 1).trim();
            boolean achou = false;
            for (Element grupo : filhos(raiz, null, null)) {
                if (List.of("ideEvento", "ideEmpregador").contains(grupo.getLocalName())) {
                    continue;
                }
                NodeList nos = grupo.getElementsByTagNameNS("*", nome);
                for (int i = 0; i < nos.getLength() && !achou; i++) {
                    achou = valor.equals(nos.item(i).getTextContent().trim());
                }
            }
            if (!achou) {
                return false;
            }
        }
        return true;
    }

    // ---------------------------------------------------------------- downloads

    static String baixarEventos(Element pedido, String tipo) throws Exception {
        exigirNamespace(pedido, NS_SERVICO_DOWNLOAD);
        String operacao = pedido.getLocalName();
        Element argumento = filho(pedido, NS_SERVICO_DOWNLOAD, "solicitacao");
        if (argumento == null) {
            throw new FalhaSoap(operacao + " without solicitacao");
        }
        Element eSocial = primeiroFilho(argumento);
        String nsEsperado = NS_SOLICITACAO_DOWNLOAD + tipo + "/" + VERSAO_CONSULTA;
        boolean porId = "id".equals(tipo);
        String falha = conferirSolicitacao(eSocial, nsEsperado,
                porId ? "SolicitacaoDownloadEventosPorId.xsd" : "SolicitacaoDownloadEventosPorNrRecibo.xsd");
        if (falha != null) {
            return retornoDownload(operacao, falha.startsWith("402") ? "402" : "417", falha.substring(4), "");
        }
        Element download = filho(eSocial, nsEsperado, "download");
        Element ideEmpregador = filho(download, nsEsperado, "ideEmpregador");
        String tpInsc = texto(ideEmpregador, "tpInsc");
        String nrInsc = texto(ideEmpregador, "nrInsc");
        Element solicitacao = primeiroFilho(download, 1);
        StringBuilder arquivos = new StringBuilder();
        for (Element chave : filhos(solicitacao, null, porId ? "id" : "nrRec")) {
            String valor = chave.getTextContent().trim();
            Evento achado = null;
            synchronized (estado) {
                for (Evento evento : estado.eventos) {
                    if (evento.aceito() && processado(evento.dhRecepcao())
                            && valor.equals(porId ? evento.id() : evento.nrRecibo())
                            && mesmoEmpregador(tpInsc, nrInsc, evento.tpInsc(), evento.nrInsc())) {
                        achado = evento;
                    }
                }
            }
            arquivos.append("<arquivo>");
            if (achado == null) {
                arquivos.append("<status><cdResposta>406</cdResposta><descResposta>")
                        .append(esc("Não foram encontrados registros conforme os filtros informados: " + valor + "."))
                        .append("</descResposta></status>");
            } else {
                arquivos.append("<status><cdResposta>201</cdResposta><descResposta>Sucesso.</descResposta></status>")
                        .append("<rec nrRec=\"").append(achado.nrRecibo()).append("\">").append(retornoEvento(achado)).append("</rec>")
                        .append("<evt Id=\"").append(esc(achado.id())).append("\">").append(achado.xml()).append("</evt>");
            }
            arquivos.append("</arquivo>");
        }
        return retornoDownload(operacao, "201", "Consulta realizada com sucesso.", "<arquivos>" + arquivos + "</arquivos>");
    }

    static String retornoDownload(String operacao, String codigo, String descricao, String arquivos) {
        StringBuilder x = new StringBuilder();
        x.append("<eSocial xmlns=\"").append(NS_RETORNO_DOWNLOAD).append("\"><download>");
        x.append("<status><cdResposta>").append(codigo).append("</cdResposta><descResposta>").append(esc(descricao))
                .append("</descResposta></status>");
        if ("201".equals(codigo)) {
            x.append("<retornoSolicDownloadEvts>").append(arquivos).append("</retornoSolicDownloadEvts>");
        }
        x.append("</download></eSocial>");
        return envelope(operacao, NS_SERVICO_DOWNLOAD, x.toString());
    }

    // ---------------------------------------------------------------- checks

    /**
     * A consultation or download request: the right eSocial element, fitting its XSD and signed.
     * Returns null when it passes, else "417 reason" or "402 reason".
     */
    static String conferirSolicitacao(Element eSocial, String nsEsperado, String arquivoXsd) {
        if (eSocial == null || !"eSocial".equals(eSocial.getLocalName()) || !nsEsperado.equals(eSocial.getNamespaceURI())) {
            return "417 Erro na estrutura da solicitação. Esperado o elemento eSocial do namespace " + nsEsperado + ".";
        }
        Document isolado;
        try {
            isolado = isolar(eSocial);
        } catch (Exception e) {
            return "417 Erro na estrutura da solicitação. " + e.getMessage();
        }
        if (pastaXsd != null) {
            try {
                SchemaFactory fabrica = SchemaFactory.newInstance(XMLConstants.W3C_XML_SCHEMA_NS_URI);
                fabrica.newSchema(pastaXsd.resolve(arquivoXsd).toFile()).newValidator().validate(new DOMSource(isolado));
            } catch (Exception e) {
                return "417 Erro na estrutura da solicitação. " + e.getMessage();
            }
        }
        String falhaAssinatura = verificarAssinatura(isolado);
        if (falhaAssinatura != null) {
            return "402 Solicitação inválida. Redefina sua consulta. Assinatura digital inválida: " + falhaAssinatura;
        }
        return null;
    }

    /** Verifies the enveloped signature of a document; null when it verifies, else the reason. */
    static String verificarAssinatura(Document documento) {
        NodeList assinaturas = documento.getElementsByTagNameNS(NS_DSIG, "Signature");
        if (assinaturas.getLength() == 0) {
            return "sem assinatura (Signature).";
        }
        try {
            marcarIds(documento.getDocumentElement());
            SeletorX509 seletor = new SeletorX509();
            DOMValidateContext contexto = new DOMValidateContext(seletor, assinaturas.item(0));
            contexto.setProperty("org.jcp.xml.dsig.secureValidation", Boolean.TRUE);
            XMLSignature assinatura = XMLSignatureFactory.getInstance("DOM").unmarshalXMLSignature(contexto);
            for (Object objeto : assinatura.getSignedInfo().getReferences()) {
                String uri = ((Reference) objeto).getURI();
                Element raiz = documento.getDocumentElement();
                Element evento = raizDoEvento(documento);
                boolean cobre = uri == null || uri.isEmpty() || uri.equals("#" + raiz.getAttribute("Id"))
                        || evento != null && uri.equals("#" + evento.getAttribute("Id"));
                if (!cobre) {
                    return "a referência " + uri + " não cobre o evento.";
                }
            }
            if (!assinatura.validate(contexto)) {
                boolean valorOk = assinatura.getSignatureValue().validate(contexto);
                return valorOk ? "o resumo (digest) não confere com o conteúdo assinado."
                        : "o valor da assinatura não confere com o certificado do KeyInfo.";
            }
            return null;
        } catch (Exception e) {
            return e.getMessage() == null ? e.toString() : e.getMessage();
        }
    }

    /** Takes the public key of the X509 certificate in KeyInfo. */
    static class SeletorX509 extends KeySelector {
        X509Certificate certificado;

        @Override
        public KeySelectorResult select(KeyInfo keyInfo, Purpose proposito, AlgorithmMethod metodo, XMLCryptoContext contexto)
                throws KeySelectorException {
            if (keyInfo == null) {
                throw new KeySelectorException("sem KeyInfo.");
            }
            for (Object conteudo : keyInfo.getContent()) {
                if (conteudo instanceof X509Data dados) {
                    for (Object item : dados.getContent()) {
                        if (item instanceof X509Certificate x509) {
                            certificado = x509;
                            PublicKey chave = x509.getPublicKey();
                            return () -> chave;
                        }
                    }
                }
            }
            throw new KeySelectorException("KeyInfo sem certificado X509.");
        }
    }

    static void marcarIds(Element elemento) {
        if (elemento.hasAttribute("Id")) {
            elemento.setIdAttribute("Id", true);
        }
        for (Element filho : filhos(elemento, null, null)) {
            marcarIds(filho);
        }
    }

    static boolean mesmoEmpregador(String tpInsc1, String nrInsc1, String tpInsc2, String nrInsc2) {
        if (nrInsc1 == null || nrInsc2 == null || !Objects.equals(tpInsc1, tpInsc2)) {
            return false;
        }
        String a = nrInsc1.replaceAll("\\D", "");
        String b = nrInsc2.replaceAll("\\D", "");
        if ("1".equals(tpInsc1)) {
            // CNPJ: the 8-digit root (eSocial events carry the root; the configuration may hold 14).
            return raizCnpj(a).equals(raizCnpj(b));
        }
        return a.equals(b);
    }

    static String raizCnpj(String cnpj) {
        String completo = cnpj.length() < 8 ? "0".repeat(8 - cnpj.length()) + cnpj : cnpj;
        return completo.substring(0, 8);
    }

    static Long instante(String dataHora) {
        if (dataHora == null || dataHora.isBlank()) {
            return null;
        }
        return DatatypeFactory.newDefaultInstance().newXMLGregorianCalendar(dataHora.trim()).toGregorianCalendar().getTimeInMillis();
    }

    // ---------------------------------------------------------------- XML helpers

    static Document lerXml(byte[] bytes) throws Exception {
        DocumentBuilderFactory fabrica = DocumentBuilderFactory.newInstance();
        fabrica.setNamespaceAware(true);
        fabrica.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
        fabrica.setFeature(XMLConstants.FEATURE_SECURE_PROCESSING, true);
        fabrica.setXIncludeAware(false);
        fabrica.setExpandEntityReferences(false);
        try {
            return fabrica.newDocumentBuilder().parse(new ByteArrayInputStream(bytes));
        } catch (org.xml.sax.SAXException e) {
            throw new FalhaSoap("Malformed XML: " + e.getMessage());
        }
    }

    /** The element as the root of a document of its own, as it was when it was signed. */
    static Document isolar(Element elemento) throws Exception {
        DocumentBuilderFactory fabrica = DocumentBuilderFactory.newInstance();
        fabrica.setNamespaceAware(true);
        Document documento = fabrica.newDocumentBuilder().newDocument();
        documento.appendChild(documento.importNode(elemento, true));
        return documento;
    }

    static String escrever(Document documento) throws Exception {
        Transformer transformador = TransformerFactory.newInstance().newTransformer();
        transformador.setOutputProperty(OutputKeys.OMIT_XML_DECLARATION, "yes");
        transformador.setOutputProperty(OutputKeys.ENCODING, "UTF-8");
        StringWriter saida = new StringWriter();
        transformador.transform(new DOMSource(documento), new StreamResult(saida));
        return saida.toString();
    }

    /** The event element inside an event's eSocial (its first child that is not the Signature). */
    static Element raizDoEvento(Document documento) {
        for (Element filho : filhos(documento.getDocumentElement(), null, null)) {
            if (!NS_DSIG.equals(filho.getNamespaceURI())) {
                return filho;
            }
        }
        return null;
    }

    /** Child elements, optionally of a namespace (null = any) and a local name (null = any). */
    static List<Element> filhos(Element pai, String namespace, String nome) {
        List<Element> lista = new ArrayList<>();
        if (pai == null) {
            return lista;
        }
        for (Node no = pai.getFirstChild(); no != null; no = no.getNextSibling()) {
            if (no instanceof Element elemento && (nome == null || nome.equals(elemento.getLocalName()))
                    && (namespace == null || namespace.equals(elemento.getNamespaceURI()))) {
                lista.add(elemento);
            }
        }
        return lista;
    }

    static Element filho(Element pai, String namespace, String nome) {
        List<Element> lista = filhos(pai, namespace, nome);
        return lista.isEmpty() ? null : lista.get(0);
    }

    static Element primeiroFilho(Element pai) {
        return primeiroFilho(pai, 0);
    }

    static Element primeiroFilho(Element pai, int posicao) {
        List<Element> lista = filhos(pai, null, null);
        return lista.size() > posicao ? lista.get(posicao) : null;
    }

    /** Text of a child element (any namespace), trimmed; null when absent. */
    static String texto(Element pai, String nome) {
        Element elemento = filho(pai, null, nome);
        return elemento == null ? null : elemento.getTextContent().trim();
    }

    static String ide(String grupo, String tpInsc, String nrInsc) {
        if (tpInsc == null && nrInsc == null) {
            return "";
        }
        return "<" + grupo + "><tpInsc>" + esc(tpInsc) + "</tpInsc><nrInsc>" + esc(nrInsc) + "</nrInsc></" + grupo + ">";
    }

    static String ocorrencias(List<Ocorrencia> ocorrencias) {
        if (ocorrencias == null || ocorrencias.isEmpty()) {
            return "";
        }
        StringBuilder x = new StringBuilder("<ocorrencias>");
        for (Ocorrencia o : ocorrencias) {
            x.append("<ocorrencia><tipo>").append(o.tipo()).append("</tipo><codigo>").append(o.codigo())
                    .append("</codigo><descricao>").append(esc(o.descricao())).append("</descricao><localizacao>")
                    .append(esc(o.localizacao())).append("</localizacao></ocorrencia>");
        }
        return x.append("</ocorrencias>").toString();
    }

    static String esc(String texto) {
        if (texto == null) {
            return "";
        }
        return texto.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    static long agoraEmSegundos() {
        return System.currentTimeMillis() / 1000 * 1000;
    }

    static String formatar(long instante, DateTimeFormatter formato) {
        return LocalDateTime.ofInstant(Instant.ofEpochMilli(instante), ZoneId.systemDefault()).format(formato);
    }
}
