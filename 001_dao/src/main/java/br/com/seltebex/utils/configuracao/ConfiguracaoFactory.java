package br.com.seltebex.utils.configuracao;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * Reads config.properties from the classpath (in the packaged application it lies in
 * BOOT-INF/classes, which the application's class loader serves).
 */
public class ConfiguracaoFactory {

    private static final String ARQUIVO_CONFIGURACAO = "config.properties";

    /**
     * Reads the file again on every call. Keys that are missing give null fields; a tpSgdb that
     * names no TpSgdbType constant throws IllegalArgumentException.
     */
    public ConfiguracaoDTO lerConfigProperties() {
        Properties propriedades = new Properties();
        try (InputStream arquivoConfig = ConfiguracaoFactory.class.getClassLoader().getResourceAsStream(ARQUIVO_CONFIGURACAO)) {
            if (arquivoConfig == null) {
                throw new IllegalStateException("Arquivo " + ARQUIVO_CONFIGURACAO + " não encontrado no classpath");
            }
            propriedades.load(arquivoConfig);
        } catch (IOException e) {
            throw new IllegalStateException("Erro ao ler o arquivo " + ARQUIVO_CONFIGURACAO, e);
        }

        ConfiguracaoDTO configuracao = new ConfiguracaoDTO();
        configuracao.setNrVersao(ler(propriedades, "nrVersao"));
        String tpSgdb = ler(propriedades, "tpSgdb");
        if (tpSgdb != null) {
            configuracao.setTpSgdb(TpSgdbType.valueOf(tpSgdb.toUpperCase()));
        }
        configuracao.setBdUrl(ler(propriedades, "bdUrl"));
        configuracao.setBdUsuario(ler(propriedades, "bdUsuario"));
        configuracao.setBdSenha(ler(propriedades, "bdSenha"));
        configuracao.setBdUrl2(ler(propriedades, "bdUrl2"));
        configuracao.setBdUsuario2(ler(propriedades, "bdUsuario2"));
        configuracao.setBdSenha2(ler(propriedades, "bdSenha2"));
        return configuracao;
    }

    private String ler(Properties propriedades, String chave) {
        String valor = propriedades.getProperty(chave);
        return valor == null ? null : valor.trim();
    }

}
