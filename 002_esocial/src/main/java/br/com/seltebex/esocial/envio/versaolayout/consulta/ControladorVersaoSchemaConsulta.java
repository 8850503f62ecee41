/*
 * Picks the consulta schema version to use, and its start date and XSD path. A `consulta` key read
 * from `config.properties` overrides everything; otherwise `VersaoSchemaConsultaType` chooses by
 * date. Every dated lookup first creates the private singleton, and its constructor fills the
 * static override. So the file is read on the first call and not again. The `*Atual` methods call
 * their dated counterparts with the current date.
 */
package br.com.seltebex.esocial.envio.versaolayout.consulta;

import java.io.InputStream;
import java.util.Date;
import java.util.Properties;

public class ControladorVersaoSchemaConsulta {
    /**
     * Holds the override text shared by all lookups. It stays null when the key is absent or
     * loading fails.
     */
    private static String versaoLayoutConfigProperties;

    private static ControladorVersaoSchemaConsulta controlador = null;
    private ControladorVersaoSchemaConsulta() {
        // A missing resource makes `Properties.load` throw. The catch prints the error and leaves
        // the override null, so lookups fall through to the date.
        try (InputStream arquivoConfig = this.getClass().getClassLoader().getResourceAsStream("config.properties")) {
            Properties propriedades = new Properties();
            propriedades.load(arquivoConfig);
            versaoLayoutConfigProperties = propriedades.getProperty("consulta");
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static String getVersaoAtual() {
        return getVersao(new Date());
    }

    public static String getVersao(Date dataBusca) {
        // The instance is kept only so the constructor runs once; it holds no state of its own.
        if (controlador == null) {
            controlador = new ControladorVersaoSchemaConsulta();
        }

        // The configured text is returned as is, without checking it against the enum's
        // descriptions.
        if (versaoLayoutConfigProperties != null) {
            return versaoLayoutConfigProperties;
        }

        VersaoSchemaConsultaType versao = VersaoSchemaConsultaType.retornarVersaoPelaData(dataBusca);
        return versao.getDescricaoVersao();
    }

    public static Date getDataVigorAtual() {
        return getDataVigor(new Date());
    }

    public static Date getDataVigor(Date dataBusca) {
        if (controlador == null) {
            controlador = new ControladorVersaoSchemaConsulta();
        }

        if (versaoLayoutConfigProperties != null) {
            // The configured text picks the constant. The date is used only if that lookup yields
            // null.
            VersaoSchemaConsultaType versao = VersaoSchemaConsultaType.retornarVersaoPelaDescricaoDaVersao(versaoLayoutConfigProperties);
            if (versao != null) {
                return versao.getDataInicioVersao();
            }
        }

        VersaoSchemaConsultaType versao = VersaoSchemaConsultaType.retornarVersaoPelaData(dataBusca);
        return versao.getDataInicioVersao();
    }

    public static String getCaminhoXsdAtual() {
        return getCaminhoXsd(new Date());
    }

    public static String getCaminhoXsd(Date dataBusca) {
        if (controlador == null) {
            controlador = new ControladorVersaoSchemaConsulta();
        }

        if (versaoLayoutConfigProperties != null) {
            VersaoSchemaConsultaType versao = VersaoSchemaConsultaType.retornarVersaoPelaDescricaoDaVersao(versaoLayoutConfigProperties);
            if (versao != null) {
                return versao.getCaminhoXSD();
            }
        }

        VersaoSchemaConsultaType versao = VersaoSchemaConsultaType.retornarVersaoPelaData(dataBusca);
        return versao.getCaminhoXSD();
    }

    public static VersaoSchemaConsultaType getVersaoTypeAtual(Date dataBusca) {
        if (controlador == null) {
            controlador = new ControladorVersaoSchemaConsulta();
        }

        if (versaoLayoutConfigProperties != null) {
            VersaoSchemaConsultaType versao = VersaoSchemaConsultaType.retornarVersaoPelaDescricaoDaVersao(versaoLayoutConfigProperties);
            if (versao != null) {
                return versao;
            }
        }

        return VersaoSchemaConsultaType.retornarVersaoPelaData(dataBusca);
    }

    public static boolean ehVersaoMinimaVersaoAtual(VersaoSchemaConsultaType versaoMinima) {
        // The current version is resolved, loading the config if needed, before the null check
        // runs.
        VersaoSchemaConsultaType versaoAtual = getVersaoTypeAtual(new Date());

        if (versaoMinima == null) {
            return false;
        }

        // The comparison relies on declaration order. With only one constant both ordinals are 0,
        // so any non-null minimum gives true.
        return (versaoAtual.ordinal() >= versaoMinima.ordinal());
    }
}
