/*
 * Finds the update classes shipped with the application, instantiates each one, and reports which
 * have a version above the database's. listarAtualizacoesPendentes reads the database version,
 * then gets class-file paths from either a jar scan or a directory walk, chosen by where this
 * class was loaded from. Both scans keep only paths matching PATTERN_ATUALIZACAO, which
 * instanciaAtualizacao reuses to derive each version. Pending updates come back sorted ascending,
 * together with the highest version seen.
 */
package br.com.seltebex.esocial.model.atualizador.core.listar;

import br.com.seltebex.esocial.model.atualizador.EsocialAtualizador;
import br.com.seltebex.esocial.model.atualizador.core.VersaoUtil;
import br.com.seltebex.esocial.model.atualizador.core.atualizacao.AtualizacaoDeBancoBase;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Constructor;
import java.net.URISyntaxException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.List;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ListadorDeAtualizacoesDeBanco {

    /**
     * Group 2 is the digits after the versao folder and group 5 the three digits after
     * Atualizacao, while group 3 allows subfolders in between. The three digits must be followed
     * directly by .class, so nested class files such as Atualizacao001$1.class are skipped.
     */
    private final Pattern PATTERN_ATUALIZACAO = Pattern.compile(
        "^(.*br/com/seltebex/esocial/model/atualizador/atualizacoes/versao)(\\d*)(.*)(Atualizacao)([0-9][0-9][0-9])(\\.class)$");

    private final String CAMINHO_PARA_VERSOES =
        "/br/com/seltebex/esocial/model/atualizador/atualizacoes";

    /**
     * Every matching file is instantiated, pending or not, so one update class that cannot be
     * loaded or constructed makes the whole listing fail.
     */
    public ListagemDasAtualizacoes listarAtualizacoesPendentes() {
        Double versaoAtualDoBanco = buscarVersaoDoBanco();

        List<String> nomesDosArquivosAtualizacoes =
            listarArquivosDasAtualizacoes();
        // Starts at 0 and tracks the highest version among all found updates, including ones
        // already applied, so it stays 0 only when no update file is found.
        double ultimoNumeroVersao = 0;
        List<AtualizacaoDeBancoBase> atualizacoesPendentes =
            new ArrayList<AtualizacaoDeBancoBase>();

        for (String nomeDoArquivo : nomesDosArquivosAtualizacoes) {
            AtualizacaoDeBancoBase atualizacao =
                instanciaAtualizacao(nomeDoArquivo);
            // Strictly greater: an update whose version equals the database's counts as applied,
            // e.g. with the database at 2.005, versao2/Atualizacao005 is skipped and
            // versao2/Atualizacao006 is kept.
            if (atualizacao.getVersaoDaAtualizacao() > versaoAtualDoBanco) {
                atualizacoesPendentes.add(atualizacao);
            }

            if (atualizacao.getVersaoDaAtualizacao() > ultimoNumeroVersao) {
                ultimoNumeroVersao = atualizacao.getVersaoDaAtualizacao();
            }
        }

        // Sorting is needed because neither jar entry order nor directory listing order follows
        // version numbers.
        Collections.sort(atualizacoesPendentes,
            new AtualizacaoBancoComparator());

        ListagemDasAtualizacoes listagem = new ListagemDasAtualizacoes();
        listagem.setAtualizacoesPendentes(atualizacoesPendentes);
        listagem.setUltimoNumeroVersao(ultimoNumeroVersao);
        return listagem;
    }

    private List<String> listarArquivosDasAtualizacoes() {
        String codeLocationPath =
            this.getClass().getProtectionDomain().getCodeSource()
                .getLocation()
                .getPath();

        // Inside a nested jar or war the location contains a "!" separator, and a plain jar's
        // location ends with ".jar". Otherwise the classes are read from a plain directory.
        if (codeLocationPath.contains(".jar!") ||
            codeLocationPath.contains(".war!") ||
            codeLocationPath.endsWith(".jar")) {
            return listarArquivosDasAtualizacoesJar(codeLocationPath);
        } else {
            return listarArquivosDasAtualizacoesEclipse();
        }
    }

    private List<String> listarArquivosDasAtualizacoesJar(
            String codeLocationPath) {
        List<String> nomesDosArquivosAtualizacoes = new ArrayList<String>();
        // Everything after the first "!" points inside the archive, so cutting there leaves the
        // outer jar or war, e.g. file:/app/app.war!/WEB-INF/classes!/ becomes file:/app/app.war.
        int separador = codeLocationPath.indexOf("!");
        String jarFilePath = separador < 0 ? codeLocationPath
            : codeLocationPath.substring(0, separador);

        // Nested-archive locations keep the URL scheme, which would not resolve as a filesystem
        // path, so the five characters of "file:" are cut.
        if (jarFilePath.startsWith("file:"))
            jarFilePath = jarFilePath.substring(5);

        try (JarFile jar = new JarFile(new File(jarFilePath))) {
            Enumeration<JarEntry> entries = jar.entries();
            while (entries.hasMoreElements()) {
                String nomeDoArquivo = entries.nextElement().getName();
                // Backslashes become slashes and doubled slashes collapse, so the slash-based
                // pattern matches names from both scanning paths.
                nomeDoArquivo =
                    nomeDoArquivo.replaceAll(Matcher.quoteReplacement("\\"),
                        "/");
                nomeDoArquivo =
                    nomeDoArquivo.replaceAll(Matcher.quoteReplacement("//"),
                        "/");
                if (PATTERN_ATUALIZACAO.matcher(nomeDoArquivo).matches()) {
                    nomesDosArquivosAtualizacoes.add(nomeDoArquivo);
                }
            }

        } catch (IOException e) {
            throw new RuntimeException(
                "Falha ao tentar listar as atualizações dentro do jar ", e);
        }

        return nomesDosArquivosAtualizacoes;
    }

    private List<String> listarArquivosDasAtualizacoesEclipse() {

        List<String> nomesDosArquivosAtualizacoes = new ArrayList<String>();

        // The leading slash resolves the folder from the classpath root rather than from
        // EsocialAtualizador's package.
        URL url = EsocialAtualizador.class
            .getResource(CAMINHO_PARA_VERSOES);

        try {
            File versoes = new File(url.toURI());
            // Walks exactly two levels: each version folder, then the files directly inside it.
            // Files in deeper subfolders are never reached here.
            for (File versao : versoes.listFiles()) {
                for (File atualizacao : versao.listFiles()) {
                    String nomeDoArquivo = atualizacao.getAbsolutePath();
                    nomeDoArquivo =
                        nomeDoArquivo.replaceAll(Matcher.quoteReplacement("\\"),
                            "/");
                    nomeDoArquivo =
                        nomeDoArquivo.replaceAll(Matcher.quoteReplacement("//"),
                            "/");
                    if (PATTERN_ATUALIZACAO.matcher(nomeDoArquivo).matches())
                        nomesDosArquivosAtualizacoes.add(nomeDoArquivo);
                }
            }

        } catch (URISyntaxException e) {
            throw new RuntimeException(
                "Falha ao tentar listar as atualizações rodando pelo eclipse ",
                e);
        }

        return nomesDosArquivosAtualizacoes;
    }

    private Double buscarVersaoDoBanco() {
        return new VersaoUtil().buscarVersaoDoBanco();
    }

    private AtualizacaoDeBancoBase instanciaAtualizacao(
            String nomeCompletoDoArquivo) {

        String nomeCompletoDaClasse = nomeCompletoDoArquivo;
        try {

            // Dots replace slashes and everything before the last occurrence of the updates
            // package is cut, dropping absolute-path or archive prefixes, e.g.
            // /x/classes/br/com/.../versao2/Atualizacao005.class yields
            // br.com.seltebex.esocial.model.atualizador.atualizacoes.versao2.Atualizacao005 once
            // the suffix is removed.
            nomeCompletoDaClasse = nomeCompletoDaClasse.replaceAll("/", ".");

            nomeCompletoDaClasse =
                nomeCompletoDaClasse
                    .substring(nomeCompletoDaClasse
                        .lastIndexOf("br.com.seltebex.esocial.model.atualizador.atualizacoes"));

            nomeCompletoDaClasse = nomeCompletoDaClasse.replaceAll(".class", "");

            // asSubclass rejects a matching class that does not extend AtualizacaoDeBancoBase.
            // That failure, like the others below, is wrapped with the class name.
            Class<? extends AtualizacaoDeBancoBase> clazz =
                Class.forName(nomeCompletoDaClasse)
                    .asSubclass(AtualizacaoDeBancoBase.class);

            // versão montada a partir do número da pasta e do número da classe, ex.: versao2/Atualizacao005 -> 2.005
            Double versaoDaAtualizacao =
                Double.parseDouble(nomeCompletoDoArquivo
                    .replaceAll(PATTERN_ATUALIZACAO.toString(),
                        "$2.$5"));

            // Each update class must offer a public constructor taking a Double, which receives
            // the version derived from its path.
            Constructor<AtualizacaoDeBancoBase> construtor =
                (Constructor<AtualizacaoDeBancoBase>) clazz
                    .getConstructor(Double.class);

            AtualizacaoDeBancoBase atualizacao =
                construtor.newInstance(versaoDaAtualizacao);

            return atualizacao;

        } catch (Exception e) {
            throw new RuntimeException(
                "Erro ao tentar instanciar atualizacao: " +
                    nomeCompletoDaClasse,
                e);
        }
    }

}
