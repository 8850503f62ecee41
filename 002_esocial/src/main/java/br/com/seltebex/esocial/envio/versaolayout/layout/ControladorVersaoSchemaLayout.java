/*
 * Resolves the layout schema version, its start date and its XSD path. A `layout` key in
 * `config.properties` overrides the choice; otherwise `VersaoSchemaLayoutType` picks by date. Each
 * dated lookup lazily builds the singleton whose constructor sets the static override, so the file
 * is read only once. The `*Atual` methods supply the current date.
 */
package br.com.seltebex.esocial.envio.versaolayout.layout;

import java.io.InputStream;
import java.util.Date;
import java.util.Properties;

public class ControladorVersaoSchemaLayout {
    /**
     * The override is null when the key is missing or reading the file failed. Every lookup
     * consults it first.
     */
    private static String versaoLayoutConfigProperties;

    private static ControladorVersaoSchemaLayout controlador = null;
    private ControladorVersaoSchemaLayout() {
        // A null stream makes `Properties.load` throw. The error is printed and the date-based
        // lookup is used instead.
        try (InputStream arquivoConfig = this.getClass().getClassLoader().getResourceAsStream("config.properties")) {
            Properties propriedades = new Properties();
            propriedades.load(arquivoConfig);
            versaoLayoutConfigProperties = propriedades.getProperty("layout");
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static String getVersaoAtual() {
        return getVersao(new Date());
    }

    public static String getVersao(Date dataBusca) {
        // This null check repeats in every dated lookup, so whichever is called first loads the
        // config.
        if (controlador == null) {
            controlador = new ControladorVersaoSchemaLayout();
        }

        // Returns the raw configured text, even one that matches no constant. The other lookups
        // map such text to `VERSAO_1_0`.
        if (versaoLayoutConfigProperties != null) {
            return versaoLayoutConfigProperties;
        }

        VersaoSchemaLayoutType versao = VersaoSchemaLayoutType.retornarVersaoPelaData(dataBusca);
        return versao.getDescricaoVersao();
    }

    public static Date getDataVigorAtual() {
        return getDataVigor(new Date());
    }

    public static Date getDataVigor(Date dataBusca) {
        if (controlador == null) {
            controlador = new ControladorVersaoSchemaLayout();
        }

        if (versaoLayoutConfigProperties != null) {
            // For a non-null text this lookup never returns null, so the configured version wins.
            VersaoSchemaLayoutType versao = VersaoSchemaLayoutType.retornarVersaoPelaDescricaoDaVersao(versaoLayoutConfigProperties);
            if (versao != null) {
                return versao.getDataInicioVersao();
            }
        }

        VersaoSchemaLayoutType versao = VersaoSchemaLayoutType.retornarVersaoPelaData(dataBusca);
        return versao.getDataInicioVersao();
    }

    public static String getCaminhoXsdAtual() {
        return getCaminhoXsd(new Date());
    }

    public static String getCaminhoXsd(Date dataBusca) {
        if (controlador == null) {
            controlador = new ControladorVersaoSchemaLayout();
        }

        if (versaoLayoutConfigProperties != null) {
            VersaoSchemaLayoutType versao = VersaoSchemaLayoutType.retornarVersaoPelaDescricaoDaVersao(versaoLayoutConfigProperties);
            if (versao != null) {
                // Can return null, because `VERSAO_1_0` is declared with no XSD path.
                return versao.getCaminhoXSD();
            }
        }

        VersaoSchemaLayoutType versao = VersaoSchemaLayoutType.retornarVersaoPelaData(dataBusca);
        return versao.getCaminhoXSD();
    }

    /**
     * Despite the name, the version is resolved for the given date, not the current one.
     */
    public static VersaoSchemaLayoutType getVersaoTypeAtual(Date dataBusca) {
        if (controlador == null) {
            controlador = new ControladorVersaoSchemaLayout();
        }

        if (versaoLayoutConfigProperties != null) {
            VersaoSchemaLayoutType versao = VersaoSchemaLayoutType.retornarVersaoPelaDescricaoDaVersao(versaoLayoutConfigProperties);
            if (versao != null) {
                return versao;
            }
        }

        return VersaoSchemaLayoutType.retornarVersaoPelaData(dataBusca);
    }

    public static boolean ehVersaoMinimaVersaoAtual(VersaoSchemaLayoutType versaoMinima) {
        VersaoSchemaLayoutType versaoAtual = getVersaoTypeAtual(new Date());

        if (versaoMinima == null) {
            return false;
        }

        // Later constants have higher ordinals. For example, with `VERSAO_1_2` in force a minimum
        // of `VERSAO_1_1` gives true and `VERSAO_1_3` gives false.
        return (versaoAtual.ordinal() >= versaoMinima.ordinal());
    }
}
